/*
 * Lets the user choose a floor plan entry for the current order, in two steps. First, a mode "S"
 * request loads floor plan categories into the spinner. Then each spinner selection sends a mode
 * "L" request for that category's entries, which fill the RecyclerView. Both requests build the
 * same order-type, floor-plan-type and front fields from AppData. Tapping an entry stores it in
 * AppData, returns RESULT_OK and finishes; CuisineOutletTypeActivity later reads that stored floor
 * plan.
 */
package com.zensaren.marketplaceretail.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.adapters.DeliverAtAdapter;
import com.zensaren.marketplaceretail.model.FloorPlanListModel;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.GetFloorPlanList;
import com.zensaren.marketplaceretail.retrofit_one.ConstantClass;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvResList;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliverAtActivity extends AppCompatActivity implements DeliverAtAdapter.DeliverAtListener {
    private ImageView imageViewClose, imageViewScan;
    private RecyclerView recyclerView;
    private DeliverAtAdapter adapter;
    private Spinner spinnerCategory;
    /**
     * Spinner labels, built in the same order as floorPlanListModelsCategory so a spinner position
     * indexes that list directly.
     */
    private List<String> categoryStrings;
    /**
     * Categories come from the "S" request and back the spinner. Entries come from the "L" request
     * and back the adapter by reference.
     */
    private List<FloorPlanListModel> floorPlanListModelsCategory = new ArrayList<>();
    private List<FloorPlanListModel> floorPlanListModels = new ArrayList<>();
    public static final int REQUEST_CODE = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_at);
        imageViewClose = findViewById(R.id.ivClose);
        imageViewScan = findViewById(R.id.imgScan);
        spinnerCategory = findViewById(R.id.spinner_category);
        recyclerView = findViewById(R.id.recycler_view);
        handleEvents();
        // The RecyclerView is given an empty list now and is filled once a category is selected.
        recyclerView.setLayoutManager(new LinearLayoutManager(DeliverAtActivity.this));
        adapter = new DeliverAtAdapter(DeliverAtActivity.this, floorPlanListModels, this);
        recyclerView.setAdapter(adapter);
        Log.e("Tag", "Select FloorDoor =" + "Yes");
        callingFloorPlanAPI();
    }

    private void callingFloorPlanAPI() {
        GetFloorPlanList planList = new GetFloorPlanList();
        planList.OrderTypeValue = AppData.getInstance().getOrderTypeModel(DeliverAtActivity.this).getDefaultCode();
        planList.SalesTypeValue = ConstantClass.SalesTypeValue;
        // This is an exact, case-sensitive match on "KIODELIVHERE"; anything else counts as
        // dine-in.
        if (AppData.getInstance().getOrderTypeModel(DeliverAtActivity.this).getDefaultCode().equals("KIODELIVHERE")) {
            planList.FloorPlanType = ConstantClass.FloorPlanType_DELIVERHERE;
        } else {
            planList.FloorPlanType = ConstantClass.FloorPlanType_DINEIN;
        }

        FrontListModel frontListModel = AppData.getInstance().getFrontListModel(DeliverAtActivity.this);
        BaseObject baseObject = new BaseObject();
        baseObject.CreatedByCompanyID = frontListModel.getCompanyID();
        baseObject.CreatedByBranchID = frontListModel.getBranchID();
        baseObject.CreatedByOutletID = frontListModel.getOutletID();
        baseObject.CreatedByFrontID = frontListModel.getFrontID();
        // The POS id is always sent as "0". Mode "S" asks for the category level.
        baseObject.CreatedByPOSID = "0";
        baseObject.LangCode = AppData.getInstance().getLanguageModel(DeliverAtActivity.this).LanguageCode;
        baseObject.Mode = "S";
        planList.baseObject = baseObject;
        Call<SrvResList<FloorPlanListModel>> call = RetrofitClient.getInterface().getFloorPlanList(planList);
        call.enqueue(new Callback<SrvResList<FloorPlanListModel>>() {
            @Override
            public void onResponse(Call<SrvResList<FloorPlanListModel>> call, Response<SrvResList<FloorPlanListModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getStatusCode() == 1) {
                        // The categories are replaced only when the status is 1. The spinner gets
                        // a new adapter only for a non-empty list, so on an empty reply it keeps
                        // its old entries.
                        floorPlanListModelsCategory.clear();
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            floorPlanListModelsCategory.addAll(response.body().getData());
                            categoryStrings = new ArrayList<>();
                            for (FloorPlanListModel model : floorPlanListModelsCategory) {
                                categoryStrings.add(model.getFloorPlanName());
                            }
                            // Setting the adapter normally makes the spinner report position 0 as
                            // selected. That loads the first category's entries with no user
                            // action.
                            spinnerCategory.setAdapter(setSpinnerAdapter(categoryStrings));
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<SrvResList<FloorPlanListModel>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void handleEvents() {
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageViewScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position is used directly as an index into the category list. The size check
                // skips selections made before any categories have loaded.
                if (floorPlanListModelsCategory.size() > 0) {
                    String floorPlanId = floorPlanListModelsCategory.get(position).getFloorPlanID();
                    callingFloorPlanLModeAPI(floorPlanId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the same request as callingFloorPlanAPI, but adds FloorPlanID and uses mode "L" to
     * get the entries of one category.
     */
    private void callingFloorPlanLModeAPI(String floorPlanID) {
        GetFloorPlanList planList = new GetFloorPlanList();
        planList.SalesTypeValue = ConstantClass.SalesTypeValue;
        planList.FloorPlanID = floorPlanID;
        planList.OrderTypeValue = AppData.getInstance().getOrderTypeModel(DeliverAtActivity.this).getDefaultCode();
        if (AppData.getInstance().getOrderTypeModel(DeliverAtActivity.this).getDefaultCode().equals("KIODELIVHERE")) {
            planList.FloorPlanType = ConstantClass.FloorPlanType_DELIVERHERE;
        } else {
            planList.FloorPlanType = ConstantClass.FloorPlanType_DINEIN;
        }

        FrontListModel frontListModel = AppData.getInstance().getFrontListModel(DeliverAtActivity.this);
        BaseObject baseObject = new BaseObject();
        baseObject.CreatedByCompanyID = frontListModel.getCompanyID();
        baseObject.CreatedByBranchID = frontListModel.getBranchID();
        baseObject.CreatedByOutletID = frontListModel.getOutletID();
        baseObject.CreatedByFrontID = frontListModel.getFrontID();
        baseObject.CreatedByPOSID = "0";
        baseObject.LangCode = AppData.getInstance().getLanguageModel(DeliverAtActivity.this).LanguageCode;
        baseObject.Mode = "L";
        planList.baseObject = baseObject;
        Call<SrvResList<FloorPlanListModel>> call = RetrofitClient.getInterface().getFloorPlanList(planList);
        call.enqueue(new Callback<SrvResList<FloorPlanListModel>>() {
            @Override
            public void onResponse(Call<SrvResList<FloorPlanListModel>> call, Response<SrvResList<FloorPlanListModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getStatusCode() == 1) {
                        // The entries are cleared and the adapter notified even when the reply is
                        // empty. Rows from a previously chosen category don't stay visible.
                        floorPlanListModels.clear();
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            floorPlanListModels.addAll(response.body().getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(Call<SrvResList<FloorPlanListModel>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private ArrayAdapter<String> setSpinnerAdapter(List<String> categoryStrings) {
        // A raw ArrayAdapter using Android's stock spinner row and dropdown layouts.
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, categoryStrings);
        adapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);
        return adapter;
    }

    @Override
    public void onFloorPlanSelected(int position) {
        // The choice goes back only through AppData. RESULT_OK is sent without a data Intent, so
        // callers read the stored model.
        AppData.getInstance().setFloorPlanListModel(this, floorPlanListModels.get(position));
        setResult(RESULT_OK);
        finish();
    }
}
