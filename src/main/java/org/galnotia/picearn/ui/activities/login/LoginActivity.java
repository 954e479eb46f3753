/*
 * Shows the sign-in form and sends the entered email and password through the shared Retrofit API.
 * If the reply has no error flag, it stores the returned user with LoginPreferences, opens the
 * dashboard and closes itself. Other clicks open the password-recovery screen, which stays above
 * this one, or the sign-up screen, which replaces it. A progress dialog covers the request until
 * the reply or failure arrives.
 */
package org.galnotia.picearn.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.galnotia.picearn.R;
import org.galnotia.picearn.data.api.RetrofitClient;
import org.galnotia.picearn.models.User;
import org.galnotia.picearn.models.UserResponse;
import org.galnotia.picearn.ui.activities.DashBoardActivity;
import org.galnotia.picearn.ui.activities.SignupActivity;
import org.galnotia.picearn.ui.activities.forgot.ForgotPasswordActivity;
import org.galnotia.picearn.utils.DialogUtils;
import org.galnotia.picearn.utils.InputValidation;
import org.galnotia.picearn.utils.LoginPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

     @BindView(R.id.submitBtn)
     Button logintBtn;

     /**
      * Holds the email address and is found by the id forgotPswEt; it must pass the email check
      * before login sends anything.
      */
     @BindView(R.id.forgotPswEt)
     EditText userNameEt;

     @BindView(R.id.passwordEt)
     EditText passwordEt;

     @BindView(R.id.signUpTv)
     TextView signUpTv;

     @BindView(R.id.signUpImg)
     ImageView signUpImg;

     @BindView(R.id.forgotPswTv)
     TextView forgotPswTv;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_login);
          ButterKnife.bind(this);

     }

     @OnClick({R.id.submitBtn, R.id.signUpTv, R.id.signUpImg, R.id.forgotPswTv})
     void onClick(View view) {
          switch (view.getId()) {
               case R.id.submitBtn:
                    login();
                    break;
               case R.id.forgotPswTv:
                    // The login screen is not finished, so Back from recovery returns here.
                    startActivity(new Intent(getApplicationContext(), ForgotPasswordActivity.class));
                    break;
               case R.id.signUpTv:
               // The text and the image share one branch and both open sign-up.
               case R.id.signUpImg: {
                    startActivity(new Intent(getApplicationContext(), SignupActivity.class));
                    // Finishing removes the login screen from the back stack, so Back from sign-up
                    // does not return to it.
                    finish();
               }
               break;
          }
     }

     private void login() {

          // Both fields must be non-empty and the first must be a valid email; otherwise the
          // method returns without a request or dialog.
          if (!InputValidation.isNullOrEmpty(userNameEt) && !InputValidation.isNullOrEmpty(passwordEt) && InputValidation.isValidEmail(userNameEt)) {
               String userName = userNameEt.getText().toString();
               String password = passwordEt.getText().toString();
               Call<UserResponse> call = RetrofitClient.getInstance().getApi().login(userName, password);
               // The dialog is shown before enqueue, so it is already up when any callback
               // dismisses it.
               DialogUtils.showProgressDialog(LoginActivity.this,"Sign in");
               call.enqueue(new Callback<UserResponse>() {
                    @Override
                    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                         if (response.isSuccessful()) {
                              // isIsError on the body's error response decides between success and
                              // the credentials message; a non-2xx status skips both and only
                              // closes the dialog.
                              if (!response.body().getErrorResponse().isIsError()) {
                                   //we have the LoginResponse
                                   User user = response.body().getUser();

                                   Log.d("TAG_DEBUG", user.toString());

                                   //storing values to shared preference
                                   LoginPreferences.saveUser(getApplicationContext(),user);

                                   //starting the dashboard activity
                                   Intent intent=new Intent(getApplicationContext(), DashBoardActivity.class);
                                   // The user is saved before this line, so the values are already
                                   // stored when the dashboard starts.
                                   startActivity(intent);
                                   finish();
                              } else {
                                   Toast.makeText(LoginActivity.this, "Invalid email or password", Toast.LENGTH_SHORT).show();
                              }

                         }

                         // Runs for every reply, after the navigation or the toast.
                         DialogUtils.dismissProgressDialog();

                    }

                    @Override
                    public void onFailure(Call<UserResponse> call, Throwable t) {
                         // A network or parsing failure gets a generic message, and the details go
                         // only to the log.
                         Toast.makeText(LoginActivity.this, "Unable to connect", Toast.LENGTH_SHORT).show();
                         Log.d("LOGIN_ERROR", "" + t.getMessage());
                         DialogUtils.dismissProgressDialog();
                    }
               });

          }
     }
}
