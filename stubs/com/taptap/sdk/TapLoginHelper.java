// TapTap SDK stand-in (not served): only what the plug-in calls.
package com.taptap.sdk;

import android.app.Activity;

import java.util.UUID;

public class TapLoginHelper
{
    public interface TapLoginResultCallback
    {
        void onLoginSuccess(AccessToken accessToken);

        void onLoginCancel();

        void onLoginError(AccountGlobalError accountGlobalError);
    }

    private static TapLoginResultCallback callback;
    private static Profile currentProfile;

    /**
     * Empty here, while TapTap's SDK sets up login with the client ID.
     */
    public static void init(Activity activity, String clientId)
    {
    }

    public static void registerLoginCallback(TapLoginResultCallback callback)
    {
        TapLoginHelper.callback = callback;
    }

    /**
     * Signs in the one local player, named by the setting taptap.name, with a fresh random token
     * and mac key each time.
     */
    public static void startTapLogin(Activity activity, String... permissions)
    {
        currentProfile = new Profile("local-player", System.getProperty("taptap.name", "Local Player"));
        AccessToken accessToken = new AccessToken();
        accessToken.access_token = UUID.randomUUID().toString();
        accessToken.mac_key = UUID.randomUUID().toString();
        if (callback != null)
            callback.onLoginSuccess(accessToken);
    }

    public static Profile getCurrentProfile()
    {
        return currentProfile;
    }
}
