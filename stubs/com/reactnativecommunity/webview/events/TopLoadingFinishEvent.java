// Stand-in for react-native-webview's TopLoadingFinishEvent (the npm package is Kotlin and Java source whose manager needs most of React Native).
package com.reactnativecommunity.webview.events;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public class TopLoadingFinishEvent extends Event {

    public TopLoadingFinishEvent(int viewId, WritableMap eventData) {
        super(viewId, "topLoadingFinish", eventData);
    }
}
