// TapTap SDK stand-in (not served): only what the plug-in calls.
package com.taptap.sdk;

public class AccountGlobalError extends Exception
{
}
