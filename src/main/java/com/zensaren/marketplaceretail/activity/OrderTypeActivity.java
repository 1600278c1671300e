/*
 * Lets the user choose an order type from a server list and returns RESULT_OK once a type is
 * chosen, along with a location when that type needs one. onCreate attaches an adapter to the
 * still-empty orderTypeListModels list and calls getAppSettings. getAppSettings stores the
 * settings in AppData and, only on success, chains to getOrderTypeList, which refills that same
 * list and refreshes the adapter. A loading spinner covers both requests. Picking a type saves it
 * in AppData, and then either finishes at once or opens a location screen whose OK result is
 * passed on to the caller. Both requests read the front and language models that onCreate loads.
 */
package com.zensaren.marketplaceretail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.forms.sti.progresslitieigb.ProgressLoadingJIGB;
import com.google.gson.Gson;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.adapters.OrderTypeAdapter;
import com.zensaren.marketplaceretail.model.AppSettingModel;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.LanguageModel;
import com.zensaren.marketplaceretail.model.OrderTypeListModel;
import com.zensaren.marketplaceretail.model.networkModel.GetAppSettings;
import com.zensaren.marketplaceretail.model.networkModel.Ordertype;
import com.zensaren.marketplaceretail.retrofit_one.ConstantClass;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvRes;
import com.zensaren.marketplaceretail.retrofit_one.SrvResList;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderTypeActivity extends BaseActivity implements OrderTypeAdapter.OrderTypeListener {

    /**
     * Public request code; this class does not read it itself.
     */
    public static final int REQUEST_CODE = 2;
    LanguageModel languageModel;
    FrontListModel frontListModel;
    private RecyclerView recyclerView;

    private OrderTypeAdapter adapter;
    /**
     * The adapter holds this exact list instance, so it is cleared and refilled in place rather
     * than replaced; a new list object would leave the adapter showing the old one.
     */
    private List<OrderTypeListModel> orderTypeListModels = new ArrayList<>();

    private ImageView imageViewClose;
    private List<FrontListModel> frontListModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_type);
        frontListModel = AppData.getInstance().getFrontListModel(this);
        languageModel = AppData.getInstance().getLanguageModel(this);
        recyclerView = findViewById(R.id.rvAddressList);
        imageViewClose = findViewById(R.id.ivClose);
        // The activity is passed as the listener, so a tap on a row arrives at
        // onOrderTypeSelected.
        adapter = new OrderTypeAdapter(this, orderTypeListModels, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Settings are fetched first; the order type list is requested only after the settings
        // succeed.
        getAppSettings(frontListModel);
        handleEvents();
    }

    private void handleEvents() {
        imageViewClose.setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    private void getAppSettings(FrontListModel frontListModel) {
        // The spinner started here is stopped on every exit path: each failure branch below stops
        // it, and the success path leaves it running for getOrderTypeList to stop.
        ProgressLoadingJIGB.startLoading(this);
        // The request carries the setting type together with the company and front IDs of the
        // stored front model.
        RetrofitClient.getInterface().getAppSettings(
                new GetAppSettings(ConstantClass.SettingType, frontListModel.getCompanyID(), frontListModel.getFrontID(), "123456"))
                .enqueue(new Callback<SrvRes<AppSettingModel>>() {
                    @Override
                    public void onResponse(Call<SrvRes<AppSettingModel>> call, Response<SrvRes<AppSettingModel>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            Log.e("response__", "" + response.body().getData());
                            // Only a non-null data payload with status code 1 counts as success;
                            // the settings are saved before the list request that depends on them
                            // is sent.
                            if (response.body() != null && response.body().getData() != null && response.body().getStatusCode() == 1) {
                                AppData.getInstance().setAppSettings(getApplicationContext(), response.body().getData());
                                getOrderTypeList();
                            } else {
                                Log.e("response__else", "" + response.body());
                                // No list request follows this branch, so the spinner has to be
                                // stopped here.
                                ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
                            }
                        } else {
                            Log.e("response__else", "" + response.body());
                            ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
                        }
                    }

                    @Override
                    public void onFailure(Call<SrvRes<AppSettingModel>> call, Throwable t) {
                        Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        t.printStackTrace();
                        Log.e("onFailure", "" + t.getLocalizedMessage());
                        ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
                    }
                });
    }

    private void getOrderTypeList() {
        RetrofitClient.getInterface().getOrderTypeList(new Ordertype(languageModel.LanguageCode,
                frontListModel.getFrontID(), ConstantClass.SettingType, frontListModel.getCompanyID())).enqueue(new Callback<SrvResList<OrderTypeListModel>>() {
            @Override
            public void onResponse(Call<SrvResList<OrderTypeListModel>> call, Response<SrvResList<OrderTypeListModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The list is cleared before the null or empty check, so an empty reply shows
                    // an empty list rather than stale rows.
                    orderTypeListModels.clear();
                    Log.e("response__getOreList", "" + response.body().getData());
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        orderTypeListModels.addAll(response.body().getData());
                    }
                    // Runs on every successful reply, including an empty one, so the RecyclerView
                    // always matches the list.
                    adapter.notifyDataSetChanged();
                } else {
                    Log.e("response__els", "" + response.body());
                }
                // Runs for both successful and unsuccessful HTTP replies, ending the spinner that
                // getAppSettings started.
                ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
            }

            @Override
            public void onFailure(Call<SrvResList<OrderTypeListModel>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                t.printStackTrace();
                Log.e("onFailure", "" + t.getLocalizedMessage());
                ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
            }
        });
    }

    @Override
    public void onOrderTypeSelected(int position) {
        // The adapter position indexes directly into orderTypeListModels, the list the adapter
        // displays.
        OrderTypeListModel orderTypeList = orderTypeListModels.get(position);
        Log.e("Tag", "Order Type List =" + new Gson().toJson(orderTypeList));
        // The choice is saved before branching because later screens read it;
        // PaymentOptionActivity uses its default code as the order's DeliveryType.
        AppData.getInstance().setOrderTypeModel(this, orderTypeList);
            // Upper-casing the default code makes the match case-insensitive, so "kiotakeaway"
            // matches "KIOTAKEAWAY".
            if (orderTypeList.getDefaultCode().toUpperCase().equals("KIOTAKEAWAY")) { //take away
                // Take-away and home delivery both open SelectLocationActivity and pass along this
                // activity's intent action.
                startActivityForResult(new Intent(getApplicationContext(), SelectLocationActivity.class).setAction(getIntent().getAction()), SelectLocationActivity.REQUEST_CODE);
            } else if (orderTypeList.getDefaultCode().toUpperCase().equals("KIODELIVHERE")) { //Deliver Here
                startActivityForResult(new Intent(getApplicationContext(), DeliverAtActivity.class), DeliverAtActivity.REQUEST_CODE);
            } else if (orderTypeList.getDefaultCode().toUpperCase().equals("KIODINEIN")) { //Dine IN
                // Dine-in only shows a toast and leaves the screen open, and a code that matches
                // none of the five branches does nothing.
                Toast.makeText(getApplicationContext(), "Coming Soon...", Toast.LENGTH_LONG).show();
            } else if (orderTypeList.getDefaultCode().toUpperCase().equals("KIOHOMEDLVRY")) { //Home Delivery
                startActivityForResult(new Intent(getApplicationContext(), SelectLocationActivity.class).setAction(getIntent().getAction()), SelectLocationActivity.REQUEST_CODE);
            } else if (orderTypeList.getDefaultCode().toUpperCase().equals("KIOSELFPICK")) { //SELF PICKUP
                // Self pickup clears any stored location and returns RESULT_OK straight away,
                // without a location screen.
                AppData.getInstance().setMlocation(this, null);
                setResult(RESULT_OK);
                finish();
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from either child screen is passed up as OK and this screen closes, so the
        // caller receives a single result.
        if (resultCode == RESULT_OK) {
            if (requestCode == DeliverAtActivity.REQUEST_CODE || requestCode == SelectLocationActivity.REQUEST_CODE) {
                setResult(RESULT_OK);
                finish();
            }
        } else {
                // Any result other than OK from a child screen shows a toast and keeps this screen
                // open so the user can choose again.
                Toast.makeText(getApplicationContext(), "O" + "Cancelled", Toast.LENGTH_LONG).show();
        }
    }
}
