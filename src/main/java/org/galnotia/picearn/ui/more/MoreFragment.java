/*
 * Backs the More screen. Five cards bound by ButterKnife route taps to onClick, which opens the
 * rules, privacy or store page in a browser, logs the user out, or shares a referral message. When
 * the view is made, Unity Ads is initialized, the banner listener is registered and a banner is
 * loaded into unity_banner_container. The rules and refer actions first try to show a Unity
 * interstitial.
 */
package org.galnotia.picearn.ui.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import org.galnotia.picearn.R;
import org.galnotia.picearn.ui.activities.login.LoginActivity;
import org.galnotia.picearn.utils.AppUtils;
import org.galnotia.picearn.utils.LoginPreferences;

public class MoreFragment extends Fragment {

    private MoreViewModel mViewModel;
    @BindView(R.id.logOutCv)
    CardView logOutCv;
    @BindView(R.id.privacyCv)
    CardView privacyCv;
    @BindView(R.id.rulesCv)
    CardView ruleCv;
    @BindView(R.id.rateCv)
    CardView rateCv;
    @BindView(R.id.referCv)
    CardView referCv;

    /**
     * Holds at most one banner view at a time, because the banner listener empties it before
     * adding a newly loaded one.
     */
    private LinearLayout unity_banner_container;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root =  inflater.inflate(R.layout.more_fragment, container, false);
        // Fills the five CardView fields from root and attaches the debounced click listeners that
        // call onClick.
        ButterKnife.bind(this,root);

        //Init Unity banner
        unity_banner_container = root.findViewById(R.id.unity_banner_container);
        UnityAds.initialize(getActivity(), "UNITY_GAME_ID",
                AppUtils.testMode);
        // The listener must be registered before loadBanner is called, so a loaded banner has a
        // container to be placed in.
        initUnityBannerAds();
        displayUnityBannerAds();

        //Load Interstitial
        UnityInterstitialListener unityInterstitialAdsLister = new UnityInterstitialListener();
        // This second initialize call passes the listener that logs interstitial errors.
        UnityAds.initialize(getActivity(), "UNITY_GAME_ID", unityInterstitialAdsLister, AppUtils.testMode);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MoreViewModel has no members, so this only creates or retrieves an empty instance scoped
        // to this fragment.
        mViewModel = ViewModelProviders.of(this).get(MoreViewModel.class);
    }

    @OnClick({R.id.rulesCv, R.id.privacyCv, R.id.rateCv, R.id.logOutCv, R.id.referCv})
    public void onClick(View view) {
        // One ACTION_VIEW intent serves the three web cases; logout and refer build their own
        // intents and leave this one unused.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        switch (view.getId()) {
            case R.id.rulesCv:
                // The interstitial is tried before the rules page opens; if it is not ready, the
                // page opens without it.
                displayUnityInterstitialAd();
                intent.setData(Uri.parse("https://app-site.example/rules/"));
                startActivity(intent);
                break;
            case R.id.privacyCv:
                intent.setData(Uri.parse("https://app-site.example/privacy-policy/"));
                startActivity(intent);
                break;
            case R.id.rateCv:
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.galnotia.picearn&hl=en"));
                startActivity(intent);
                break;
            // Clears the stored user, opens login and finishes the host activity, so Back does not
            // return to the signed-in screens.
            case R.id.logOutCv:
                LoginPreferences.clearUser(getContext());
                Intent loginActivity = new Intent(getActivity(), LoginActivity.class);
                startActivity(loginActivity);
                getActivity().finish();
                break;
            case R.id.referCv:
                displayUnityInterstitialAd();
                referToFriend();
                break;
        }
    }

    /**
     * Sends a plain-text ACTION_SEND intent carrying the store link and the user's referral code
     * from LoginPreferences; the system picks the receiving app.
     */
    private void referToFriend() {
        Intent referIntent = new Intent();
        referIntent.setAction(Intent.ACTION_SEND);
        referIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: \nhttps://play.google.com/store/apps/details?id=org.galnotia.picearn&hl=en\n Use My Referal code to get free points on signup " +
                "\nHere is my Referal code\n" +LoginPreferences.getUserRefCode(getActivity()));
        referIntent.setType("text/plain");
        getActivity().startActivity(referIntent);
    }

    /**
     * Acts only on errors, by logging them; ready, start and finish events are ignored.
     */
    private class UnityInterstitialListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String zoneId) {
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Log.d("TAG", error.toString());
        }
    }

    /**
     * Registers one global banner listener with UnityBanners. A loaded banner view replaces
     * whatever the container held, and errors are logged.
     */
    private void initUnityBannerAds() {
        IUnityBannerListener unityBannerListenerBanner = new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                unity_banner_container.removeAllViews();
                unity_banner_container.addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {

            }

            @Override
            public void onUnityBannerShow(String placementId) {
                Log.d("TAG", "Showing Banner");
            }

            @Override
            public void onUnityBannerClick(String placementId) {

            }

            @Override
            public void onUnityBannerHide(String placementId) {

            }

            @Override
            public void onUnityBannerError(String message) {
                Log.d("TAG", message);
            }
        };

        UnityBanners.setBannerListener(unityBannerListenerBanner);
    }

    /**
     * Destroys any existing banner before loading, so repeated calls leave a single banner.
     */
    private void displayUnityBannerAds() {
        UnityBanners.destroy();
        UnityBanners.loadBanner(getActivity(), getString(R.string.unity_banner_id));
    }

    /**
     * Starts a load for the interstitial placement and shows it only if the SDK already reports it
     * ready at that moment. Otherwise nothing is shown and the caller carries on.
     */
    public void displayUnityInterstitialAd() {
        UnityAds.load(getString(R.string.unity_interstitial_id));
        if(UnityAds.isReady(getString(R.string.unity_interstitial_id))) {
            UnityAds.show(getActivity(), getString(R.string.unity_interstitial_id));
        }
    }
}
