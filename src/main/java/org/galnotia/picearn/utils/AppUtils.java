/*
 * Holds app-wide constants: log tags, the "loading", "success" and "cancel" state labels, the
 * feed, rules, privacy and store page URLs, and Unity settings.
 */
package org.galnotia.picearn.utils;

public class AppUtils {

    public static final String TAG_DEBUG = "TAG_DEBUG";

    public static final String TAG = "TAG";
    /**
     * State labels are plain strings, so callers must match them exactly with equals.
     */
    public static final String LOADING = "loading";
    public static final String SUCCESS = "success";
    public static final String CANCEL ="cancel";

    public static final String FEED_URL = "https://feed-host.example/picearn/";
    public static final String RULES_URL = "https://info-site.example/rules-for-picearn-app/amp/";
    public static final String PRIVACY_POLICY_URL = "https://info-site.example/privacy-policy-for-picearn-app/";
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=org.galnotia.picearn&hl=en";

    public static final String unityGameID = "YOUR_UNITY_GAME_ID";
    public static final Boolean testMode = false;
}
