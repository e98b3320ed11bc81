// TapTap SDK stand-in (not served): only what the plug-in calls.
package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.Config;

import java.util.Collections;

public class AntiAddictionUIKit
{
    private static AntiAddictionUICallback callback;
    private static String player;

    public static void init(Activity activity, Config config, AntiAddictionUICallback callback)
    {
        // Keeps only the callback, while TapTap's kit also reads the client ID from config.
        AntiAddictionUIKit.callback = callback;
    }

    /** A named player may play (500); an empty identifier is refused (1200). */
    public static void startup(Activity activity, String userIdentifier)
    {
        player = userIdentifier.isEmpty() ? null : userIdentifier;
        callback.onCallback(player != null ? 500 : 1200, Collections.emptyMap());
    }

    /** Ends the player's session (1000). */
    public static void exit()
    {
        if (player != null)
            callback.onCallback(1000, Collections.emptyMap());
        player = null;
    }
}
