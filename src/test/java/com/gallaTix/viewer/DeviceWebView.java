package com.gallaTix.viewer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * Test stand-in for the device's WebView provider, which Robolectric lacks: it answers
 * FileChooserParams.parseResult as the provider does, the picked URI on RESULT_OK, else null.
 */
final class DeviceWebView {
    /**
     * The provider is installed process-wide, so it must be in place before the code under test
     * calls FileChooserParams.parseResult.
     */
    static void install() throws Exception {
        Class<?> statics = Class.forName("android.webkit.WebViewFactoryProvider$Statics");
        Object parser = Proxy.newProxyInstance(statics.getClassLoader(), new Class<?>[]{statics}, (proxy, method, args) -> {
            // parseResult is called with (resultCode, data). Anything other than RESULT_OK with a
            // URI gives null, as a cancelled chooser does.
            Intent data = (Intent) args[1];
            return (int) args[0] == Activity.RESULT_OK && data != null && data.getData() != null
                    ? new Uri[]{data.getData()} : null;
        });
        Class<?> factory = Class.forName("android.webkit.WebViewFactoryProvider");
        Object provider = Proxy.newProxyInstance(factory.getClassLoader(), new Class<?>[]{factory},
                (proxy, method, args) -> method.getName().equals("getStatics") ? parser : null);
        // WebViewFactory keeps the provider it returns in this field. Setting it means no real
        // provider is ever loaded.
        ReflectionHelpers.setStaticField(Class.forName("android.webkit.WebViewFactory"), "sProviderInstance", provider);
    }
}
