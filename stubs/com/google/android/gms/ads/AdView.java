// Stand-in for the Google Mobile Ads SDK (not served): it serves no ads.
package com.google.android.gms.ads;

public class AdView {
    public void loadAd(AdRequest request) {
    }
}
