// Stand-in for React Native's Callback (react-android loads Android-only native libraries and runs JS in an engine: neither runs on the JVM).
package com.facebook.react.bridge;

/** A JS function handed to a native method; invoke calls it with the given arguments. */
public interface Callback {

    void invoke(Object... args);
}
