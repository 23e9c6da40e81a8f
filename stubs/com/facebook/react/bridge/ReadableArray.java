// Stand-in for React Native's ReadableArray (react-android loads Android-only native libraries and runs JS in an engine: neither runs on the JVM).
package com.facebook.react.bridge;

/** An array that JS hands in; the app only stores it. */
public interface ReadableArray {
}
