// Stand-in for React Native's RCTEventEmitter (react-android loads Android-only native libraries and runs JS in an engine: neither runs on the JVM).
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

import javax.annotation.Nullable;

/** JS's receiver of view events: each reaches the JS view of its tag as the event of its name. */
public interface RCTEventEmitter {

    /**
     * React Native's interface also declares receiveTouches.
     */
    void receiveEvent(int targetTag, String eventName, @Nullable WritableMap event);
}
