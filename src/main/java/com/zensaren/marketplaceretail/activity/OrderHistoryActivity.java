/*
 * Lists the logged-in customer's orders, fetched from the server, in a RecyclerView. onCreate
 * gives the adapter the list, then requests page 1 with 10 orders per page; an answer with status
 * 1 replaces the list contents and notifies the adapter. Taps reported by the adapter open the
 * order's detail screen or a rating dialog for the order's salesReserveID, both indexing the same
 * list.
 */
package com.zensaren.marketplaceretail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.adapters.OrderHistoryAdapter;
import com.zensaren.marketplaceretail.fragment.RateFeedbackFragment;
import com.zensaren.marketplaceretail.model.OrderHistoryModel;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.CustomerOrderHistory;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvResList;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryActivity extends BaseActivity implements OrderHistoryAdapter.OrderHistoryListener {
    private ImageView imageViewClose;
    private RecyclerView recyclerView;
    /**
     * Sent as the page number; nothing here changes it, so only the first 10 orders are requested.
     */
    private int currentPage = 1;

    /**
     * The callbacks index this list with the adapter's positions, so it is refilled in place
     * rather than replaced.
     */
    private List<OrderHistoryModel> orderHistoryModels;
    private OrderHistoryAdapter adapter;
    private UserLoginModel loginModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        // callOrderHistoryAPI dereferences the login and the stored language model without checks,
        // so this screen needs both saved.
        loginModel = AppData.getInstance().getUserLogin(this);
        imageViewClose = findViewById(R.id.ivClose);
        recyclerView = findViewById(R.id.recycler_view);
        orderHistoryModels = new ArrayList<>();
        adapter = new OrderHistoryAdapter(this,orderHistoryModels,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        handleEvents();
        callOrderHistoryAPI();
    }

    private void handleEvents() {
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void callOrderHistoryAPI() {
        CustomerOrderHistory customerOrderHistory = new CustomerOrderHistory();
        customerOrderHistory.CustomerID = loginModel.customerID;
        customerOrderHistory.PageNumber = String.valueOf(currentPage);
        customerOrderHistory.PageSize = "10";
        BaseObject baseObject = new BaseObject();
        baseObject.LangCode = AppData.getInstance().getLanguageModel(this).LanguageCode;
        baseObject.Mode = "L";
        customerOrderHistory.baseObject = baseObject;

        RetrofitClient.getInterface().customerOrderHistory(customerOrderHistory).enqueue(new Callback<SrvResList<OrderHistoryModel>>() {
            @Override
            public void onResponse(Call<SrvResList<OrderHistoryModel>> call, Response<SrvResList<OrderHistoryModel>> response) {
                // A status other than 1, an HTTP error or an empty body leaves the list unchanged
                // and shows nothing; only a failed call shows a toast.
                if (response.isSuccessful()&&response.body()!=null){
                    if (response.body().getStatusCode()==1){
                        // Clearing first makes the answer replace the list rather than add to it;
                        // e.g. 10 shown orders and a status-1 answer with no data give an empty
                        // list.
                        orderHistoryModels.clear();
                        if (response.body().getData()!=null&&response.body().getData().size()>0){
                            orderHistoryModels.addAll(response.body().getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<SrvResList<OrderHistoryModel>> call, Throwable t) {
                Toast.makeText(getApplicationContext(),t.getLocalizedMessage(),Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onSelected(int position) {
        // The order is passed as an extra, so it must be Serializable or Parcelable.
        startActivity(new Intent(getApplicationContext(),OrderHistoryDetailsActivity.class)
        .putExtra(OrderHistoryDetailsActivity.PASS_DATA,orderHistoryModels.get(position)));
    }

    @Override
    public void onRatingSelected(int position) {
        // Opens the rating dialog for the order's salesReserveID; "Rate" is the tag under which
        // the fragment manager holds it.
        RateFeedbackFragment.newInstance(orderHistoryModels.get(position).salesReserveID,null).show(getSupportFragmentManager(),"Rate");
    }
}
