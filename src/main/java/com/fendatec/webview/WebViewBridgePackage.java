/*
 * Registers the CheckoutWebView view manager with React Native and adds no native modules; each
 * call to createViewManagers builds a new WebViewManager.
 */
package com.fendatec.webview;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.reactnativecommunity.webview.WebViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WebViewBridgePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Empty because the JS bridge object is attached to each WebView by the manager rather
        // than registered as a module.
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(
                new WebViewManager()
        );
    }
}
