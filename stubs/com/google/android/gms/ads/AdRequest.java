// Stand-in for the Google Mobile Ads SDK (not served): it serves no ads.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code that a load without an ad reports. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
