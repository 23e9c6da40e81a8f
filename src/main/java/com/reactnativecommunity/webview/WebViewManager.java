/*
 * Extends RNCWebViewManager into the CheckoutWebView view: each new view gets DOM storage, no zoom
 * and a WebViewBridge reachable from page scripts. Its own client replaces the parent's emitters
 * and turns page start, finish, load errors and main-frame HTTP errors into React events carrying
 * url, title, loading and history flags. Navigation requests are never loaded by the view itself:
 * a checkout URL matching no listed fragment goes to JS as a should-start-load event, while a
 * matching one opens through an ACTION_VIEW intent. mLastLoadFailed, set on error and cleared on
 * start, keeps a failed load from emitting a second finish event.
 */
package com.reactnativecommunity.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.fendatec.webview.WebViewBridge;
import com.reactnativecommunity.webview.events.TopHttpErrorEvent;
import com.reactnativecommunity.webview.events.TopLoadingErrorEvent;
import com.reactnativecommunity.webview.events.TopLoadingFinishEvent;
import com.reactnativecommunity.webview.events.TopLoadingStartEvent;
import com.reactnativecommunity.webview.events.TopShouldStartLoadWithRequestEvent;

import javax.annotation.Nullable;

@ReactModule(name = "CheckoutWebView")
public class WebViewManager extends RNCWebViewManager {

    protected static final String REACT_CLASS = "CheckoutWebView";
    /**
     * The global name page scripts use to reach the bridge, as in
     * TicketingAppAndroid.closeCheckoutWasCalled().
     */
    private static String JAVASCRIPT_INTERFACE_NAME = "TicketingAppAndroid";

