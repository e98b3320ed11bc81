/*
 * Robolectric tests of the activity's script-facing methods, each run on a fresh activity built by
 * launch. Results are read through Robolectric's log and toast shadows, which also capture
 * UnitySendMessage. The logs and toast helpers idle the main looper first so that posted work has
 * run, and they are static so AdConfigTest can import them.
 */
package com.dalrerix.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taptap.sdk.TapLoginHelper;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class Game1TapTapActivityTest
{
    private Game1TapTapActivity activity;

    @Before
    public void launch()
    {
        activity = Robolectric.buildActivity(Game1TapTapActivity.class).setup().get();
    }

    static List<String> logs(String prefix)
    {
        // ShadowLog is not cleared here, so the list holds every matching message logged so far in
        // the test.
        ShadowLooper.idleMainLooper();
        return ShadowLog.getLogs().stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    static String toast()
    {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void launchedActivityIsUnitysCurrentActivityAndShowsAView()
    {
        assertSame(activity, UnityPlayer.currentActivity);
        assertNotNull(shadowOf(activity).getContentView());
    }

    @Test
    public void channelAndVersionComeFromTheInstalledPackage()
    {
        assertEquals("TapTap", activity.GetChannelType());
        assertEquals("1.0", activity.GetVersionName());
        assertEquals(128, activity.GetVersionCode());
    }

    @Test
    public void toastsShowTheirText()
    {
        activity.ShowToast("你好");
        assertEquals("你好", toast());
        activity.ShowRewardAd("pangle");
        // ShowRewardAd only toasts its name joined to the argument, so pangle gives
        // ShowRewardAdpangle.
        assertEquals("ShowRewardAdpangle", toast());
    }

    @Test
    public void initStartsTheSdksOnlyOnce()
    {
        activity.OnUnityInit();
        activity.OnUnityInit();
        // The message comes from TapDB.init, so a single line shows that the second OnUnityInit
        // started nothing again.
        assertEquals(1, logs("init YOUR_TAPTAP_CLIENT_ID").size());
        assertEquals(1, logs("*****A1language*****").size());
    }

    @Test
    public void loginSendsTheTapTapAccountAndRefusesOtherTypes()
    {
        activity.OnUnityInit();
        activity.ThirdLogin("WeChat");
        assertEquals("不支持的登录类型(WeChat)", toast());
        // Quotes and a backslash in the name check that the account JSON is escaped; startTapLogin
        // takes the name from this property.
        System.setProperty("taptap.name", "A \"B\" \\");
        activity.ThirdLogin("TapTap");
        List<String> sent = logs("UnitySendMessage JavaManager.OnChannelLoginSuccess: ");
        assertEquals(1, sent.size());
        // 52 is the length of the prefix "UnitySendMessage JavaManager.OnChannelLoginSuccess: "
        // (16 + 1 + 11 + 1 + 21 + 2), which leaves just the JSON.
        Map<?, ?> account = new Gson().fromJson(sent.get(0).substring(52), Map.class);
        assertEquals("TapTap", account.get("LoginType"));
        assertEquals(TapLoginHelper.getCurrentProfile().getUnionid(), account.get("UserId"));
        assertEquals("A \"B\" \\", account.get("Username"));
        assertEquals("YOUR_TAPTAP_CLIENT_ID", account.get("ClientId"));
        // 36 is the length of a UUID string, and startTapLogin makes a fresh one for both token
        // and mac key, so Code and Key differ.
        assertEquals(36, account.get("Code").toString().length());
        assertNotEquals(account.get("Code"), account.get("Key"));
    }

    @Test
    public void onlyAPlayerWhoMayPlayReachesUnity()
    {
        activity.OnUnityInit();
        // An empty user_data is refused by the anti-addiction kit (code 1200), so nothing reaches
        // Unity; a named player gets 500 and one OnFCMSuccess with an empty message.
        activity.FCM("1002", "");
        assertTrue(logs("UnitySendMessage").isEmpty());
        activity.FCM("1001", "player-1001");
        assertEquals(List.of("UnitySendMessage JavaManager.OnFCMSuccess: "), logs("UnitySendMessage"));
    }

    @Test
    public void rewardedAdPaysOnce()
    {
        activity.OnUnityInit();
        activity.ShowAd("pangle", "place-1");
        // The ad's load callbacks are posted to the main looper and run here; after them one award
        // is pending, and reading it clears it.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.TryGetPendingAward());
        assertFalse(activity.TryGetPendingAward());
    }

    @Test
    public void failedLoadGivesItsToast()
    {
        activity.OnUnityInit();
        activity.ShowAd("pangle", "");
        // An empty unit id makes the load fail with that AdError's message, and no award is left.
        assertEquals("(截图发论坛)ad error :empty ad unit id", toast());
        assertFalse(activity.TryGetPendingAward());
    }

    @Test
    public void storePagesOpenInTapTapWhenItIsInstalled()
    {
        activity.UpdateApp();
        assertEquals("https://www.taptap.cn/app/YOUR_TAPTAP_APP_ID", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.OpenReview();
        // Without TapTap installed, UpdateApp falls back to the web page, while OpenReview has no
        // fallback and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName tapTap = new ComponentName("com.taptap", "com.taptap.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // resolveActivity matches only activities whose filters carry CATEGORY_DEFAULT, so without
        // it TapTap would still look missing.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(tapTap);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(tapTap, filter);
        activity.OpenReview();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taptap", review.getPackage());
        assertEquals("https://www.taptap.cn/app/YOUR_TAPTAP_APP_ID/review", review.getDataString());
        assertEquals(1, logs("打开评论区成功").size());
    }

    @Test
    public void eventDataIsReadAsAJsonObjectOfStrings()
    {
        activity.SendAFEvent("level_up", "{\"level\":\"3\"}");
        assertEquals(List.of("SendAFEvent:level_up", "SendAFEventData:{\"level\":\"3\"}"), logs("SendAFEvent"));
        // An array instead of an object makes Gson throw JsonSyntaxException, and SendAFEvent does
        // not catch it.
        assertThrows(JsonSyntaxException.class, () -> activity.SendAFEvent("level_up", "[\"3\"]"));
    }
}
