/*
 * Lists the React packages that the host registers: settings first, then the WebView bridge.
 */
package com.fendatec;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.fendatec.webview.WebViewBridgePackage;

import java.util.Arrays;
import java.util.List;

/**
 * The app's Application; React Native asks it for the packages whose modules and views JS uses.
 */
public class MainApplication extends Application {

    /**
     * Builds new package objects on each call and returns them in a fixed-size list.
     */
    public List<ReactPackage> getPackages() {
        return Arrays.asList(
                new SettingsPackage(),
                new WebViewBridgePackage()
        );
    }
}
