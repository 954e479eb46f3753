// Stand-in for the Unity Ads SDK (not served): it serves no ads.
// A banner load reports no fill to the banner listener.
package com.unity3d.services.banners;

import android.app.Activity;

public class UnityBanners {
    private static IUnityBannerListener bannerListener;

    public static void setBannerListener(IUnityBannerListener listener) {
        bannerListener = listener;
    }

    public static void destroy() {
    }

    public static void loadBanner(Activity activity, String placementId) {
        if (bannerListener != null) {
            bannerListener.onUnityBannerError("No banner for " + placementId);
        }
    }
}
