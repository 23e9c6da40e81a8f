// Stand-in for React Native's Event (react-android loads Android-only native libraries and runs JS in an engine: neither runs on the JVM).
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

/** A view event: its view's tag, its name and its payload. */
public class Event {

    private final int viewTag;
    private final String eventName;
    private final WritableMap eventData;

    protected Event(int viewTag, String eventName, WritableMap eventData) {
        this.viewTag = viewTag;
        this.eventName = eventName;
        this.eventData = eventData;
    }

    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(viewTag, eventName, eventData);
    }
}
