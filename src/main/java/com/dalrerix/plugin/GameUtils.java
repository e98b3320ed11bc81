/*
 * Static helpers that act through UnityPlayer.currentActivity, so it must be set before any call.
 * One shows a short toast on the UI thread; the others read the app's own version name and code
 * from PackageManager.
 */
package com.dalrerix.plugin;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class GameUtils
{
    /** Shows the text on the UI thread: Unity and the ad callbacks call from other threads. */
    public static void ShowToast(final String text)
    {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
    }

    public static String getPackageVersionName()
    {
        return getPackageInfo().versionName;
    }

    public static int getPackageVersionCode()
    {
        return getPackageInfo().versionCode;
    }

    private static PackageInfo getPackageInfo()
    {
        Activity activity = UnityPlayer.currentActivity;
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapped in an unchecked exception so the version getters declare none.
            throw new IllegalStateException(e);
        }
    }
}
