// Stand-in for React Native's ReactMethod (react-android loads Android-only native libraries and runs JS in an engine: neither runs on the JVM).
package com.facebook.react.bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a native module's method as callable from JS; a blocking synchronous one returns its value. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ReactMethod {

    boolean isBlockingSynchronousMethod() default false;
}
