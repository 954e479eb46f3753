/*
 * Shows the signed-in user's profile, lets the user edit the full name, password or bio through a
 * dialog, and shows a Unity banner ad. onCreateView binds the views, observes the view model's
 * user data to fill the text views, then starts the ads. A card tap goes from onClick to
 * updateUserDialog, whose Update button passes the typed text to updateUserInfo. That method sends
 * it with Retrofit and, on a "200" reply, writes it into the matching text view and
 * LoginPreferences. The number `which` (1 name, 2 password, 3 bio) ties the dialog to the view and
 * preference it updates.
 */
package org.galnotia.picearn.ui.userinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import org.galnotia.picearn.R;
import org.galnotia.picearn.data.api.RetrofitClient;
import org.galnotia.picearn.models.RequestResponse;
import org.galnotia.picearn.models.User;
import org.galnotia.picearn.models.UserResponse;
import org.galnotia.picearn.utils.AppUtils;
import org.galnotia.picearn.utils.DialogUtils;
import org.galnotia.picearn.utils.LoginPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoFragment extends Fragment {

    private UserInfoViewModel mUserInfoViewModel;

    @BindView(R.id.userMobileTv)
    TextView userMobileTv;

    @BindView(R.id.userEmailTv)
    TextView userEmailTv;

    @BindView(R.id.userFNameTv)
    TextView userFNameTv;

    @BindView(R.id.userPasswordTv)
    TextView userPasswordTv;

    @BindView(R.id.userBioTv)
    TextView userBioTv;

    @BindView(R.id.userReferralTv)
    TextView userReferralTv;

    @BindView(R.id.rulesCv)
    CardView fNameCv;

    @BindView(R.id.emailCv)
    CardView emailCv;

    @BindView(R.id.mobileCv)
    CardView mobileCv;

    @BindView(R.id.passwordCv)
    CardView passwordCv;

    @BindView(R.id.bioCv)
    CardView bioCv;

    @BindView(R.id.referralCodeCv)
    CardView referralCodeCv;

    private LinearLayout unity_banner_container;


    /**
     * Holds the dialog last built by updateUserDialog; the Update button's listener reads it on
     * tap, which comes after create() has set it.
     */
    AlertDialog dialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile_info, container, false);
        // Must run before the observer or click handlers touch the @BindView fields; it fills them
        // from this view through UserInfoFragment_ViewBinding.
        ButterKnife.bind(this, view);

        unity_banner_container = view.findViewById(R.id.unity_banner_container);

        mUserInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        // Tied to the view's lifecycle, so updates stop once the view is destroyed; each new
        // UserResponse overwrites all six text views.
        mUserInfoViewModel.getUser().observe(getViewLifecycleOwner(), new Observer<UserResponse>() {
            @Override
            public void onChanged(UserResponse userResponse) {
                User user = userResponse.getUser();

                userFNameTv.setText(user.getFullName());
                userEmailTv.setText(user.getEmail());
                userMobileTv.setText(user.getMobile());
                userPasswordTv.setText(user.getPassword());
                userBioTv.setText(user.getBio());
                userReferralTv.setText(user.getReferalCode());
            }
        });

        // The SDK is initialized before the banner is loaded below.
        UnityAds.initialize(getActivity(), "YOUR_UNITY_GAME_ID", AppUtils.testMode);
        // The listener is set before loading so the loaded callback can place the banner.
        initUnityBannerAds();
        displayUnityBannerAds();

        return view;
    }


    @OnClick({R.id.rulesCv, R.id.mobileCv, R.id.passwordCv, R.id.bioCv, R.id.emailCv,R.id.referralCodeCv})
    public void onClick(View view) {
        // Email, mobile and referral code only show a toast; name, password and bio open the edit
        // dialog with codes 1, 2 and 3. The password dialog starts empty, while name and bio start
        // with the current text.
        switch (view.getId()) {
            case R.id.rulesCv:
                updateUserDialog(userFNameTv.getText().toString(), "fName", 1);
                break;
            case R.id.emailCv:
                Toast.makeText(getActivity(), "Could not change", Toast.LENGTH_SHORT).show();
                break;
            case R.id.mobileCv:
                Toast.makeText(getActivity(), "Could not change", Toast.LENGTH_SHORT).show();
                break;
            case R.id.passwordCv:
                updateUserDialog("", "password", 2);
                break;
            case R.id.bioCv:
                updateUserDialog(userBioTv.getText().toString(), "bio", 3);
                break;
            case R.id.referralCodeCv:
                Toast.makeText(getActivity(), "Could not change", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * data is the new value, type is the field key sent to the server and which picks the view and
     * preference. Example: bio edited to "Hi" gives updateUserInfo("Hi", "bio", 3); on a "200"
     * reply userBioTv shows "Hi" and setUserBio stores it.
     */
    private void updateUserInfo(String data, final String type, final int which) {
        // The reply may come after the user has left this screen, when getActivity() is null.
        Context context = getActivity();
        // Closed in both onResponse and onFailure, so the progress dialog goes away whichever
        // callback runs.
        DialogUtils.showProgressDialog(context, "Updating");

        RetrofitClient.getInstance().getApi().updateUserInfo(LoginPreferences.getUserId(getActivity()), data, type)
                .enqueue(new Callback<RequestResponse>() {
                    @Override
                    public void onResponse(Call<RequestResponse> call, Response<RequestResponse> response) {
                        Log.d("TAG_DEBUG", new Gson().toJson(response.body()));
                        final RequestResponse result = response.body();

                        // Dismissed before the checks so it also closes for unsuccessful HTTP
                        // responses.
                        DialogUtils.dismissProgressDialog();
                        if (response.isSuccessful()) {
                            // The error code is a string; a code other than "200" or "400" updates
                            // nothing and shows no message.
                            if (result.getErrorCode().equals("200")) {
                                if (which == 1) {
                                    userFNameTv.setText(data);
                                    LoginPreferences.setUserFName(context, data);
                                } else if (which == 2) {
                                    userPasswordTv.setText(data);
                                    LoginPreferences.setUserPassword(context, data);
                                } else if (which == 3) {
                                    userBioTv.setText(data);
                                    LoginPreferences.setUserBio(context, data);
                                }
                                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            if (result.getErrorCode().equals("400")) {
                                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RequestResponse> call, Throwable t) {
                        DialogUtils.dismissProgressDialog();
                        // String concatenation turns a null message into the text "null" rather
                        // than passing null.
                        Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.d("ERROR", "" + t.getMessage());
                    }
                });
    }

    private void updateUserDialog(String data, final String field, final int which) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent because the dialog supplies the window it goes in.
        View view_dialog = getLayoutInflater().inflate(R.layout.dialog_update_user, null);
        builder.setView(view_dialog);
        builder.setCancelable(true);

        final EditText userInfoET = view_dialog.findViewById(R.id.userInfoEt);
        final Button updateBtn = view_dialog.findViewById(R.id.updateUserBtn);

        userInfoET.setText(data);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is only queued here; the dialog closes at once and the result
                // arrives later through the callbacks.
                updateUserInfo(userInfoET.getText().toString(), field, which);
                dialog.dismiss();
            }
        });

        dialog = builder.create();
        dialog.show();
    }

    private void initUnityBannerAds(){
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // Clearing first keeps at most one banner in the container when another one loads.
                unity_banner_container.removeAllViews();
                unity_banner_container.addView(view);
            }

            @Override
            public void onUnityBannerShow(String s) {
                Log.d("TAG", "Showing Banner");
            }

            @Override
            public void onUnityBannerHide(String placementId) {

            }

            @Override
            public void onUnityBannerClick(String s) {

            }

            @Override
            public void onUnityBannerUnloaded(String s) {

            }

            @Override
            public void onUnityBannerError(String s) {
                Log.d("TAG",s);
            }
        });
    }

    private void displayUnityBannerAds(){
        //Via Unity API
        UnityBanners.destroy();
        UnityBanners.loadBanner(getActivity(), getString(R.string.unity_banner_id));
    }
}
