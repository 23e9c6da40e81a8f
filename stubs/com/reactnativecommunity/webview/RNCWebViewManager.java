// Stand-in for react-native-webview's RNCWebViewManager (the npm package is Kotlin and Java source whose manager needs most of React Native).
package com.reactnativecommunity.webview;

import android.webkit.WebView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import javax.annotation.Nullable;

/** Creates the WebViews of a JS WebView component, with JavaScript on. */
public abstract class RNCWebViewManager extends ViewManager<WebView> {

    @Override
    protected WebView createViewInstance(ThemedReactContext reactContext) {
        RNCWebView webView = new RNCWebView(reactContext);
        webView.getSettings().setJavaScriptEnabled(true);
        return webView;
    }

    /** The injectedJavaScript prop, as RN sets it from JS: run after each page has loaded. */
    public void setInjectedJavaScript(WebView view, @Nullable String injectedJavaScript) {
        ((RNCWebView) view).injectedJS = injectedJavaScript;
    }

    protected static class RNCWebView extends WebView {

        @Nullable
        protected String injectedJS;

        public RNCWebView(ThemedReactContext reactContext) {
            super(reactContext);
        }

        public void callInjectedJavaScript() {
            if (injectedJS != null) {
                // Runs the script as it was set; react-native-webview first wraps it in a
                // function.
                evaluateJavascript(injectedJS, null);
            }
        }

        /** Sends the event to JS through the view's React context. */
        public void dispatchEvent(WebView webView, Event event) {
            // Sends the event at once; react-native-webview queues it on React Native's
            // EventDispatcher.
            event.dispatch(((ReactContext) webView.getContext()).getJSModule(RCTEventEmitter.class));
        }
    }
}
