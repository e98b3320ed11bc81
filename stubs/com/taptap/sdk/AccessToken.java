// TapTap SDK stand-in (not served): only what the plug-in calls.
package com.taptap.sdk;

public class AccessToken
{
    public String access_token;
    public String mac_key;
}
