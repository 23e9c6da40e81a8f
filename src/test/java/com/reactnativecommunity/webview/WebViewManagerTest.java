/*
 * Tests the checkout WebView's client and bridge through HostSide, and each test starts from a new
 * view with tag 7. Every check reads the host's list of events that reached JS. Bridge methods
 * emit device events named after themselves. The client turns page loads, load errors and
 * main-document HTTP errors into view events, and for each link it either opens the browser or
 * asks JS.
 */
package com.reactnativecommunity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendatec.HostSide;
import com.fendatec.webview.WebViewBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class WebViewManagerTest {

    private static final String PAGE = "https://www.ticketing.example/checkout";

    private final HostSide host = new HostSide();
    /**
     * Tag 7 becomes the view id, which the events report as target 7.0.
     */
    private final WebView view = (WebView) host.createView("CheckoutWebView", 7);
    /**
     * The cast throws if the manager installs any other client.
     */
    private final WebViewManager.CWebViewClient client = (WebViewManager.CWebViewClient) view.getWebViewClient();
    /**
     * Robolectric returns the object that the manager added as a JavaScript interface under this
     * name, or null if none was added.
     */
    private final WebViewBridge bridge = (WebViewBridge) shadowOf(view).getJavascriptInterface("TicketingAppAndroid");

    private List<String> eventNames() {
        return host.js.stream().map(Map.Entry::getKey).collect(Collectors.toList());
    }

    /**
     * The cast works because the payloads are WritableMaps, which are LinkedHashMaps here; a null
     * payload stays null.
     */
    private Map<?, ?> payload(int index) {
        return (Map<?, ?>) host.js.get(index).getValue();
    }

    @Test
    public void viewIsSetUp() {
        assertTrue(view.getSettings().getDomStorageEnabled());
        assertFalse(view.getSettings().supportZoom());
        assertNotNull(bridge);
        assertNotNull(client);
    }

    @Test
    public void bridgeMethodsEmitTheDeviceEventOfTheirName() throws Exception {
        // getMethods also lists inherited public methods, but only the ones marked for JavaScript
        // that take no arguments are checked.
        for (Method method : WebViewBridge.class.getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class) && method.getParameterCount() == 0) {
                host.js.clear();
                method.invoke(bridge);
                assertEquals(List.of(method.getName()), eventNames());
                assertNull(payload(0));
            }
        }
        host.js.clear();
        bridge.checkoutSuccessfulWasCalled("{\"order\":\"A-7\"}");
        assertEquals(List.of("checkoutSuccessfulWasCalled"), eventNames());
        // Map equality compares entries, so the payload's map class doesn't matter.
        assertEquals(Map.of("data", "{\"order\":\"A-7\"}"), payload(0));
    }

    @Test
    public void pageLoadStartsThenFinishesAfterTheInjectedJavaScript() {
        ((RNCWebViewManager) host.viewManagers.get("CheckoutWebView")).setInjectedJavaScript(view, "window.x = 1;");
        client.onPageStarted(view, PAGE, null);
        // Null means nothing has been evaluated yet: the start must not run the script.
        assertNull(shadowOf(view).getLastEvaluatedJavascript());
        client.onPageFinished(view, PAGE);
        assertEquals("window.x = 1;", shadowOf(view).getLastEvaluatedJavascript());
        assertEquals(List.of("topLoadingStart", "topLoadingFinish"), eventNames());
        assertEquals(PAGE, payload(1).get("url"));
        // The tag arrives as a double, and an Integer 7 would not equal 7.0.
        assertEquals(7.0, payload(1).get("target"));
    }

    @Test
    public void loadErrorFinishesThenReportsAndSuppressesTheNextFinishUntilANewStart() {
        // No start comes before this error. ERROR_HOST_LOOKUP is -2, which JS gets as the double
        // -2.0.
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        client.onPageFinished(view, PAGE);
        assertEquals(List.of("topLoadingFinish", "topLoadingError"), eventNames());
        assertEquals(-2.0, payload(1).get("code"));
        assertEquals("net::ERR_NAME_NOT_RESOLVED", payload(1).get("description"));
        assertEquals(false, payload(1).get("loading"));
        host.js.clear();
        // A new start lifts the suppression, so this finish is sent again.
        client.onPageStarted(view, PAGE, null);
        client.onPageFinished(view, PAGE);
        assertEquals(List.of("topLoadingStart", "topLoadingFinish"), eventNames());
    }

    @Test
    public void httpErrorIsReportedForTheMainDocumentOnly() {
        // A sub-resource request: its 404 must not reach JS.
        client.onReceivedHttpError(view, HostSide.request(PAGE + "/logo.png", false),
                new WebResourceResponse("image/png", null, 404, "Not Found", null, null));
        client.onReceivedHttpError(view, HostSide.request(PAGE, true),
                new WebResourceResponse("text/html", "UTF-8", 503, "Service Unavailable", null, null));
        assertEquals(List.of("topHttpError"), eventNames());
        assertEquals(503, payload(0).get("statusCode"));
        assertEquals("Service Unavailable", payload(0).get("description"));
    }

    @Test
    public void listedLinksOrAnyOutsideCheckoutOpenTheBrowser() {
        String listed = "https://www.ticketing.example/Politica-Meia-Entrada";
        assertTrue(client.shouldOverrideUrlLoading(view, HostSide.request(listed, true)));
        assertOpenedInBrowser(listed);
        // Package access lets the test leave checkout directly. Outside checkout, even the
        // checkout page opens in the browser and JS hears nothing.
        client.mIsCheckout = false;
        assertTrue(client.shouldOverrideUrlLoading(view, HostSide.request(PAGE, true)));
        assertOpenedInBrowser(PAGE);
        assertTrue(host.js.isEmpty());
        // From here on, Robolectric throws ActivityNotFoundException for an intent that no
        // activity resolves. The client must still return true and start nothing.
        shadowOf(host.app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, HostSide.request("market://details?id=x", true)));
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void unlistedLinkInCheckoutGoesToJsInstead() {
        // The flag is left untouched, so the view is in checkout and this unlisted page goes to
        // JS.
        assertTrue(client.shouldOverrideUrlLoading(view, HostSide.request(PAGE, true)));
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertEquals(List.of("topShouldStartLoadWithRequest"), eventNames());
        assertEquals(PAGE, payload(0).get("url"));
    }

    private void assertOpenedInBrowser(String url) {
        // Takes the next started intent off Robolectric's record, so the checks follow launch
        // order; if none was started, the next line throws NullPointerException.
        Intent intent = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
