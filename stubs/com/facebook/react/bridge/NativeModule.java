// Stand-in for React Native's NativeModule (react-android loads Android-only native libraries and runs JS in an engine: neither runs on the JVM).
package com.facebook.react.bridge;

/**
 * Only getName is declared here; React Native's NativeModule also declares initialize and
 * invalidate.
 */
public interface NativeModule {

    /** The name under which JS finds the module. */
    String getName();
}
