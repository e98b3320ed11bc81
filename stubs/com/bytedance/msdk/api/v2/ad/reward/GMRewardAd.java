// GroMore ad SDK stand-in (not served): only what the plug-in calls.
// A load answers on the main thread after loadAd returns; a loaded ad plays once, to the end.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd
{
    private final String adUnitId;
    private GMRewardedAdListener listener;
    private boolean loaded;

    public GMRewardAd(Activity activity, String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onRewardVideoLoadFail(new AdError("empty ad unit id"));
                return;
            }
            loaded = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener)
    {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity)
    {
        if (!loaded) {
            listener.onRewardedAdShowFail(new AdError("no loaded ad to show"));
            return;
        }
        loaded = false;
        // Unlike GroMore, where the video plays while the user watches, this stub fires show,
        // reward, completion and close at once, before showRewardAd returns.
        listener.onRewardedAdShow();
        listener.onRewardVerify(new RewardItem());
        listener.onVideoComplete();
        listener.onRewardedAdClosed();
    }
}
