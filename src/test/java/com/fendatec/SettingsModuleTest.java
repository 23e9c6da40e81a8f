/*
 * Checks through HostSide that SettingsModule is registered beside the checkout WebView manager.
 * It also checks the module's variant, its device ID callback and its constants.
 */
package com.fendatec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.reactnativecommunity.webview.WebViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsModuleTest {

    /**
     * JUnit makes a new test object for each test, so every test gets a fresh host and module.
     */
    private final HostSide host = new HostSide();
    private final SettingsModule settings = (SettingsModule) host.modules.get("SettingsModule");

    @Test
    public void startRegistersTheModuleAndTheViewManager() {
        assertTrue(host.modules.get("SettingsModule") instanceof SettingsModule);
        assertTrue(host.viewManagers.get("CheckoutWebView") instanceof WebViewManager);
    }

    @Test
    public void variantIsTheFlavor() {
        assertEquals("estacao", settings.getCurrentVariant());
    }

    @Test
    public void deviceIdReachesTheCallbackWithNoError() {
        Settings.Secure.putString(host.app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d3a2b4c6e8");
        // A one-element array, because the lambda can only assign through an effectively final
        // reference.
        Object[][] invoked = new Object[1][];
        settings.getDeviceID(args -> invoked[0] = args);
        // The callback must have run before getDeviceID returned, with a null error first and the
        // ID second.
        assertArrayEquals(new Object[] {null, "5e1f00d3a2b4c6e8"}, invoked[0]);
    }

    @Test
    public void constantsHoldEveryBuildConfigField() {
        Map<String, Object> constants = settings.getConstants();
        assertEquals(11, constants.size());
        // DEBUG is compared as a Boolean and VERSION_CODE as an Integer, so the module must keep
        // these Java types.
        assertEquals(false, constants.get("DEBUG"));
        assertEquals(39, constants.get("VERSION_CODE"));
        assertEquals("https://api-suit-mobile.ticketing.example", constants.get("SUIT_MOBILE_API"));
    }
}
