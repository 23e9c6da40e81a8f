// Stand-in for React Native's ReactContext (react-android loads Android-only native libraries and runs JS in an engine: neither runs on the JVM).
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

/** A context that also reaches the JS modules, the objects through which native code calls JS. */
public class ReactContext extends ContextWrapper {

    private final Map<Class<?>, Object> jsModules = new HashMap<>();

    public ReactContext(Context base) {
        super(base);
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        // A module that was never set gives null here; React Native throws when no instance is
        // running.
        return jsInterface.cast(jsModules.get(jsInterface));
    }

    /** Host hook: the host's side hands in the object that plays the JS module. */
    public <T> void setJSModule(Class<T> jsInterface, T module) {
        jsModules.put(jsInterface, module);
    }
}
