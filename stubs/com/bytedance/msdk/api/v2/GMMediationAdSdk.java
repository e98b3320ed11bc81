// GroMore ad SDK stand-in (not served): only what the plug-in calls.
// The ad config is ready once the SDK is initialised; it tells the callbacks registered until then.
package com.bytedance.msdk.api.v2;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class GMMediationAdSdk
{
    private static GMAdConfig config;
    private static final Set<GMSettingConfigCallback> callbacks = new LinkedHashSet<>();

    public static void initialize(Context context, GMAdConfig adConfig)
    {
        // Ignores the context and fetches nothing, while GroMore loads its config from its
        // servers.
        config = adConfig;
        for (GMSettingConfigCallback callback : callbacks)
            callback.configLoad();
    }

    public static boolean configLoadSuccess()
    {
        return config != null;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback)
    {
        callbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback)
    {
        callbacks.remove(callback);
    }
}
