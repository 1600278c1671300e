package com.zensaren.marketplaceretail.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.LanguageModel;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.SaveUserProfile;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvRes;
import com.zensaren.marketplaceretail.storage.AppData;
import com.zensaren.marketplaceretail.utils.MyValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits first name, last name and email, sends them to the server and stores the returned login in
 * AppData. Callers must pass PASS_MODE; PASS_MOBILE and PASS_REGISTRATION_ID may be absent and are
 * then sent or stored as null, except that mode "M" keeps the stored mobile number.
 */
public class EditProfileActivity extends BaseActivity {
    public static final String PASS_REGISTRATION_ID = EditProfileActivity.class.getSimpleName()+".registrationID";
    public static final String PASS_MOBILE = EditProfileActivity.class.getSimpleName()+".mobile";
    public static final String PASS_MODE = "mode";

    private String mode = null;
    private String contact = null;
    private String registrationID;
    private EditText editTextFirstName,editTextLastName,editTextEmail;
    private Button buttonSave;
    private UserLoginModel loginModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        mode = getIntent().getStringExtra(PASS_MODE);
        contact = getIntent().getStringExtra(PASS_MOBILE);

        // Later branches call mode.equals, so a missing mode extra stops the screen here instead
        // of failing later with a NullPointerException.
        if (mode==null){
            throw new RuntimeException("Mode not found");
        }
        editTextFirstName = findViewById(R.id.etFirsrName);
        editTextLastName = findViewById(R.id.etLastName);
        editTextEmail = findViewById(R.id.etEmailId);
        buttonSave = findViewById(R.id.btnSave);

        registrationID = getIntent().getStringExtra(PASS_REGISTRATION_ID);
        loginModel = AppData.getInstance().getUserLogin(this);

        // Only mode "M" prefills from the stored login, and it dereferences loginModel, so "M"
        // requires a saved login. Its caller passes no mobile number, so the stored one is kept.
        if (mode.equals("M")){
            contact = loginModel.MobileNumber;
            editTextFirstName.setText(loginModel.FirstName);
            editTextLastName.setText(loginModel.LastName);
            editTextEmail.setText(loginModel.email);
        }
        handleEvents();
    }

    private void handleEvents() {
        buttonSave.setOnClickListener(view -> checkData());
    }

    /**
     * Old errors are cleared first so a field fixed since the last tap no longer shows one. Fields
     * are checked top to bottom, and only the first invalid one gets the error and focus.
     */
    private void checkData() {
        editTextFirstName.setError(null);
        editTextLastName.setError(null);
        editTextEmail.setError(null);
        String name = editTextFirstName.getText().toString();
        String lastname = editTextLastName.getText().toString();
        String email = editTextEmail.getText().toString();

        if (!MyValidator.isValidField(editTextFirstName)){
            editTextFirstName.setError("Invalid field");
            editTextFirstName.requestFocus();
            return;
        }if (!MyValidator.isValidField(editTextLastName)){
            editTextLastName.setError("Invalid field");
            editTextLastName.requestFocus();
            return;
        }if (!MyValidator.isValidField(editTextEmail)){
            editTextEmail.setError("Invalid field");
            editTextEmail.requestFocus();
            return;
        }
        saveUserProfile(name,lastname,email);
    }

    private void saveUserProfile(String name, String lastname, String email) {
        LanguageModel languageModel = AppData.getInstance().getLanguageModel(this);
        // Without a language model there is no language code for the request, so nothing is sent.
        if (languageModel==null){
            Toast.makeText(getApplicationContext(),"Language Model",Toast.LENGTH_LONG).show();
            return;
        }
        String langCode = languageModel.LanguageCode;
        // Mode "A" sends an empty customer ID and mode "M" the stored one; any other mode sends
        // null.
        String customerID = null;
        if (mode.equals("A")){
            customerID = "";
        } else if (mode.equals("M")){
            customerID = loginModel.customerID;
        }
        RetrofitClient.getInterface().saveUserProfile(new SaveUserProfile(registrationID,
                customerID,
                name,
                lastname,
                email,
                new BaseObject(langCode,mode))).enqueue(new Callback<SrvRes<UserLoginModel>>() {
            @Override
            public void onResponse(Call<SrvRes<UserLoginModel>> call, Response<SrvRes<UserLoginModel>> response) {
                // Only status 1 with non-null data saves and closes the screen; any other answer
                // shows the server's message, with or without data.
                if (response.isSuccessful()&&response.body()!=null){
                    if (response.body().getStatusCode()==1&&response.body().getData()!=null){
                        loginModel = response.body().getData();
                        // The mobile number (from the intent, or the stored one in mode "M")
                        // is put on the returned model before storing, so it is kept even
                        // though the stored model is replaced.
                        loginModel.MobileNumber = contact;
                        AppData.getInstance().setUserLogin(getApplicationContext(),loginModel);
                        finish();
                    } else if ("DB_ERR_EMAIL_ID_EXIST".equals(response.body().getMessage())){
                        Toast.makeText(getApplicationContext(), "Email ID already Exists", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SrvRes<UserLoginModel>> call, Throwable t) {
                Toast.makeText(getApplicationContext(),t.getLocalizedMessage(),Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }
}
