/*
 * Verifies a one-time code sent to the contact passed in the intent, then either sends a new user
 * to profile creation or stores the returned login. onCreate requires the contact extra and sets
 * up the OTP field and the resend link. Completing the field triggers verifyOTP, and the resend
 * link calls sendMobileNo again with the same contact. Both requests run asynchronously through
 * Retrofit, and only a successful verification closes the screen.
 */
package com.zensaren.marketplaceretail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.SendOTP;
import com.zensaren.marketplaceretail.model.networkModel.VerifyOTP;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvRes;
import com.zensaren.marketplaceretail.storage.AppData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOTPActivity extends BaseActivity {
    /**
     * Intent extra key built from the simple class name, giving "VerifyOTPActivity.contact";
     * callers must put the contact under this key.
     */
    public static final String PASS_CONTACT = VerifyOTPActivity.class.getSimpleName() + ".contact";
    private String contact;
    private OtpView otpView;
    private TextView textViewInfo;
    private TextView textViewResend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_o_t_p);
        // The contact is required, so without it the activity fails at creation rather than
        // sending requests with a null number.
        if ((contact = getIntent().getStringExtra(PASS_CONTACT)) == null) {
            throw new RuntimeException("No contact founnd");
        }
        textViewInfo = findViewById(R.id.tvOtpSentTo);
        otpView = findViewById(R.id.otp_view);
        textViewInfo.setText(getString(R.string.otp_msg) + " " + contact);
        textViewResend = findViewById(R.id.tvResendOtp);
        handleEvents();
    }

    private void handleEvents() {
        // Fires once the OtpView holds all its digits, so verification needs no separate submit
        // button.
        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                verifyOTP(otp);
            }
        });
        textViewResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMobileNo(contact);
            }
        });
    }

    private void verifyOTP(String otp) {
        Call<SrvRes<UserLoginModel>> srvCall = RetrofitClient.getInterface().getVerifyOTP(new VerifyOTP(contact, otp, "",
                new BaseObject("E")));
        srvCall.enqueue(new Callback<SrvRes<UserLoginModel>>() {
            @Override
            public void onResponse(Call<SrvRes<UserLoginModel>> call, Response<SrvRes<UserLoginModel>> response) {
                if (response.isSuccessful()) {
                    // Status code 1 means success. Any other code, or a null body, leaves the
                    // screen open with no message so the user can try again.
                    if (response.body() != null && response.body().getStatusCode() == 1) {
                        String customerId = response.body().getData().customerID;
                        // A null or empty customerID means the number has no account yet, so the
                        // user goes to EditProfileActivity in mode "A" with the number and the
                        // server's registration ID.
                        if (customerId == null || customerId.length() == 0) {
                            startActivity(new Intent(getApplicationContext(), EditProfileActivity.class)
                                    .putExtra(EditProfileActivity.PASS_MODE, "A")
                                    .putExtra(EditProfileActivity.PASS_MOBILE, contact)
                                    .putExtra(EditProfileActivity.PASS_REGISTRATION_ID, response.body().getData().registrationID));
                        } else {
                            UserLoginModel userLoginModel = response.body().getData();
                            // The number from the intent is copied in before saving, so the stored
                            // login holds the contact the user entered.
                            userLoginModel.MobileNumber = contact;
                            AppData.getInstance().setUserLogin(getApplicationContext(), userLoginModel);
                        }
                        // Runs in both branches, so the OTP screen does not stay in the back stack
                        // behind profile creation.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<SrvRes<UserLoginModel>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }

    private void sendMobileNo(String mobileNumber) {
        // Requests a new code for the same contact. The response does not change the screen; only
        // a transport failure is shown, as a toast.
        Call<SrvRes<String>> srvCall = RetrofitClient.getInterface().getSendOTP(new SendOTP(mobileNumber,
                new BaseObject("A")));
        srvCall.enqueue(new Callback<SrvRes<String>>() {
            @Override
            public void onResponse(Call<SrvRes<String>> call, Response<SrvRes<String>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    response.body().getStatusCode();
                }
            }

            @Override
            public void onFailure(Call<SrvRes<String>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }
}
