/*
 * Loads the languages set up for the front saved in AppData, applies the chosen one as the app
 * locale and reports RESULT_OK to the caller. onCreate reads the stored FrontListModel, hides the
 * list and requests the languages. The callback either applies a single returned language at once
 * or reveals the list for onLanguageSelected. Closing with the close icon returns RESULT_CANCELED
 * instead. Both exits go through setResult and finish, which is how SelectCityActivity's
 * onActivityResult learns the outcome.
 */
package com.zensaren.marketplaceretail.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.forms.sti.progresslitieigb.ProgressLoadingJIGB;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.adapters.LanguageAdapter;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.LanguageModel;
import com.zensaren.marketplaceretail.model.networkModel.GetLanguageList;
import com.zensaren.marketplaceretail.retrofit_one.ConstantClass;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvResList;
import com.zensaren.marketplaceretail.storage.AppData;
import com.zensaren.marketplaceretail.utils.LocaleManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLanguageActivity extends BaseActivity implements LanguageAdapter.LanguageListener {
    /**
     * Shared by reference with LanguageAdapter, so it is only cleared and refilled, never
     * replaced.
     */
    private List<LanguageModel> languageModelList = new ArrayList<>();
    private LanguageAdapter adapter;
    private LinearLayout layoutParent;
    private RecyclerView recyclerView;
    /**
     * Returned to onActivityResult of callers that start this screen for a result;
     * SelectCityActivity uses it to choose the next step.
     */
    public static final int REQUEST_CODE = 17;
    private ImageView imageViewClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        // Expects the front that SelectCityActivity stores before starting this screen; its
        // company and front IDs are sent with the request.
        FrontListModel frontListModel = AppData.getInstance().getFrontListModel(this);
        layoutParent = findViewById(R.id.view_parent);
        recyclerView = findViewById(R.id.rvAddressList);
        adapter = new LanguageAdapter(this, languageModelList, this);
        imageViewClose = findViewById(R.id.ivClose);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        layoutParent.setVisibility(View.GONE);
        getLanguageList_API(frontListModel);
        handleEvents();
    }

    private void handleEvents() {
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_CANCELED lets the caller tell a closed screen apart from a chosen
                // language.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void getLanguageList_API(FrontListModel frontListModel) {
        ProgressLoadingJIGB.startLoading(SelectLanguageActivity.this);
        Call<SrvResList<LanguageModel>> srvCall = RetrofitClient.getInterface().getLanguageList(new GetLanguageList(
                ConstantClass.SettingType, frontListModel.getCompanyID(), frontListModel.getFrontID(),
                "123456"));
        srvCall.enqueue(new Callback<SrvResList<LanguageModel>>() {
            @Override
            public void onResponse(Call<SrvResList<LanguageModel>> call, Response<SrvResList<LanguageModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.e("response__", "" + response.body().getData());
                    languageModelList.clear();
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        languageModelList.addAll(response.body().getData());
                    }

                    // A single language is applied without showing the list. It is stored, the
                    // locale is set from its lowercased code (for example "EN" becomes "en"), and
                    // the screen closes with RESULT_OK. With zero or several entries the list is
                    // shown instead, and it is empty in the zero case.
                    if (response.body().getData() != null && response.body().getData().size() == 1){
                        AppData.getInstance().setLanguageModel(getApplicationContext(), languageModelList.get(0));
                        LocaleManager.setNewLocale(getApplicationContext(), languageModelList.get(0).LanguageCode.toLowerCase());
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        layoutParent.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // On an HTTP error or an empty body the list stays hidden and only a log line
                    // is written.
                    Log.e("response__else", "" + String.valueOf(response.body()));
                }
                ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
            }

            @Override
            public void onFailure(Call<SrvResList<LanguageModel>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                t.printStackTrace();
                Log.e("onFailure", "" + t.getLocalizedMessage());
                ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
            }
        });
    }

    @Override
    public void onLanguageSelected(int position) {
        try {
            // Serialises the tapped model to JSON only for the log; a serialisation error is
            // printed and does not stop the selection.
            Log.e("TAG", new ObjectMapper().writeValueAsString(languageModelList.get(position)));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // Only the exact, case-sensitive code "EN" is accepted here. Any other code keeps the
        // screen open with a toast and stores nothing. This differs from the single-language path
        // above, which applies whatever code it receives.
        if (languageModelList.get(position).LanguageCode.equals("EN")){
            AppData.getInstance().setLanguageModel(this, languageModelList.get(position));
            LocaleManager.setNewLocale(this, languageModelList.get(position).LanguageCode.toLowerCase());
            setResult(RESULT_OK);
            finish();
        }else{
            Toast.makeText(getApplicationContext(), "Localisation yet to be implemented", Toast.LENGTH_LONG).show();
        }
    }
}
