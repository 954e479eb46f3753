/*
 * Lets a user request password recovery by email. A submit click checks the typed address and, if
 * it passes, sends it through the shared Retrofit API, with a progress dialog shown until the
 * reply or failure arrives. The server's message is then written into messageTv and made visible,
 * and tapping the email field hides it again. ButterKnife fills the views and click handling in
 * onCreate, so bind must run after setContentView.
 */
package org.galnotia.picearn.ui.activities.forgot;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import org.galnotia.picearn.R;
import org.galnotia.picearn.data.api.RetrofitClient;
import org.galnotia.picearn.models.RequestResponse;
import org.galnotia.picearn.utils.DialogUtils;
import org.galnotia.picearn.utils.InputValidation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

     @BindView(R.id.forgotPswEt)
     EditText forgotPswEt;

     @BindView(R.id.submitBtn)
     Button submitBtn;

     @BindView(R.id.messageTv)
     TextView messageTv;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_forgot_password);
          ButterKnife.bind(this);
     }

     /**
      * One handler serves both bound views and tells them apart by id.
      */
     @OnClick({R.id.submitBtn,R.id.forgotPswEt})
     public void onClick(View view) {
          if (view.getId() == R.id.submitBtn) {
               recoverPassword();


          } else if (view.getId() == R.id.forgotPswEt) {
               // Hides any earlier server message once the user goes back to edit the address.
               messageTv.setVisibility(View.GONE);
          }
     }

     private void recoverPassword() {
          // When the field is empty or not a valid email, no request is sent and no dialog
          // appears.
          if (!InputValidation.isNullOrEmpty(forgotPswEt) && InputValidation.isValidEmail(forgotPswEt)) {
               String email = forgotPswEt.getText().toString();

               passwordRecoveryRequest(email);


          }

     }

     private void passwordRecoveryRequest(String email) {
          // The dialog is dismissed in onFailure, and in onResponse whatever the HTTP status.
          DialogUtils.showProgressDialog(ForgotPasswordActivity.this,"Password recovery");

          RetrofitClient.getInstance().getApi().recoverPassword(email).enqueue(new Callback<RequestResponse>() {
               @Override
               public void onResponse(Call<RequestResponse> call, Response<RequestResponse> response) {

                    Log.d("TAG_DEBUG",new Gson().toJson(response.body()));
                    RequestResponse requestResponse=response.body();
                    DialogUtils.dismissProgressDialog();
                    // Only a 2xx reply shows anything; for other statuses the dialog simply
                    // closes. Within a 2xx reply, only error codes 200, 400 and 300 put the
                    // message on screen, and any other code leaves messageTv as it was.
                    if(response.isSuccessful()){


                         if(requestResponse.getErrorCode().equals("200")){

                              messageTv.setVisibility(View.VISIBLE);
                              messageTv.setText(requestResponse.getMessage());
                         }else if (requestResponse.getErrorCode().equals("400")) {

                              messageTv.setVisibility(View.VISIBLE);
                              messageTv.setText(requestResponse.getMessage());
                         }
                         else if (requestResponse.getErrorCode().equals("300")) {

                              messageTv.setVisibility(View.VISIBLE);
                         messageTv.setText(requestResponse.getMessage());
                         }
                    }
               }

               @Override
               public void onFailure(Call<RequestResponse> call, Throwable t) {
                    DialogUtils.dismissProgressDialog();
                    // Joining with an empty string turns a null exception message into the text
                    // null, so the toast never gets a null message.
                    Toast.makeText(ForgotPasswordActivity.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
               }
          });

     }
}
