// Stand-in for React Native's ReactApplicationContext (react-android loads Android-only native libraries and runs JS in an engine: neither runs on the JVM).
package com.facebook.react.bridge;

import android.content.Context;

/** The ReactContext over the app's Application context. */
public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
