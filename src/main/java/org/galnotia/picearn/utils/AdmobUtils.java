/*
 * Wraps the Google Mobile Ads calls the app uses for interstitial, rewarded, banner and native
 * ads. Interstitial and rewarded ads each live in one static field shared by all callers, so the
 * load method must run before the matching show method, and both reload themselves when closed so
 * the next show has a fresh ad. When a rewarded ad grants its reward, the amount is posted to the
 * app's API through RetrofitClient along with the user id stored by LoginPreferences.
 */
package org.galnotia.picearn.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.galnotia.picearn.R;
import org.galnotia.picearn.data.api.RetrofitClient;
import org.galnotia.picearn.models.RequestResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmobUtils {

    /**
     * One interstitial for the whole app; loadInterstitialAds replaces it and showInterstitialAds
     * reads it, so a show before any load throws a NullPointerException.
     */
    private static InterstitialAd mInterstitialAd;

    //Rewarded ads
    private static RewardedAd rewardedAd;

    //Native Ad
    private static AdLoader adLoader;

    public static void loadInterstitialAds(Context context){

        // Each call builds a new InterstitialAd and drops the old one, including any ad already
        // loaded into it.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.ad_inter_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous: isLoaded stays false until the request finishes, so a show
        // right after this call does nothing.
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requests the next ad as soon as this one is dismissed, so the same object is
                // ready for the following showInterstitialAds call.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

        });

    }

    public static void showInterstitialAds(){
        // Skips silently when no ad has arrived yet; nothing retries or queues the show.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public static void bannerAdsForFragment(Context context,View view){

        // Starts SDK initialization; the completion callback is empty, so nothing waits for it.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

    }
    public static void bannerAdsForActivity(Context context,AdView mAdView){

        AdRequest adRequest = new AdRequest.Builder().build();

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // The request goes out right after initialize is started, without waiting for its
        // callback.
        mAdView.loadAd(adRequest);

    }

    public static void loadRewardedAds(Activity context){
        // Replaces the shared RewardedAd with a new one bound to this Activity and unit id,
        // dropping any ad already loaded.
        rewardedAd = new RewardedAd(context,
                context.getString(R.string.ad_rewarded_id));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

    }
    public static void showRewardedAd(Activity context){
        // If no rewarded ad is loaded yet, the call only logs and the user sees nothing.
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                }

                @Override
                public void onRewardedAdClosed() {
                    // Loads the next rewarded ad when the current one closes, using the same
                    // Activity that showed it.
                    loadRewardedAds(context);
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {

                    // Runs only when the SDK reports the reward as earned, not when the ad is
                    // merely opened or closed early.
                    Toast.makeText(context, "You earned 10 ponis"
                            , Toast.LENGTH_SHORT).show();
                    // The reward is credited on the server; the profile shows it when it next
                    // loads the points.
                    RetrofitClient.getInstance().getApi().rewardedAdsPoints(LoginPreferences.getUserId(context)
                            , String.valueOf(reward.getAmount())).enqueue(new Callback<RequestResponse>() {
                        @Override
                        public void onResponse(Call<RequestResponse> call, Response<RequestResponse> response) {
                        }

                        @Override
                        public void onFailure(Call<RequestResponse> call, Throwable t) {
                            // The user sees the raw exception message; the empty-string prefix
                            // turns a null message into the text "null" rather than passing null.
                            Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            };
            rewardedAd.show(context, adCallback);
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }
    }

    public static void loadNativeAd(Context context){
        // The loader lives in a static field, so a later call replaces it; loaded ads go to the
        // listener below.
        adLoader = new AdLoader.Builder(context, "ca-app-pub-3940256099942544/2247696110")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    }
                })
                .withAdListener(new AdListener() {
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();

        // Sends a single request; the native ad, if one arrives, is delivered to
        // onUnifiedNativeAdLoaded.
        adLoader.loadAd(new AdRequest.Builder().build());
    }


}
