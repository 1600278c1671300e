/*
 * Shows the marketplace fronts returned by the server, saves the chosen one in AppData and leads
 * the user through the language and order-type screens before opening MainActivity. onCreate hides
 * the list and calls the API. The callback fills frontListModelList, which the adapter shares, and
 * then either picks a lone entry by itself or reveals the list. Each later screen is started with
 * startActivityForResult, and onActivityResult starts the next one based on the request code it
 * gets back, so the request codes are the only state that links the steps.
 */
package com.zensaren.marketplaceretail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.forms.sti.progresslitieigb.ProgressLoadingJIGB;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.adapters.CityAdapter;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.retrofit_one.PrefManager;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvResList;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCityActivity extends BaseActivity implements CityAdapter.CityListener {
    private CityAdapter adapter;
    PrefManager prefManager;
    private LinearLayout layoutParent;
    private RecyclerView recyclerView;
    /**
     * Shared by reference with CityAdapter, so it is changed in place with clear and addAll and
     * never reassigned; a new list would leave the adapter showing the old one.
     */
    private List<FrontListModel> frontListModelList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);

        prefManager = new PrefManager(this);

        recyclerView = findViewById(R.id.rvAddressList);
        layoutParent = findViewById(R.id.view_parent);
        adapter = new CityAdapter(this, frontListModelList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Stays hidden until a response has at least two entries; with zero or one entry it never
        // appears.
        layoutParent.setVisibility(View.GONE);

        frontListForMarketPlace_API();
    }

    private void frontListForMarketPlace_API() {
        // Dismissed in both onResponse and onFailure, so every outcome of the request ends the
        // loader.
        ProgressLoadingJIGB.startLoading(SelectCityActivity.this);
        Call<SrvResList<FrontListModel>> srvCall = RetrofitClient.getInterface().frontListForMarketPlace();
        srvCall.enqueue(new Callback<SrvResList<FrontListModel>>() {
            @Override
            public void onResponse(Call<SrvResList<FrontListModel>> call, Response<SrvResList<FrontListModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.e("response__", "" + response.body().getData());
                    // Cleared even when the body carries no data, so an empty result leaves an
                    // empty, still hidden list.
                    frontListModelList.clear();
                    if (response.body().getData() != null && response.body().getData().size() > 0){
                        frontListModelList.addAll(response.body().getData());

                        // With exactly one front there is nothing to choose, so it is saved and
                        // the language step starts at once, just as a tap in onCitySelected would.
                        if (response.body().getData().size() == 1){
                            AppData.getInstance().setFrontListModel(getApplicationContext(), frontListModelList.get(0));
                            startActivityForResult(new Intent(getApplicationContext(), SelectLanguageActivity.class), SelectLanguageActivity.REQUEST_CODE);
                        }else{
                            layoutParent.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }

                    }

                } else {
                    Log.e("response__else", "" + String.valueOf(response.body()));
                }
                ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
            }

            @Override
            public void onFailure(Call<SrvResList<FrontListModel>> call, Throwable t) {
                ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }


    @Override
    public void onCitySelected(int position) {
        // position comes from CityAdapter, which was built over this same list, so it indexes the
        // entry the user saw.
        AppData.getInstance().setFrontListModel(this, frontListModelList.get(position));
        startActivityForResult(new Intent(getApplicationContext(), SelectLanguageActivity.class), SelectLanguageActivity.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, a finished language step is followed by the order-type step, and a
        // finished order-type step by MainActivity, after which this screen closes.
        if (resultCode == RESULT_OK){
            if (requestCode == SelectLanguageActivity.REQUEST_CODE){
                startActivityForResult(new Intent(getApplicationContext(), OrderTypeActivity.class), OrderTypeActivity.REQUEST_CODE);
            }
            if (requestCode == OrderTypeActivity.REQUEST_CODE){
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        }else if (resultCode == RESULT_CANCELED){
            if(requestCode == SelectLocationActivity.REQUEST_CODE){
                startActivityForResult(new Intent(getApplicationContext(), OrderTypeActivity.class), OrderTypeActivity.REQUEST_CODE);
            }
            if (requestCode == OrderTypeActivity.REQUEST_CODE){
                startActivityForResult(new Intent(getApplicationContext(), SelectLanguageActivity.class), SelectLanguageActivity.REQUEST_CODE);
            }
            else finish();
        }else {
            // For any other result code with a single front, the list was never shown, so there is
            // nothing to go back to and the screen closes. The toast still appears because it uses
            // the application context.
            if (frontListModelList.size() == 1) finish();
            Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_LONG).show();
        }
    }
}
