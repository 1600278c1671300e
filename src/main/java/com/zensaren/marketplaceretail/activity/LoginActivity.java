/*
 * Collects a mobile number, checks it with MyValidator and asks the server to send a one-time code
 * to it, using a BaseObject built from "A". On status 1 the number goes to VerifyOTPActivity under
 * PASS_CONTACT and this screen closes. Any other answer, an HTTP error or a failed call shows a
 * toast and keeps the screen open so the user can try again.
 */
package com.zensaren.marketplaceretail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.SendOTP;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvRes;
import com.zensaren.marketplaceretail.utils.MyValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    EditText etMobileNo;
    Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        etMobileNo = findViewById(R.id.etMobileNo);
        btnSend = findViewById(R.id.btnSend);

        handleEvents();
    }

    private void handleEvents() {
        btnSend.setOnClickListener(view-> checkData());
    }

    private void checkData() {
        etMobileNo.setError(null);
        String mobileData = etMobileNo.getText().toString();
        // The validator reads the EditText itself, not mobileData; the string read above is only
        // sent when the field passes.
        if (MyValidator.isValidField(etMobileNo)){
            sendMobileNo(mobileData);
        } else {
            etMobileNo.setError("Invalid Field");
        }
    }

    private void sendMobileNo(String mobileData) {
        RetrofitClient.getInterface().getSendOTP(new SendOTP(mobileData,
                new BaseObject("A"))).enqueue(new Callback<SrvRes<String>>() {
            @Override
            public void onResponse(Call<SrvRes<String>> call, Response<SrvRes<String>> response) {
                if (response.isSuccessful()&&response.body()!=null){
                    if (response.body().getStatusCode()==1){
                        // finish() after startActivity takes the login screen off the back stack,
                        // so going back from the code screen does not return here.
                        startActivity(new Intent(getApplicationContext(), VerifyOTPActivity.class).putExtra(VerifyOTPActivity.PASS_CONTACT,mobileData));
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // An HTTP error or an empty body shows the transport's status message rather
                    // than a server message.
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SrvRes<String>> call, Throwable t) {
                Toast.makeText(getApplicationContext(),t.getLocalizedMessage(),Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }
}
