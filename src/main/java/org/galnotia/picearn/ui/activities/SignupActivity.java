/*
 * Sign-up screen that validates the form, posts the new account through createUser, and on code
 * "200" stores the user locally and opens the dashboard. ButterKnife fills the view fields and
 * routes both clicks to onClick once bind runs in onCreate, so the fields are null before that. A
 * progress dialog appears before the request is queued and is dismissed on every callback path.
 * The login link starts LoginActivity and finishes this screen, so Back does not return here.
 */
package org.galnotia.picearn.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import org.galnotia.picearn.R;
import org.galnotia.picearn.data.api.Api;
import org.galnotia.picearn.data.api.RetrofitClient;
import org.galnotia.picearn.models.SignUpResponse;
import org.galnotia.picearn.models.User;
import org.galnotia.picearn.ui.activities.login.LoginActivity;
import org.galnotia.picearn.utils.DateUtil;
import org.galnotia.picearn.utils.DialogUtils;
import org.galnotia.picearn.utils.InputValidation;
import org.galnotia.picearn.utils.LoginPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupActivity extends AppCompatActivity {

    @BindView(R.id.fullNameEt)
    EditText fullNameEt;
    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.mobileNoEt)
    EditText mobileNoEt;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.refferalCodeEt)
    EditText refferalCodeEt;
    @BindView(R.id.signUpBtn)
    Button signUpBtn;

    /**
     * One handler serves both views; the view id picks sign-up or navigation to login.
     */
    @OnClick({R.id.loginTv, R.id.signUpBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signUpBtn:
                signUp();
                break;

            case R.id.loginTv:
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Binding must follow setContentView, because the lookups search the layout just set.
        ButterKnife.bind(this);
    }

    private void signUp() {
        // The referral code is optional; the other four fields are required
        if (InputValidation.isNullOrEmpty(fullNameEt) || InputValidation.isNullOrEmpty(emailEt)
                || InputValidation.isNullOrEmpty(mobileNoEt) || InputValidation.isNullOrEmpty(passwordEt)) {
            return;
        }
        // The email format is checked only once all four required fields are non-empty.
        if (!InputValidation.isValidEmail(emailEt)) {
            return;
        }

        String fullName = fullNameEt.getText().toString();
        String email = emailEt.getText().toString();
        String mobile = mobileNoEt.getText().toString();
        String password = passwordEt.getText().toString();
        // Placeholder values: the server receives this text, and the same bio is saved locally.
        String bio = "Not written Yet";
        String profileUrl = "N/A";
        String refferalCode = refferalCodeEt.getText().toString();
        // The joining date is taken from the device clock at the moment of submission.
        String joiningDate = DateUtil.getDatetime();


        Api api = RetrofitClient.getInstance().getApi();
        Call<SignUpResponse> call = api.createUser(fullName, email, mobile,
                password, bio, profileUrl, refferalCode, joiningDate);

        // The dialog is shown after the call is built but before it is queued, so every callback
        // path below must dismiss it.
        DialogUtils.showProgressDialog(this, "Sign Up");

        Callback<SignUpResponse> callback = new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                // Logging runs before the success check; on a non-2xx reply the body is null and
                // Gson writes "null".
                Log.d("TAG_DEBUG", new Gson().toJson(response.body()));
                SignUpResponse signUpResponse = response.body();
                if (response.isSuccessful()) {
                    // Codes are compared as strings. Only "200" signs the user in; "300", "100",
                    // "600" and any other code all dismiss the dialog and show the server's
                    // message.
                    if (response.body().getErrorCode().equals("200")) {
                        User user = new User();
                        // The user id and referral code come from the server reply, not the form,
                        // so a typed referral code is not what gets stored.
                        user.setUserId(String.valueOf(signUpResponse.getUserId()));
                        user.setFullName(fullName);
                        user.setEmail(email);
                        user.setMobile(mobile);
                        user.setPassword(password);
                        user.setReferalCode(signUpResponse.getReferalCode());
                        user.setBio(bio);
                        // The user is saved before the dashboard starts, so LoginPreferences
                        // already holds the id that AppRepository reads.
                        LoginPreferences.saveUser(getApplicationContext(), user);
                        DialogUtils.dismissProgressDialog();
                        startActivity(new Intent(getApplicationContext(), DashBoardActivity.class));
                        Toast.makeText(SignupActivity.this, signUpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // Finishing removes sign-up from the back stack once the dashboard is
                        // open.
                        SignupActivity.this.finish();
                    } else if (response.body().getErrorCode().equals("300")) {
                        DialogUtils.dismissProgressDialog();
                        Toast.makeText(SignupActivity.this, signUpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (response.body().getErrorCode().equals("100")) {
                        DialogUtils.dismissProgressDialog();
                        Toast.makeText(SignupActivity.this, signUpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (response.body().getErrorCode().equals("600")) {
                        DialogUtils.dismissProgressDialog();
                        Toast.makeText(SignupActivity.this, signUpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        DialogUtils.dismissProgressDialog();
                        Toast.makeText(SignupActivity.this, signUpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx reply only closes the dialog and shows no message.
                    DialogUtils.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                // Reached on network or parsing failure, when there is no response object at all.
                Toast.makeText(SignupActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("ERROR", "" + t.getMessage());
                DialogUtils.dismissProgressDialog();
            }
        };
        call.enqueue(callback);
    }
}
