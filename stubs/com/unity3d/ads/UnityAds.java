// Stand-in for the Unity Ads SDK (not served): it serves no ads.
// A load reports no fill to the listener given to initialize; nothing is ever ready to show.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    private static IUnityAdsListener listener;

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { NO_FILL }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
    }

    public static void load(String placementId) {
        if (listener != null) {
            listener.onUnityAdsError(UnityAdsError.NO_FILL, "No ad for " + placementId);
        }
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
