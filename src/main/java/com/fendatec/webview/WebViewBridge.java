package com.fendatec.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import javax.annotation.Nullable;

/**
 * Object injected into the checkout page. Each annotated method can be called from page script and
 * is forwarded to React Native as a device event.
 */
public class WebViewBridge {

    // Define lista de constantes para acesso ao metodo especifico para enviar os eventos
    private final String CLOSE_CHECKOUT_WAS_CALLED = "closeCheckoutWasCalled";
    private final String CHECKOUT_SUCCESSFUL_WAS_CALLED = "checkoutSuccessfulWasCalled";
    private final String ON_RESUME_CHECKOUT_SCREEN = "onResumeCheckoutScreen";
    private final String ON_NOT_RESUME_CHECKOUT_SCREEN = "onNotResumeCheckoutScreen";
    private final String ON_CART_READY = "onCartReady";
    private final String ON_PAGE_READY = "onPageReady";
    private WebView mWebView;

    public WebViewBridge(WebView webView) {
        this.mWebView = webView;
    }

    /**
     * Este método utilizada para chamar a função no react native funcionar o método de fechar a webview
     */
    @JavascriptInterface // must be added for API 17 or higher
    public void closeCheckoutWasCalled() {
        this.sendEvent(CLOSE_CHECKOUT_WAS_CALLED, null);
    }

    /**
     * Este método utilizada para chamar a função no react native funcionar o evento de retorno do pagamento
     *
     * @param data retorno do pagamento da estação
     */
    @JavascriptInterface // must be added for API 17 or higher
    public void checkoutSuccessfulWasCalled(String data) {
        WritableMap event = this.createWebViewEvent();
        // The payload is a map with one "data" string holding the page's payment result.
        event.putString("data", data);
        this.sendEvent(CHECKOUT_SUCCESSFUL_WAS_CALLED, event);
    }

    /**
     * Este método utilizada para chamar a função no react native funcionar o método de resumir a tela de checkout
     */
    @JavascriptInterface // must be added for API 17 or higher
    public void onResumeCheckoutScreen() {
        this.sendEvent(ON_RESUME_CHECKOUT_SCREEN, null);
    }

    /**
     * Este método utilizada para chamar a função no react native funcionar o método de não resumir a tela de checkout
     */
    @JavascriptInterface // must be added for API 17 or higher
    public void onNotResumeCheckoutScreen() {
        this.sendEvent(ON_NOT_RESUME_CHECKOUT_SCREEN, null);
    }

    /**
     * Like the other interface methods, this runs on the WebView's background bridge thread, not
     * the UI thread, and sends no payload.
     */
    @JavascriptInterface // must be added for API 17 or higher
    public void onCartReady() {
        this.sendEvent(ON_CART_READY, null);
    }

    @JavascriptInterface // must be added for API 17 or higher
    public void onPageReady() {
        this.sendEvent(ON_PAGE_READY, null);
    }

    /**
     * Casts the view's context to ReactContext, so the WebView must be created with a React
     * context, as WebViewManager does. The constant names above are the event names JS listens for
     * through DeviceEventEmitter; renaming one detaches its listener.
     */
    private void sendEvent(String event, @Nullable WritableMap params) {
        ((ReactContext) mWebView.getContext())
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(event, params);
    }

    private WritableMap createWebViewEvent() {
        return Arguments.createMap();
    }
}
