// Stand-in for React Native's ViewManager (react-android loads Android-only native libraries and runs JS in an engine: neither runs on the JVM).
package com.facebook.react.uimanager;

import android.view.View;

/** Creates the native views of one JS component. */
public abstract class ViewManager<T extends View> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    /** Host hook: RN creates the view, gives it its tag as id, then adds its event emitters. */
    public T createView(int reactTag, ThemedReactContext reactContext) {
        // Applies no initial props, unlike React Native, whose createView applies them.
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        addEventEmitters(reactContext, view);
        return view;
    }
}
