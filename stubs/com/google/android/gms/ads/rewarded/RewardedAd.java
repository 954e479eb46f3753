// Stand-in for the Google Mobile Ads SDK's rewarded ad (not served): the one ad that loads. Shown,
// it opens, reports one reward of 10 and closes.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    public static final int REWARD_AMOUNT = 10;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        loaded = true;
        callback.onRewardedAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(() -> REWARD_AMOUNT);
        callback.onRewardedAdClosed();
    }
}
