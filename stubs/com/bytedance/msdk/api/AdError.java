// GroMore ad SDK stand-in (not served): only what the plug-in calls.
package com.bytedance.msdk.api;

public class AdError
{
    public final String message;

    public AdError(String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        return "AdError(" + message + ")";
    }
}
