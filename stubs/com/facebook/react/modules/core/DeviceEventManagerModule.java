// Stand-in for React Native's DeviceEventManagerModule (react-android loads Android-only native libraries and runs JS in an engine: neither runs on the JVM).
package com.facebook.react.modules.core;

import javax.annotation.Nullable;

/**
 * A bare holder here; in React Native this class is a native module.
 */
public class DeviceEventManagerModule {

    /** JS's DeviceEventEmitter: emit hands the event to the JS listeners of its name. */
    public interface RCTDeviceEventEmitter {

        void emit(String eventName, @Nullable Object data);
    }
}
