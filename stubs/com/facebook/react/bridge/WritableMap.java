// Stand-in for React Native's WritableMap (react-android loads Android-only native libraries and runs JS in an engine: neither runs on the JVM).
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

import javax.annotation.Nullable;

/** A map that native code fills and sends to JS, in the order of its keys' first puts. */
public class WritableMap extends LinkedHashMap<String, Object> {

    public void putString(String key, @Nullable String value) {
        put(key, value);
    }

    public void putDouble(String key, double value) {
        put(key, value);
    }

    /**
     * Stores an Integer here; React Native's WritableMap is not a java.util.Map.
     */
    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }
}
