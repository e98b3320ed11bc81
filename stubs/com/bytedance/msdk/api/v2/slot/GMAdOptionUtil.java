// GroMore ad SDK stand-in (not served): only what the plug-in calls.
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil
{
    public static GMAdOptionUtil getGMAdSlotGDTOption() { return new GMAdOptionUtil(); }

    public static GMAdOptionUtil getGMAdSlotBaiduOption() { return new GMAdOptionUtil(); }

    public GMAdOptionUtil build() { return this; }
}
