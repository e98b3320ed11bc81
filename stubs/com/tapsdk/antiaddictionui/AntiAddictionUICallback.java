// TapTap SDK stand-in (not served): only what the plug-in calls.
package com.tapsdk.antiaddictionui;

import java.util.Map;

public interface AntiAddictionUICallback
{
    void onCallback(int code, Map<String, Object> extra);
}
