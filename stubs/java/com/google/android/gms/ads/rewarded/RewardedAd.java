/*
 * Stand-in for Google Mobile Ads (not served here): a load answers on the main looper with a new
 * ad; showing it logs its unit id and grants the reward.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private final String adUnitId;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Log.d("Ads", "Rewarded ad shown: " + adUnitId);
        listener.onUserEarnedReward(new RewardItem() {
        });
    }
}
