/*
 * Checks that rewarded ads wait for the ad config and that the activity's config callback stops
 * firing once the activity is destroyed.
 */
package com.dalrerix.plugin;

import static com.dalrerix.plugin.Game1TapTapActivityTest.*;
import static org.junit.Assert.*;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The ad config is process-wide, as in the SDK: surefire gives this class a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest
{
    @Test
    public void adsWaitForTheConfigWhoseCallbackEndsWithTheActivity()
    {
        ActivityController<Game1TapTapActivity> controller = Robolectric.buildActivity(Game1TapTapActivity.class).setup();
        Game1TapTapActivity activity = controller.get();
        activity.ShowAd("pangle", "place-1");
        // Before OnUnityInit the config has not loaded, so ShowAd only toasts that ads are not
        // ready.
        assertEquals("广告系统未就绪,请稍后重试", toast());

        activity.OnUnityInit();
        assertEquals(1, logs("load ad 在config 回调中加载广告").size());

        controller.destroy();
        // Cleared so only logs from the second initialize are counted.
        ShadowLog.clear();
        // A second initialize re-runs every registered callback, so no load log means the
        // destroyed activity's callback was removed.
        GMMediationAdSdk.initialize(activity, new GMAdConfig.Builder().build());
        assertTrue(logs("load ad 在config 回调中加载广告").isEmpty());
    }
}
