/*
 * Every parameter is a String, so a host that calls by name with text words, as UnityHost does,
 * picks a method by its name and argument count alone.
 */
package com.dalrerix.plugin;

/**
 * The calls that the game's scripts make by name on the launcher activity.
 */
public interface IUnityPlugin
{
    String GetChannelType();
    void OnUnityInit();
    void UpdateApp();
    void OpenReview();
    void ShowRewardAd(String adPlatform);
    void ExitGame();
    void Logout();
    void FCM(String user_id, String user_data);
    void ShowToast(String content);
    String GetVersionName();
    int GetVersionCode();
    void ThirdLogin(String login_type);
    void Pay(String product_id, String extra);
    void UploadGameRoleInfo(String jsonUserInfo);
    void OnUnityPause();
    void OnUnityResume();
}
