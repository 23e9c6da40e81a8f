// Stand-in for React Native's ReactModule (react-android loads Android-only native libraries and runs JS in an engine: neither runs on the JVM).
package com.facebook.react.module.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the module or view manager as JS knows it. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ReactModule {

    /**
     * Only name is declared here; React Native's annotation adds optional elements.
     */
    String name();
}
