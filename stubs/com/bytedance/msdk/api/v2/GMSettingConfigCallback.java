// GroMore ad SDK stand-in (not served): only what the plug-in calls.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback
{
    void configLoad();
}
