/*
 * Gives the host one SettingsModule built on its context, and no view managers.
 */
package com.fendatec;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contributes SettingsModule; it has no views.
 */
public class SettingsPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // An immutable one-element list with a new module on each call, so two calls yield two
        // modules.
        return Collections.singletonList(
                new SettingsModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Empty, so HostSide's loop adds no view manager from this package.
        return new ArrayList<>();
    }
}