    @Override
    protected WebView createViewInstance(ThemedReactContext reactContext) {
        WebView webView = super.createViewInstance(reactContext);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        // One bridge per view, built with this view, because the bridge emits its events through
        // the view's context cast to ReactContext.
        webView.addJavascriptInterface(new WebViewBridge(webView),
                JAVASCRIPT_INTERFACE_NAME);
        return webView;
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final WebView webView) {
        // Only this client is installed, so every page event below comes from CWebViewClient; the
        // context argument is not used.
        webView.setWebViewClient(new CWebViewClient());
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Client that reports loading events to JS and sends listed links to the external browser.
     */
    protected static class CWebViewClient extends WebViewClient {

        /**
         * Set by onReceivedError and cleared by onPageStarted; while it is true, onPageFinished
         * emits nothing and events report loading as false.
         */
        protected boolean mLastLoadFailed = false;
        /**
         * Never changed in this class, so the request-based override takes the checkout path
         * whenever a URL matches no listed fragment.
         */
        protected boolean mIsCheckout = true;
        @Nullable
        protected ReadableArray mUrlPrefixesForDefaultIntent;
        /**
         * Fragments are matched case-insensitively anywhere in the full URL by contains(); a hit
         * sends the URL to the external browser.
         */
        private String[] checkoutWhiteListOpenedBrowser = {
                // Lista de URLs que deve abrir url no Browser Externo
                "politica-meia-entrada",
                "privacidade-seguranca",
                "Como-funciona-a-promocao-Visa-Checkout-na-Ticketing-example",
                "cinesystem.com.br/clube-da-pipoca",
                "mastercard.com/mc_us/wallet/learnmore/pt/BR/",
                "atendimento.ticketing.example/",
                "bradescocartoes.com.br/cinemark",
                "vivo.com.br/vivovaloriza",
                "naotempreco.com.br/surpreenda",
                "www.ticketing.example/sao-paulo/selecionar-cidade/institucional/privacidade-seguranca",
                "www.movieclub.com.br/novomovie/mc-cadastre-se.asp",
                "clube.cinesystem.com.br",
                "www.cinesystem.com.br"
        };

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            // Skipped after an error, because onReceivedError has already emitted the finish event
            // for the failing URL.
            if (!mLastLoadFailed) {
                RNCWebViewManager.RNCWebView reactWebView = (RNCWebViewManager.RNCWebView) webView;
                reactWebView.callInjectedJavaScript();

                emitFinishEvent(webView, url);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // Cleared before the start event is built, so its loading flag follows the page
            // progress rather than a stale failure.
            mLastLoadFailed = false;

            RNCWebViewManager.RNCWebView reactWebView = (RNCWebViewManager.RNCWebView) webView;
            reactWebView.dispatchEvent(
                    webView,
                    new TopLoadingStartEvent(
                            webView.getId(),
                            createWebViewEvent(webView, url)));
        }

        /**
         * Always returns true, so the WebView never loads the URL on its own; JS receives the
         * request and decides what to do with it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final RNCWebViewManager.RNCWebView reactWebView = (RNCWebViewManager.RNCWebView) view;
            reactWebView.dispatchEvent(
                    view,
                    new TopShouldStartLoadWithRequestEvent(
                            view.getId(),
                            createWebViewEvent(view, url)));
            return true;
        }

        /**
         * On API 24 and up this overload runs first. For example, a payment link matching no
         * fragment falls through to the string overload and becomes a JS event, while a link
         * containing privacidade-seguranca opens outside.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final Uri url = request.getUrl();
            if (mIsCheckout && !contains(checkoutWhiteListOpenedBrowser, url.toString())) {
                return shouldOverrideUrlLoading(view, url.toString());
            }

            // Otherwise open the URL in the external browser
            Intent i = new Intent(Intent.ACTION_VIEW, url);
            // Even when no app can handle the URL, true is still returned, so the WebView does not
            // load it either.
            try {
                view.getContext().startActivity(i);
            } catch (ActivityNotFoundException e) {
                // No app handles this URL, so nothing opens and the WebView stays.
            }
            return true;
        }

        private boolean contains(String[] haystack, @Nullable final String needle) {
            if (haystack == null || needle == null) {
                return false;
            }

            final String needleLower = needle.toLowerCase();
            for (String item : haystack) {
                if (item != null && needleLower.contains(item.toLowerCase())) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public void onReceivedError(
                WebView webView,
                int errorCode,
                String description,
                String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Marked as failed before the events are built, so both the finish event and the error
            // event report loading as false.
            mLastLoadFailed = true;

            // The finish event for the failing URL goes first, then the error event carrying the
            // code and description.
            emitFinishEvent(webView, failingUrl);

            WritableMap event = createWebViewEvent(webView, failingUrl);
            event.putDouble("code", errorCode);
            event.putString("description", description);

            RNCWebViewManager.RNCWebView reactWebView = (RNCWebViewManager.RNCWebView) webView;
            reactWebView.dispatchEvent(
                    webView,
                    new TopLoadingErrorEvent(webView.getId(), event));
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onReceivedHttpError(
                WebView webView,
                WebResourceRequest request,
                WebResourceResponse errorResponse) {
            super.onReceivedHttpError(webView, request, errorResponse);

            // Only main-frame failures are reported; HTTP errors for images, scripts and other
            // subresources are dropped.
            if (request.isForMainFrame()) {
                WritableMap event = createWebViewEvent(webView, request.getUrl().toString());
                event.putInt("statusCode", errorResponse.getStatusCode());
                event.putString("description", errorResponse.getReasonPhrase());

                RNCWebViewManager.RNCWebView reactWebView = (RNCWebViewManager.RNCWebView) webView;
                reactWebView.dispatchEvent(
                        webView,
                        new TopHttpErrorEvent(webView.getId(), event));
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        }

        protected void emitFinishEvent(WebView webView, String url) {
            RNCWebViewManager.RNCWebView reactWebView = (RNCWebViewManager.RNCWebView) webView;
            reactWebView.dispatchEvent(
                    webView,
                    new TopLoadingFinishEvent(
                            webView.getId(),
                            createWebViewEvent(webView, url)));
        }

        protected WritableMap createWebViewEvent(WebView webView, String url) {
            WritableMap event = Arguments.createMap();
            // The view id, the same id each event is dispatched with.
            event.putDouble("target", webView.getId());
            event.putString("url", url);
            // True only when no failure is flagged and progress is not 100: progress 60 after a
            // clean start gives true, and any progress after an error gives false.
            event.putBoolean("loading", !mLastLoadFailed && webView.getProgress() != 100);
            event.putString("title", webView.getTitle());
            event.putBoolean("canGoBack", webView.canGoBack());
            event.putBoolean("canGoForward", webView.canGoForward());
            return event;
        }

        public void setUrlPrefixesForDefaultIntent(ReadableArray specialUrls) {
            mUrlPrefixesForDefaultIntent = specialUrls;
        }
    }
}
