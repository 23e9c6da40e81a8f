// Stand-in for React Native's Arguments (react-android loads Android-only native libraries and runs JS in an engine: neither runs on the JVM).
package com.facebook.react.bridge;

public class Arguments {

    public static WritableMap createMap() {
        // Returns a LinkedHashMap-based map here, whereas React Native returns a
        // WritableNativeMap.
        return new WritableMap();
    }
}
