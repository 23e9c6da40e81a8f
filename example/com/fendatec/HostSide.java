/*
 * Registers, by name, every module and view manager that the Application's packages create, and
 * records each event that reaches JS in one list. Views are made inside a fresh Activity. WebView
 * requests are faked with a dynamic proxy, so the client can be called directly.
 */
package com.fendatec;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * React Native's part, played for the example and the tests: it takes the packages from the
 * MainApplication that Robolectric made from the manifest, creates their modules and view
 * managers, and plays JS, keeping each event that reaches it.
 */
public class HostSide {

    /**
     * Robolectric builds this Application from the manifest; the cast throws ClassCastException if
     * the manifest names another class.
     */
    public final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    public final ReactApplicationContext context = new ReactApplicationContext(app);
    public final Map<String, NativeModule> modules = new HashMap<>();
    public final Map<String, ViewManager> viewManagers = new HashMap<>();
    /** The device and view events that reached JS, by name, with their payloads. */
    public final List<Map.Entry<String, Object>> js = new ArrayList<>();

    public HostSide() {
        // Both emitters feed the same list, so device events and view events interleave in the
        // order they are emitted. A view event's tag is dropped, which keeps only its name and
        // payload.
        context.setJSModule(RCTDeviceEventEmitter.class, (name, data) -> js.add(new SimpleEntry<>(name, data)));
        context.setJSModule(RCTEventEmitter.class, (tag, name, event) -> js.add(new SimpleEntry<>(name, event)));
        for (ReactPackage reactPackage : app.getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                // A later module with the same name replaces an earlier one, and the same holds
                // for view managers.
                modules.put(module.getName(), module);
            }
            for (ViewManager manager : reactPackage.createViewManagers(context)) {
                viewManagers.put(manager.getName(), manager);
            }
        }
    }

    /** Creates a view of the named component in an Activity, as RN's views are. */
    public View createView(String name, int tag) {
        // setupActivity takes a new Activity through create, start and resume on every call. An
        // unknown name gives a null manager and a NullPointerException.
        Activity activity = Robolectric.setupActivity(Activity.class);
        return viewManagers.get(name).createView(tag, new ThemedReactContext(context, activity));
    }

    /** A request, as the WebView hands one to its client. */
    public static WebResourceRequest request(String url, boolean forMainFrame) {
        // Only getUrl and isForMainFrame are answered, and every other method gives null. A method
        // that returns a primitive, such as hasGesture or hashCode, therefore throws
        // NullPointerException.
        return (WebResourceRequest) Proxy.newProxyInstance(HostSide.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) ->
                        method.getName().equals("getUrl") ? Uri.parse(url)
                                : method.getName().equals("isForMainFrame") ? forMainFrame : null);
    }
}
