// TapTap SDK stand-in (not served): only what the plug-in calls.
package com.taptap.sdk;

public class Profile
{
    private final String unionid;
    private final String name;

    Profile(String unionid, String name)
    {
        this.unionid = unionid;
        this.name = name;
    }

    public String getUnionid()
    {
        return unionid;
    }

    public String getName()
    {
        return name;
    }
}
