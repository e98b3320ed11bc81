// Replacement for TapTap's store helper, which no registry serves: opens the game's pages in the
// TapTap app when it is installed.
package com.tds.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class TapGameUtil
{
    private static final String TAPTAP_PACKAGE = "com.taptap";
    private static final String APP_URL = "https://www.taptap.cn/app/";

    public static void updateGameAndFailToWebInTapTap(Activity activity, String appId, String webUrl)
    {
        if (!openInTapTap(activity, APP_URL + appId))
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
    }

    public static boolean openReviewInTapTap(Activity activity, String appId)
    {
        return openInTapTap(activity, APP_URL + appId + "/review");
    }

    private static boolean openInTapTap(Activity activity, String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(TAPTAP_PACKAGE);
        if (intent.resolveActivity(activity.getPackageManager()) == null)
            return false;
        activity.startActivity(intent);
        return true;
    }
}
