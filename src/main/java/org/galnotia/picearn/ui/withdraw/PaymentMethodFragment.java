/*
 * Turns the user's earned point balance into a withdrawal request and shows a Unity banner ad. The
 * balance arrives as the "points" argument when the view is built. Tapping the PayPal or bKash
 * image checks it against a 100-point floor, records a method id and opens a dialog that asks for
 * account details. Confirming the dialog sends one asynchronous request through the shared
 * Retrofit client, and a progress dialog stays up until the server answers or the call fails. The
 * history button opens PaymentHistoryActivity instead.
 */
package org.galnotia.picearn.ui.withdraw;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import org.galnotia.picearn.R;
import org.galnotia.picearn.data.api.RetrofitClient;
import org.galnotia.picearn.models.RequestResponse;
import org.galnotia.picearn.utils.AppUtils;
import org.galnotia.picearn.utils.DateUtil;
import org.galnotia.picearn.utils.DialogUtils;
import org.galnotia.picearn.utils.InputValidation;
import org.galnotia.picearn.utils.LoginPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentMethodFragment extends Fragment {

    @BindView(R.id.bKashImg)
    ImageView bKashImg;
    @BindView(R.id.paypalImg)
    ImageView paypalImg;
    @BindView(R.id.historyBtn)
    Button historyBtn;

    /**
     * Stays -1 until a method image is tapped; it then holds 1 for PayPal or 2 for bKash, the ids
     * that paymentDetailDialog and withdrawPaymentRequest read.
     */
    private  int mWithdrawMethod = -1;
    /**
     * Balance read once from the fragment arguments. It is sent as the points figure and, divided
     * by ten, as the amount.
     */
    private double mPoints;

    private LinearLayout unity_banner_container;

    public PaymentMethodFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_payment_method, container, false);
        ButterKnife.bind(this,view);

        // getArguments() must be non-null here, so the fragment has to be created with a Bundle. A
        // Bundle without "points" yields 0.0, which then fails the 100-point check on every tap.
        mPoints = getArguments().getDouble("points");

        unity_banner_container=view.findViewById(R.id.unity_banner_container);

        // Sets up the ad SDK before the banner listener and the banner request below;
        // AppUtils.testMode is passed as the SDK's test-mode flag.
        UnityAds.initialize(getActivity(), "YOUR_UNITY_GAME_ID", AppUtils.testMode);
        initUnityBannerAds();
        displayUnityBannerAds();

        return view;
    }

    /**
     * One handler serves all three views, and ButterKnife wires the ids listed here to it.
     */
    @OnClick({R.id.paypalImg, R.id.bKashImg, R.id.historyBtn})
    void onClick(View view)
    {

        switch (view.getId())
        {
            case R.id.bKashImg:
                // A balance of exactly 100 is accepted; 99.5 is refused with a toast and no dialog
                // opens.
                if (this.mPoints >= 100){
                    this.mWithdrawMethod = 2;
                    paymentDetailDialog(getString(R.string.hint_bKash),getString(R.string.bkash),this.mWithdrawMethod);
                }
                else
                    Toast.makeText(getActivity(),"Minimum withdraw limit is 100 points",Toast.LENGTH_SHORT).show();
                break;
            case R.id.paypalImg:
                if (this.mPoints >= 100){
                    this.mWithdrawMethod = 1;
                    paymentDetailDialog(getString(R.string.hint_paypal),getString(R.string.paypal), this.mWithdrawMethod );
                }
                else
                    Toast.makeText(getActivity(),"Minimum withdraw limit is 100 points",Toast.LENGTH_SHORT).show();
                break;
            case R.id.historyBtn:
                startActivity(new Intent(getActivity().getApplicationContext(),PaymentHistoryActivity.class));
                break;
        }
    }

    /**
     * @param hint : edit text hint
     * @param method : Payment method: Paypal or Bkash
     * @param methodId : payment method id: 1 ->Paypal, 2->Bkash
     */
    public void paymentDetailDialog(String hint, String method, int methodId) {
        // The dialog is built fresh on every tap, so no account text carries over from an earlier
        // request.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_payment, null);

        builder.setTitle(method);
        builder.setCancelable(true);
        builder.setView(layoutView);
        // This later call overrides setCancelable(true) above, so a back press or an outside touch
        // does not close the dialog; only the two buttons do.
        builder.setCancelable(false);

        final EditText accountEt = layoutView.findViewById(R.id.accountEt);
        accountEt.setHint(hint);
        builder.setPositiveButton("Request Payment", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Empty input only shows a toast, and no request is sent.
                if (InputValidation.isNullOrEmpty(accountEt)) {
                    Toast.makeText(getActivity(), "Invalid input", Toast.LENGTH_SHORT).show();
                } else {
                    //make payment
                    withdrawPaymentRequest(methodId, accountEt.getText().toString());
                    // The request is queued before the dialog closes, and its result arrives later
                    // as a toast.
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void withdrawPaymentRequest(int methodId, String paymentDetails) {
        // The progress dialog stays up until one of the two callbacks below dismisses it.
        DialogUtils.showProgressDialog(getActivity(),"Making Payment Request");

        String userId = LoginPreferences.getUserId(getActivity());
        String points = String.valueOf(mPoints);
        // The amount is the balance divided by ten as a double, so 250 points are sent as "250.0"
        // points and "25.0" amount.
        String amount = String.valueOf(mPoints / 10 );
        String date = DateUtil.getDatetime();

        // Any id other than 1 becomes "BKash", so the -1 default would map there too.
        String withdrawMethod = methodId == 1 ? "PayPal" : "BKash" ;
        RetrofitClient.getInstance()
                .getApi()
                .withDrawPaymentRequest(userId,points,amount,date,null,"0",withdrawMethod,paymentDetails)
                .enqueue(new Callback<RequestResponse>() {
                    @Override
                    public void onResponse(Call<RequestResponse> call, Response<RequestResponse> response) {
                        DialogUtils.dismissProgressDialog();
                        // A non-2xx response shows nothing. A successful body's message reaches
                        // the user whether or not it is flagged as an error.
                        if (response.isSuccessful()){

                            if (!response.body().isErrorMessage()){
                                Toast.makeText(getActivity(),""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                            } else{
                                Toast.makeText(getActivity(),""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RequestResponse> call, Throwable t) {
                        DialogUtils.dismissProgressDialog();
                        Toast.makeText(getActivity(),""+t.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
    }


    //Unity ADs Banner
    private void initUnityBannerAds(){
        // The listener is global to UnityBanners. On load it replaces whatever the container holds
        // with the new banner view.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View bannerView) {
                unity_banner_container.removeAllViews();
                unity_banner_container.addView(bannerView);
            }
            @Override
            public void onUnityBannerShow(String placementId) {
                Log.d("TAG","Showing Banner");
            }
            @Override
            public void onUnityBannerError(String message) {
                Log.d("TAG",message);
            }
            @Override
            public void onUnityBannerClick(String placementId) { }
            @Override
            public void onUnityBannerHide(String placementId) { }
            @Override
            public void onUnityBannerUnloaded(String placementId) { }
        });
    }

    private void displayUnityBannerAds(){
        // Any banner already loaded is destroyed before a new one is requested. The loaded view
        // reaches the container only through the listener set in initUnityBannerAds, so that
        // method must run first.
        UnityBanners.destroy();
        UnityBanners.loadBanner(getActivity(),getString(R.string.unity_banner_id));
    }
}
