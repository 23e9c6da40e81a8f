/*
 * Drives the app's React Native side through one session on Robolectric. The host registers every
 * package, and the settings module answers its three calls. The checkout WebView gets an injected
 * script and has each bridge method called, then goes through a good load, a failed load, two HTTP
 * errors and a link. Device events and view events collect in one list on the host, which is
 * printed in arrival order.
 */
package com.fendatec;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendatec.webview.WebViewBridge;
import com.reactnativecommunity.webview.RNCWebViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The README's example: RN starts the app, and JS uses its settings and its checkout WebView;
 * it prints what comes back to JS.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutExample {

    @Test
    public void run() {
        HostSide host = new HostSide();
        // Set first, because getDeviceID hands this value to its callback as the second argument,
        // after a null error.
        Settings.Secure.putString(host.app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        System.out.println("modules " + host.modules.keySet() + ", view managers " + host.viewManagers.keySet());

        SettingsModule settings = (SettingsModule) host.modules.get("SettingsModule");
        System.out.println("getCurrentVariant() = " + settings.getCurrentVariant());
        settings.getDeviceID(args -> System.out.println("getDeviceID callback " + Arrays.toString(args)));
        settings.getConstants().forEach((name, value) -> System.out.println("constant " + name + " = " + value));

        // Tag 11 becomes the view's id, so the view events report target 11.0.
        WebView view = (WebView) host.createView("CheckoutWebView", 11);
        ((RNCWebViewManager) host.viewManagers.get("CheckoutWebView"))
                .setInjectedJavaScript(view, "window.isTicketingApp = true;");
        WebViewBridge bridge = (WebViewBridge) shadowOf(view).getJavascriptInterface("TicketingAppAndroid");
        bridge.onPageReady();
        bridge.onCartReady();
        bridge.onResumeCheckoutScreen();
        bridge.onNotResumeCheckoutScreen();
        bridge.checkoutSuccessfulWasCalled("{\"order\":\"A-1021\",\"status\":\"paid\"}");
        bridge.closeCheckoutWasCalled();

        WebViewClient client = view.getWebViewClient();
        String checkout = "https://www.ticketing.example/checkout";
        String offline = "https://offline.ticketing.example/";
        // The finish runs the injected script, so the next print shows it exactly as it was set.
        client.onPageStarted(view, checkout, null);
        client.onPageFinished(view, checkout);
        System.out.println("evaluated JS: " + shadowOf(view).getLastEvaluatedJavascript());
        // The error itself sends the finish and then topLoadingError, and the finish that follows
        // is not sent again.
        client.onPageStarted(view, offline, null);
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", offline);
        client.onPageFinished(view, offline);
        // Only this main-document 503 reaches JS; the image's 404 is dropped.
        client.onReceivedHttpError(view, HostSide.request(checkout, true),
                new WebResourceResponse("text/html", "UTF-8", 503, "Service Unavailable", null, null));
        client.onReceivedHttpError(view, HostSide.request("https://www.ticketing.example/logo.png", false),
                new WebResourceResponse("image/png", null, 404, "Not Found", null, null));
        client.shouldOverrideUrlLoading(view,
                HostSide.request("https://www.ticketing.example/institucional/privacidade-seguranca", true));
        host.js.forEach(event -> System.out.println("JS got " + event.getKey() + " " + event.getValue()));
        // This gives null if nothing was started, so this line relies on the link above having
        // opened the browser.
        Intent started = shadowOf(host.app).getNextStartedActivity();
        System.out.println("started " + started.getAction() + " " + started.getDataString());
    }
}
