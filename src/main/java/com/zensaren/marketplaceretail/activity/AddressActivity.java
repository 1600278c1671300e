/*
 * Shows the signed-in customer's saved addresses, either to manage them or, when the caller asks
 * for it through the mode extra, to pick one and return it. onCreate reads the mode and binds an
 * adapter to the single shared list addressListModels. onResume then refills that list from the
 * server each time the screen comes back. The adapter's callbacks lead to three paths: select
 * returns a result, edit opens AddAddressActivity, and delete asks for confirmation and then sends
 * a delete request. Every change to the shared list is followed by notifyDataSetChanged so the
 * adapter matches it.
 */
package com.zensaren.marketplaceretail.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.adapters.AddressAdapter;
import com.zensaren.marketplaceretail.model.AddressListModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.CustomerAddressList;
import com.zensaren.marketplaceretail.model.networkModel.SaveCustomerAddress;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvResList;
import com.zensaren.marketplaceretail.storage.AppData;
import com.zensaren.marketplaceretail.utils.AlertDialogClass;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressActivity extends BaseActivity implements AddressAdapter.AddressListener {
    /**
     * Callers send these through PASS_MODE. A value of 1 means the caller waits for a chosen
     * address back through setResult; 0 means plain viewing and editing.
     */
    public static final int MODE_SELECTABLE = 1, MODE_DEFAULT = 0;
    /**
     * The extra key is prefixed with the class's simple name, so it reads as
     * "AddressActivity.mode".
     */
    public static final String PASS_MODE = AddressActivity.class.getSimpleName() + ".mode";
    private TextView textViewTitle;
    private ImageView ivBack;
    private RecyclerView rvAddressList;
    private Button btnAddAddress;
    private AddressAdapter addressAdapter;
    private int mode;
    /**
     * The adapter holds this list by reference, so clearing or adding here changes what it shows.
     * Each such change must be followed by notifyDataSetChanged.
     */
    private List<AddressListModel> addressListModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ivBack = findViewById(R.id.ivClose);
        rvAddressList = findViewById(R.id.rvAddressList);
        btnAddAddress = findViewById(R.id.btnAddAddress);
        textViewTitle = findViewById(R.id.text_address);

        // A missing extra falls back to MODE_DEFAULT. Any other number keeps the layout's own
        // title and gives a non-selectable list, because the adapter flag is true only for
        // MODE_SELECTABLE.
        mode = getIntent().getIntExtra(PASS_MODE, MODE_DEFAULT);
        if (mode == MODE_SELECTABLE) {
            textViewTitle.setText(R.string.deliver_to);
        } else if (mode == MODE_DEFAULT) {
            textViewTitle.setText(R.string.my_addresses);
        }
        addressListModels = new ArrayList<>();
        // The boolean tells the adapter whether rows act as selectable choices.
        addressAdapter = new AddressAdapter(this, mode == MODE_SELECTABLE, addressListModels, this);

        rvAddressList.setLayoutManager(new LinearLayoutManager(this));
        rvAddressList.setAdapter(addressAdapter);
        handleEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reload runs on the first resume after onCreate and again on every return, for
        // example from AddAddressActivity, so new or edited addresses show up without passing
        // results back.
        loadSavedAddress();
    }

    private void handleEvents() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor opens in add mode with no result expected; the new address appears
                // through the reload in onResume.
                startActivity(new Intent(AddressActivity.this, AddAddressActivity.class).putExtra(AddAddressActivity.SET_MODE, AddAddressActivity.MODE_ADD));
            }
        });
    }

    private void loadSavedAddress() {
        // Clearing first stops repeated resumes from adding the same entries twice. The list stays
        // empty until the response arrives, and the adapter is told at once so no old row is shown.
        addressListModels.clear();
        addressAdapter.notifyDataSetChanged();
        String languageCode = AppData.getInstance().getLanguageModel(AddressActivity.this).LanguageCode;
        // The list request uses 0 as its first value, the logged-in customer's id, and mode "S".
        CustomerAddressList customerAddressList = new CustomerAddressList(0, AppData.getInstance().getUserLogin(this).customerID, new BaseObject(languageCode, "S"));
        Call<SrvResList<AddressListModel>> call = RetrofitClient.getInterface().customerAddressList(customerAddressList);
        call.enqueue(new Callback<SrvResList<AddressListModel>>() {
            @Override
            public void onResponse(Call<SrvResList<AddressListModel>> call, Response<SrvResList<AddressListModel>> response) {
                if (response.isSuccessful()) {
                    // Only status code 1 fills the list. Any other code shows a toast and leaves
                    // the list empty from the earlier clear.
                    if (response.body().getStatusCode() == 1) {
                        Log.e("Tag", "Response =" + new Gson().toJson(response.body()));
                        addressListModels.addAll(response.body().getData());
                        Log.e("Tag", "Address List Model =" + new Gson().toJson(addressListModels));
                    } else {
                        Toast.makeText(getApplicationContext(), "No Address Found", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // For a non-2xx HTTP response, a single-button dialog shows the HTTP reason
                    // phrase.
                    AlertDialogClass.AlertDialogSingleButton("", response.message(), AddressActivity.this);
                }
                // Notify on every HTTP outcome for the rows that came in; the clear before the
                // request was already notified.
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SrvResList<AddressListModel>> call, Throwable t) {
                // On a network failure the dialog shows the error. The list stays cleared, as it
                // was already notified before the request.
                AlertDialogClass.AlertDialogSingleButton("", t.getLocalizedMessage(), AddressActivity.this);
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onAddressSelected(int position) {
        // In MODE_DEFAULT, tapping a row does nothing here.
        if (mode == MODE_SELECTABLE) {
            // The chosen model goes back under the "data" extra. The caller reads it in its
            // activity-result handling.
            setResult(RESULT_OK, new Intent().putExtra("data", addressListModels.get(position)));
            finish();
        }
    }

    @Override
    public void onEditAddressSelected(int position) {
        Intent mIntent = new Intent(this, AddAddressActivity.class);
        mIntent.putExtra(AddAddressActivity.SET_MODE, AddAddressActivity.MODE_EDIT);
        mIntent.putExtra(AddAddressActivity.EXTRA_ADDRESS, addressListModels.get(position));
        startActivity(mIntent);
        // This screen finishes straight after starting the editor, so the editor returns to
        // whatever was below this screen, not to this list.
        finish();
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteAddressSelected(int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.are_sure_to_delete));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // The position is looked up only when the user confirms. The row that is sent is
                // the one at that index when "yes" is pressed.
                AddressListModel addressListModel = addressListModels.get(position);
                Log.e("Tag", "Delete =" + new Gson().toJson(addressListModel));
                callAddressDeleteApi(addressListModel, position);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    private void callAddressDeleteApi(AddressListModel model, int position) {
        SaveCustomerAddress addressModel = new SaveCustomerAddress();
        BaseObject baseObject = new BaseObject();
        baseObject.setLangCode(AppData.getInstance().getLanguageModel(this).LanguageCode);
        // Mode "D" on the same save endpoint asks the server to delete the address whose detail id
        // is set below.
        baseObject.setMode("D");
        addressModel.setCustomerAddressDtlID(Integer.valueOf(model.getCustomer_Address_Dtl_ID()));
        addressModel.setCustomerID(AppData.getInstance().getUserLogin(this).customerID);
        addressModel.setBaseObject(baseObject);
        Call<ResponseBody> call = RetrofitClient.getInterface().saveCustomerAddress(addressModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The raw body is parsed by hand, and "statuscode" is compared as the string
                    // "1". A null body, invalid JSON or a missing key is caught below, logged,
                    // shown as a toast, and leaves the list unchanged.
                    String responseBody = response.body().string();
                    Log.e("Tag", "Response Delete Address=" + responseBody);
                    JSONObject jsonObject = new JSONObject(responseBody);
                    if (jsonObject.getString("statuscode").equals("1")) {
                        // Removes the deleted entry itself; its position may have changed since
                        // deletion was requested.
                        addressListModels.remove(model);
                        addressAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(AddressActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only shows a toast, and the list keeps the row.
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }
}
