// Stand-in for React Native's ReactContextBaseJavaModule (react-android loads Android-only native libraries and runs JS in an engine: neither runs on the JVM).
package com.facebook.react.bridge;

import java.util.Map;

import javax.annotation.Nullable;

/** Base of the native modules that RN creates with the ReactApplicationContext. */
public abstract class ReactContextBaseJavaModule implements NativeModule {

    /**
     * Ignores the context; React Native keeps it for getReactApplicationContext.
     */
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }

    /** The values that JS reads as the module's constants; none by default. */
    @Nullable
    public Map<String, Object> getConstants() {
        return null;
    }
}
