// TapDB analytics stand-in (not served): only what the plug-in calls.
package com.tds.tapdb.sdk;

import android.content.Context;
import android.util.Log;

public class TapDB
{
    public static void init(Context context, String clientId, String channel, String gameVersion, boolean isCN)
    {
        // Only logs; real TapDB starts analytics.
        Log.d("TapDB", "init " + clientId + ", channel " + channel + ", version " + gameVersion);
    }
}
