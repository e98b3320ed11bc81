// Unity engine stand-in (not served or rebuilt): only what the plug-in uses.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
    public static Activity currentActivity;

    /** Hands the message to the game's object; here it is logged under the tag "Unity". */
    public static void UnitySendMessage(String gameObject, String methodName, String message)
    {
        Log.d("Unity", "UnitySendMessage " + gameObject + "." + methodName + ": " + message);
    }
}
