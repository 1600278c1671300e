/*
 * Lists the outlets that match the cuisine passed in the "Cuisines" extra. init reads the stored
 * location and the extra, then sends one outlet-list request filtered by that cuisine's dish type
 * id. The request also carries the stored floor plan, order type, front and language. A non-empty
 * answer fills outletListModels and sets a new HomeItemAdapter. Tapping an outlet opens
 * OutletMenuListActivity for it.
 */
package com.zensaren.marketplaceretail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.adapters.HomeItemAdapter;
import com.zensaren.marketplaceretail.model.MLocation;
import com.zensaren.marketplaceretail.model.OutletListModel;
import com.zensaren.marketplaceretail.model.OutletsModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.CuisinesTypeListModel;
import com.zensaren.marketplaceretail.model.networkModel.InGetOutletModel;
import com.zensaren.marketplaceretail.retrofit_one.ConstantClass;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvRes;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CuisineOutletTypeActivity extends BaseActivity implements HomeItemAdapter.HomeItemListener {
    private ImageView ivBack;
    private Context context;
    private HomeItemAdapter homeItemAdapter;
    /**
     * Filled only from a successful response. The RecyclerView gets no adapter until the first
     * non-empty result arrives.
     */
    private List<OutletListModel> outletListModels = new ArrayList<>();
    private RecyclerView rvOutlet;
    private MLocation mLocation;
    private CuisinesTypeListModel cuisinesTypeListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_type);
        init();
    }

    private void init() {
        context = this;
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> finish());
        rvOutlet = findViewById(R.id.rvOutlet);
        rvOutlet.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mLocation = AppData.getInstance().getMlocation(context);
        // Callers must put a CuisinesTypeListModel under "Cuisines". Its getDishTypeID value is
        // read without a null check when the request is built.
        cuisinesTypeListModel = (CuisinesTypeListModel) getIntent().getSerializableExtra("Cuisines");
        Log.e("Tag", "Cuisines  List In Activity=" + new Gson().toJson(cuisinesTypeListModel));
        getCuisinesOutletList(cuisinesTypeListModel);
    }

    private void getCuisinesOutletList(CuisinesTypeListModel cuisinesTypeListModel) {

        // The floor plan id stays an empty string when DeliverAtActivity has not yet stored a
        // floor plan in AppData.
        String floorPlanIDPass = "";
        if (AppData.getInstance().getFloorPlanListModel(context) != null) {
            floorPlanIDPass = AppData.getInstance().getFloorPlanListModel(context).getFloorPlanID();
        }
        String orderType = AppData.getInstance().getOrderTypeModel(context).getDefaultCode();
        Log.e("Tag", "Order Type Value =" + orderType);
        String floorPlanType = ConstantClass.FloorPlanType_DINEIN;
        // The order code is upper-cased before it is compared, so "kiodelivhere" also selects the
        // deliver-here floor plan type. Every other code gets dine-in.
        if (orderType.toUpperCase().equals(ConstantClass.KIODELIVHERE)) {
            floorPlanType = ConstantClass.FloorPlanType_DELIVERHERE;
        }
        // The base object carries "0", the stored front id, the language code, and mode "C".
        BaseObject baseObject = new BaseObject("0", AppData.getInstance().getFrontListModel(context).getFrontID(),
                AppData.getInstance().getLanguageModel(context).LanguageCode, "C");
        InGetOutletModel outletModel = new InGetOutletModel(floorPlanIDPass, orderType, floorPlanType, ConstantClass.SalesTypeValue, cuisinesTypeListModel.getDishTypeID(), baseObject);
        Log.e("Tag", "Request =" + new Gson().toJson(outletModel));

        // Jackson serializes the request only so it can be logged. A serialization error is
        // printed, and the request is still sent.
        try {
            ObjectMapper mapper = new ObjectMapper();
            String jsonData = mapper.writeValueAsString(outletModel);
            Log.e("TAG", jsonData);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        Call<SrvRes<OutletsModel>> call = RetrofitClient.getInterface().getOutletList(outletModel);
        call.enqueue(new Callback<SrvRes<OutletsModel>>() {
            @Override
            public void onResponse(Call<SrvRes<OutletsModel>> call, Response<SrvRes<OutletsModel>> response) {
                try {
                    Log.e("Tag", "response Dish Type Wise Cuisines =" + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        // The list is cleared only on a 2xx response. A null body, a null outlet
                        // list or an empty outlet list leaves it empty, and no adapter is set or
                        // notified then.
                        outletListModels.clear();
                        if (response.body() != null && response.body().getData().getOutletListModels() != null && response.body().getData().getOutletListModels().size() > 0) {
                            outletListModels.addAll(response.body().getData().getOutletListModels());
                            homeItemAdapter = new HomeItemAdapter(CuisineOutletTypeActivity.this, outletListModels, CuisineOutletTypeActivity.this);
                            rvOutlet.setAdapter(homeItemAdapter);
                        }
                    } else {
                        Log.e("Tag", "Response On Failed =" + response.body());
                    }
                } catch (Exception e) {
                    // Exceptions thrown while reading the response, such as a null getData(), are
                    // shown as a toast.
                    Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<SrvRes<OutletsModel>> call, Throwable t) {
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                t.printStackTrace();
                Log.e("Tag", "Response On Failure Method =" + t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onHomeItemSelected(OutletListModel outletListModel) {
        // The outlet goes to OutletMenuListActivity with TYPE_OUTLET_LIST as its type.
        startActivity(new Intent(context, OutletMenuListActivity.class).putExtra(OutletMenuListActivity.PASS_TYPE, OutletMenuListActivity.TYPE_OUTLET_LIST).putExtra(OutletMenuListActivity.PASS_DATA, outletListModel));
    }
}
