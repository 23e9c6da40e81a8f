/*
 * Native module named SettingsModule that gives JS the build flavor, the device's Android ID and
 * every BuildConfig field. The flavor is returned synchronously. The ID arrives through a
 * callback. The fields are published once as module constants keyed by field name.
 */
package com.fendatec;

import android.provider.Settings;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class SettingsModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactContext;

    public SettingsModule(ReactApplicationContext reactContext) {
        super(reactContext);

        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "SettingsModule";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getCurrentVariant() {
        return BuildConfig.FLAVOR;
    }

    @ReactMethod
    public void getDeviceID(Callback cb) {
        String deviceID = Settings.Secure.getString(reactContext.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Error-first form: a null first argument, then the ID, so JS receives (error, id) with no
        // error.
        cb.invoke(null, deviceID);
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();

        // Expose every BuildConfig field to JS
        for (Field f : BuildConfig.class.getDeclaredFields()) {
            try {
                // f.get(null) reads the value with no instance, which works because BuildConfig's
                // fields are static; for example, the key VERSION_CODE maps to 39.
                constants.put(f.getName(), f.get(null));
            } catch (IllegalAccessException e) {
                // inaccessible fields are skipped
            }
        }

        return constants;
    }
}
