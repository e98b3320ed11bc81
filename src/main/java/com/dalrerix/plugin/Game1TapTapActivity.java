/*
 * Connects a Unity game to the TapTap login, anti-addiction and TapDB SDKs and to rewarded video
 * ads from the bytedance mediation SDK. Unity calls the IUnityPlugin methods on this activity.
 * Results go back to Unity either through UnityPlayer.UnitySendMessage to the "JavaManager" object
 * or through polling, as with TryGetPendingAward. OnUnityInit registers the login and
 * anti-addiction callbacks, so it must run before ThirdLogin or FCM, and it ignores repeated
 * calls. The ad listener sets hasPendingAward and TryGetPendingAward reads and clears it.
 */
package com.dalrerix.plugin;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.utils.TapGameUtil;
import com.tds.tapdb.sdk.TapDB;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class Game1TapTapActivity extends UnityPlayerActivity implements IUnityPlugin
{

    /**
     * Returned to Unity by GetChannelType and compared with the login type in ThirdLogin, so the
     * caller must send exactly "TapTap", with the same case.
     */
    private static final String channelType = "TapTap";

    /**
     * Used for TapDB, the TapTap login, the anti-addiction Config and the login JSON. In the JSON
     * it is concatenated without Gson escaping, so it must contain no quote or backslash
     * characters.
     */
    private static final String clientID = "YOUR_TAPTAP_CLIENT_ID";

    private static final String taptapAppId = "YOUR_TAPTAP_APP_ID";

    /**
     * Passed together with taptapAppId to TapGameUtil by UpdateApp.
     */
    private static final String taptapUrl = "https://www.taptap.cn/app/YOUR_TAPTAP_APP_ID";

    private static final String adAppID = "YOUR_GROMORE_APP_ID";
    /**
     * Given to GMAdConfig together with adAppID when OnUnityInit initializes the ad SDK.
     */
    private static final String adAppName = "重生三国我欲修仙";

    /**
     * OpenReview and SendAFEvent log under the literal "Unity" instead, which is the same value.
     */
    private static final String TAG = "Unity";

    /**
     * Set before any SDK starts, so a second OnUnityInit returns at once and does not register the
     * login or anti-addiction callbacks twice.
     */
    private boolean IsUnityInit;

    /**
     * Registered whenever the ad config is missing, in loadAdWithCallback and in ShowAd, and
     * unregistered in onDestroy. It only logs, so a ShowAd rejected for missing config is not
     * retried here; Unity has to call it again.
     */
    private GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    //region 实现 IUnityPlugin

    @Override
    public String GetChannelType()
    {
        return channelType;
    }

    @Override
    public void OnUnityInit()
    {
        if (IsUnityInit)
            return;
        IsUnityInit = true;

        //TapDB初始化
        TapDB.init(getApplicationContext(), clientID, "taptap", GetVersionName(), true);
        //TapTap SDK初始化
        TapLoginHelper.init(this, clientID);



        // Builds the anti-addiction setup with TapTap login enabled and the switch-account option
        // hidden.
        Config config = new Config.Builder().withClientId(clientID)
                .enableTapLogin(true)
                .showSwitchAccount(false)
                .build();
        // Only code 500 reaches Unity, as OnFCMSuccess with an empty message; every other code is
        // dropped silently.
        AntiAddictionUIKit.init(this, config, new AntiAddictionUICallback() {
            @Override
            public void onCallback(int code, Map<String, Object> extra) {
                // 500: 玩家可以进行游戏
                if (code == 500) {
                    Log.d("TapTap-AntiAddiction", "玩家登录后判断当前玩家可以进行游戏");
                    UnityPlayer.UnitySendMessage("JavaManager", "OnFCMSuccess", "");
                }
            }
        });
        //监听登录结果的回调
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken accessToken) {
                Log.d(TAG, "TapTap authorization succeed");
                // The profile is read only after a successful login; its unionid and name become
                // UserId and Username.
                Profile profile = TapLoginHelper.getCurrentProfile();
                // Code carries the access token and Key the mac key. Gson quotes and escapes
                // each value.
                Gson gson = new Gson();
                // For example, unionid "u1", name "Ann", token "t" and mac key "k" give
                // {"LoginType":"TapTap","UserId":"u1","Username":"Ann","Code":"t","Key":"k","ClientId":"…"}.
                // Gson writes a null value as the bare JSON null.
                String json ="{"
                +"\"LoginType\":\"TapTap\","
                +"\"UserId\":" + gson.toJson(profile.getUnionid()) + ","
                +"\"Username\":" + gson.toJson(profile.getName()) + ","
                +"\"Code\":" + gson.toJson(accessToken.access_token) + ","
                +"\"Key\":" + gson.toJson(accessToken.mac_key) + ","
                +"\"ClientId\":\"" + clientID + "\""
                +"}";
                // Cancel and error only log, so Unity gets a message for a successful login and
                // for nothing else.
                UnityPlayer.UnitySendMessage("JavaManager", "OnChannelLoginSuccess", json);

            }

            @Override
            public void onLoginCancel() {
                Log.d(TAG, "TapTap authorization cancelled");
            }

            @Override
            public void onLoginError(AccountGlobalError accountGlobalError) {
                Log.d(TAG, "TapTap authorization failed. cause: " + accountGlobalError.getMessage());
            }

        });
        // Only checks whether the ad config is present and registers the config callback if it is
        // not; no ad is requested at this point.
        loadAdWithCallback();

        GMMediationAdSdk.initialize(this, new GMAdConfig.Builder()
                .setAppId(adAppID)
                .setAppName(adAppName)
                .build());
        // Logs the device language and display country for diagnostics only.
        Log.d(TAG,"*****A1language*****"+getResources().getConfiguration().locale.getLanguage()
            +","+getResources().getConfiguration().locale.getDisplayCountry());
    }


    /**
     * Load settings config
     */
    private void loadAdWithCallback() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //注册需要监听配置文件加载成功和加载失败的回调
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private GMRewardAd mttRewardAd;

    /**
     * adPlatform becomes the slot's user ID and adPlaceID the placement. The ad loads, is shown as
     * soon as it is cached, and the listener then marks a reward that Unity collects with
     * TryGetPendingAward.
     */
    public void ShowAd(String adPlatform, String adPlaceID) {
        //在播放激励广告前需要先判断广告config是否加载
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // Without a loaded config no ad object is created; the player gets a toast and the
            // config callback is registered again.
            GameUtils.ShowToast("广告系统未就绪,请稍后重试");
            //如果配置不存在，可以重新请求config配置
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
            return;
        }
        // Each call replaces mttRewardAd; each cache callback shows the ad of its own call.
        mttRewardAd = new GMRewardAd(this,adPlaceID); //在config 配置加载完成后再new
        final GMRewardAd rewardAd = mttRewardAd;
        Map<String, String> customData = new HashMap<String, String>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");
        //创建广告请求参数AdSlot
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true) //关闭所有广告的声音播放
                .setVolume(0f)  //当setMuted(false)时, 从0-1调节广告声音大小
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(customData) //聚合自定义透传字段
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(adPlatform)//用户id
                .setOrientation(1)//必填参数，期望视频的播放方向
                .build();
        // A load failure shows the error message in a toast. A cached ad is shown on
        // UnityPlayer.currentActivity, not necessarily on this instance.
        mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback(){

            @Override
            public void onRewardVideoLoadFail(AdError adError) { //广告加载失败
                Log.d(TAG,"ad error :" + adError.message);
                ShowToast("(截图发论坛)ad error :" + adError.message);
            }

            @Override
            public void onRewardVideoAdLoad() {//广告素材加载到
                Log.d(TAG,"onRewardVideoAdLoad");
            }

            @Override
            public void onRewardVideoCached() {//广告素材缓存成功，随即展示广告
                Log.d(TAG,"onRewardVideoCached");
                rewardAd.showRewardAd(UnityPlayer.currentActivity);
            }
        });

        // A new listener is built for each call, so only the ad of the latest call has a listener
        // that can set hasPendingAward.
        rewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {//广告被点击
                Log.d(TAG, "onRewardClick");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {//广告达到发放奖励的条件, 处理奖励的发放
                Log.d(TAG, "onRewardVerify");
                // Both onRewardVerify and onVideoComplete set the same boolean. If one view fires
                // both, it still yields a single pending award.
                Game1TapTapActivity.this.hasPendingAward = true;
            }

            @Override
            public void onRewardedAdClosed() { //广告关闭
                Log.d(TAG, "onRewardedAdClosed");
            }

            @Override
            public void onRewardedAdShow() {
                Log.d(TAG, "onRewardedAdShow");
            }

            @Override
            public void onRewardedAdShowFail(AdError error) { //激励广告展示失败
                Log.d(TAG, "onRewardedAdShowFail=" + error);
                ShowToast("(截图发论坛)onRewardedAdShowFail="+error);
            }

            @Override
            public void onSkippedVideo() {//用户跳过广告
                Log.d(TAG, "onSkippedVideo");
            }

            @Override
            public void onVideoComplete() {//广告播放完成,主要是视频播放完成
                Log.d(TAG, "onVideoComplete");
                Game1TapTapActivity.this.hasPendingAward = true;

            }

            @Override
            public void onVideoError() {//广告播放异常
                Log.d(TAG, "onVideoError");
                ShowToast("onVideoError(截图发论坛)");
            }
        };
        //设置激励广告的监听
        mttRewardAd.setRewardAdListener(rewardedAdListener);

    }

    /**
     * A flag, not a counter: two rewarded views before one poll still produce only one true.
     */
    private boolean hasPendingAward;
    private GMRewardedAdListener rewardedAdListener;

    /**
     * Reads and clears the flag. The first call after a reward returns true, and the next returns
     * false until another reward arrives.
     */
    public boolean TryGetPendingAward() {
        Log.d(TAG, "**************************TryGetPendingAward********:" + hasPendingAward);
        if (hasPendingAward) {
            hasPendingAward = false;
            return true;
        } else
            return false;
    }

    //endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerConfigCallback so the SDK no longer holds this activity's callback
        // after destruction.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }

    //region TapTap事件接口
    @Override
    public void UpdateApp()
    {
        // Uses this game's own ID and URL; UpdateOtherApp below takes both values from the caller.
        TapGameUtil.updateGameAndFailToWebInTapTap(this,taptapAppId,taptapUrl);
    }

    public void UpdateOtherApp(String appId, String url)
    {
        TapGameUtil.updateGameAndFailToWebInTapTap(this,appId,url);
    }

    //打开TapTap游戏评论区
    @Override
    public void OpenReview()
    {
        // Success is only logged; a false result gives no feedback to the player or to Unity.
        if (TapGameUtil.openReviewInTapTap(this, taptapAppId))
        {
            Log.d("Unity", "打开评论区成功");
        }
    }
    //endregion

    //region 其它事件接口
    @Override
    public void ShowRewardAd(String adPlatform)
    {
        GameUtils.ShowToast("ShowRewardAd" + adPlatform);
    }

    @Override
    public void ExitGame()
    {

    }

    @Override
    public void Logout()
    {
        //退出防沉迷
        AntiAddictionUIKit.exit();
    }


    /**
     * Starts anti-addiction with user_data. The outcome comes through the callback registered in
     * OnUnityInit, so that must have run first.
     */
    @Override
    public void FCM(String user_id,String user_data){
        //启动防沉迷SDK
        AntiAddictionUIKit.startup(this, user_data);
    }

    @Override
    public void ShowToast(String content)
    {
        GameUtils.ShowToast(content);
    }

    @Override
    public String GetVersionName()
    {
        return GameUtils.getPackageVersionName();
    }

    @Override
    public int GetVersionCode()
    {
        return GameUtils.getPackageVersionCode();
    }

    @Override
    public void ThirdLogin(String login_type)
    {
        // A null login_type throws a NullPointerException here; any other value gets an
        // unsupported-type toast.
        if(login_type.equals(channelType)){
            Log.d(TAG, "taptap login start");
            //申请authorization
            TapLoginHelper.startTapLogin(this, "public_profile");
            Log.d(TAG, "taptap login end");
        }
        else{
            GameUtils.ShowToast("不支持的登录类型("+login_type+")");
        }

    }

    @Override
    public void Pay(String product_id, String extra)
    {

    }

    @Override
    public void UploadGameRoleInfo(String jsonUserInfo)
    {

    }

    //endregion

    @Override
    public void OnUnityPause()
    {

    }

    @Override
    public void OnUnityResume()
    {

    }

    public  void  SendAFEvent(String afEventID,String jsonAFEventData)
    {
        Log.d("Unity","SendAFEvent:"+afEventID);
        Log.d("Unity","SendAFEventData:"+jsonAFEventData);
        Gson gson = new Gson();
        // The TypeToken keeps the generic Map type for Gson. A null or empty input makes fromJson
        // return null, and the loop below then throws a NullPointerException.
        Map<String,String> eventData = gson.fromJson(jsonAFEventData,new TypeToken<Map<String,String>>() {}.getType());
        Map<String, Object> eventValue = new HashMap<String, Object>();

        for(Map.Entry<String, String> entry : eventData.entrySet())
        {
            eventValue.put(entry.getKey(),entry.getValue());
        }
    }

}
