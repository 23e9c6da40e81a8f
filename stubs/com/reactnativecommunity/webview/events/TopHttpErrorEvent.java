// Stand-in for react-native-webview's TopHttpErrorEvent (the npm package is Kotlin and Java source whose manager needs most of React Native).
package com.reactnativecommunity.webview.events;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public class TopHttpErrorEvent extends Event {

    public TopHttpErrorEvent(int viewId, WritableMap eventData) {
        super(viewId, "topHttpError", eventData);
    }
}
