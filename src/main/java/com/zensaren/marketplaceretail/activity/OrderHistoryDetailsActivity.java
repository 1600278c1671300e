/*
 * Shows one past order, which the caller passes in the intent under PASS_DATA. onCreate loads the
 * saved login and the order, binds the views, and then calls updateUI and handleEvents. updateUI
 * fills the item list and header text, and handleEvents wires the rating link. The item adapter
 * reports a star rating for a row through onRatingSelected, and callItemRatingAPI sends it as a
 * PRODUCT rating for that row's product. The order and login are kept as fields and read again
 * whenever a rating is sent, so onCreate must set both before any adapter callback can arrive.
 */
package com.zensaren.marketplaceretail.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.adapters.OrderHistoryItemAdapter;
import com.zensaren.marketplaceretail.fragment.RateFeedbackFragment;
import com.zensaren.marketplaceretail.model.OrderHistoryModel;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.ProductRating;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.storage.AppData;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryDetailsActivity extends AppCompatActivity implements OrderHistoryItemAdapter.HistoryItemListener {

    /**
     * Intent extra key under which the caller puts the parcelable OrderHistoryModel, which
     * onCreate reads back into orderHistoryModel.
     */
    public static final String PASS_DATA = "data";
    private RecyclerView recyclerView;
    private TextView textViewStatusCircle, textViewStatus, textViewReorder, textViewRatingReview
            , textViewOrderType, textViewOrderID, textViewOrderTotal
            , textViewDeliveredOn, textViewItemTotal, textViewOrderedOn;

    private OrderHistoryItemAdapter adapter;
    /**
     * Holds the same list object as orderHistoryModel.prdList, so a row position from the adapter
     * indexes both in the same way.
     */
    private ArrayList<OrderHistoryModel.PrdList> prdLists;

    private OrderHistoryModel orderHistoryModel;
    private UserLoginModel loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history_details);
        // The login supplies the customer and user IDs that every rating request needs later.
        loginModel = AppData.getInstance().getUserLogin(this);
        orderHistoryModel = getIntent().getParcelableExtra(PASS_DATA);
        recyclerView = findViewById(R.id.recycler_view);
        textViewStatusCircle = findViewById(R.id.tvOrdStatusCircle);
        textViewStatus = findViewById(R.id.tvOrderStatus);
        textViewReorder = findViewById(R.id.tvReOrder);
        textViewRatingReview = findViewById(R.id.tvRatingReview);
        textViewOrderType = findViewById(R.id.tvOrderType);
        textViewOrderID = findViewById(R.id.tvOrderNumber);
        textViewOrderTotal = findViewById(R.id.tvOrderTotal);
        textViewDeliveredOn = findViewById(R.id.tvDeliveredOnDate);
        textViewItemTotal = findViewById(R.id.tvOrderItemTotal);
        textViewOrderedOn = findViewById(R.id.tvOrderOnDate);
        // updateUI writes to every view found above, so it must run after all the findViewById
        // calls; handleEvents then attaches the rating link listener.
        updateUI();
        handleEvents();
    }

    private void handleEvents() {
        textViewRatingReview.setOnClickListener(view -> {
            // Opens the rating dialog for the whole order, keyed by its salesReserveID, with null
            // as the second argument and "Rate" as the fragment tag; the link can only be tapped
            // when updateUI has made it visible.
            RateFeedbackFragment.newInstance(orderHistoryModel.salesReserveID, null).show(getSupportFragmentManager(), "Rate");
        });
    }

    private void updateUI() {
        prdLists = orderHistoryModel.prdList;
        // The activity is passed both as context and as the HistoryItemListener, so rating taps on
        // item rows come back to onRatingSelected.
        adapter = new OrderHistoryItemAdapter(this, orderHistoryModel, prdLists, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Hidden by default so that only the delivered branch below shows the rating link.
        textViewRatingReview.setVisibility(View.GONE);
        // The latest step set wins, so a delivered order shows as delivered with its rating link.
        if (orderHistoryModel.isOrderDelivered == 1) {
            this.textViewStatus.setText("OrderDelivered");
            textViewRatingReview.setVisibility(View.VISIBLE);
        } else if (orderHistoryModel.packed == 1) {
            this.textViewStatus.setText("Packed");
        } else if (orderHistoryModel.processed == 1) {
            this.textViewStatus.setText("Processed");
        } else if (orderHistoryModel.orderAccept == 1) {
            this.textViewStatus.setText("OrderAccept");
        } else {
            this.textViewStatus.setText("Placed");
        }
        // Joins the count and a label, so an itemCount of 3 shows as "3 Items".
        this.textViewItemTotal.setText(orderHistoryModel.itemCount + " Items");
        // Concatenating with an empty string turns the delivery type name into text whatever its
        // type.
        this.textViewOrderType.setText("" + orderHistoryModel.deliveryTypeName);
        this.textViewOrderID.setText("Order No : " + orderHistoryModel.orderNumber);
        // The total label from resources, a space, then the currency symbol directly followed by
        // the net amount with no space between them.
        this.textViewOrderTotal.setText(getResources().getString(R.string.str_total) + " " + orderHistoryModel.currencySymbol + orderHistoryModel.netAmount);
        this.textViewOrderedOn.setText(orderHistoryModel.orderTime + " " + orderHistoryModel.orderDate);
        this.textViewDeliveredOn.setText(orderHistoryModel.deliveryTime + " " + orderHistoryModel.deliveryDate);
    }

    @Override
    public void onRatingSelected(int position, float rating) {
        // The position is the adapter row, which callItemRatingAPI uses directly as an index into
        // prdList.
        callItemRatingAPI(position, rating);
    }

    private void callItemRatingAPI(int position, float rating) {
        ProductRating productRating = new ProductRating();
        productRating.ratingType = "PRODUCT";
        productRating.customerID = loginModel.customerID;
        productRating.ratingValue = rating;
        // The outlet ID is fixed at 0, and the base object below carries Mode "A".
        productRating.outletID = 0;
        productRating.orderID = orderHistoryModel.salesReserveID;
        // Row and product IDs both come from the prdList entry at this position, so they identify
        // the exact ordered line being rated.
        productRating.rowOrderID = orderHistoryModel.prdList.get(position).salesReserveProductID;
        productRating.productID = orderHistoryModel.prdList.get(position).productID;
        productRating.userID = loginModel.User_ID;
        BaseObject obj = new BaseObject();
        obj.Mode = "A";
        productRating.baseObject = obj;

        // The request runs asynchronously; a successful reply is only logged and nothing on screen
        // changes.
        RetrofitClient.getInterface().saveProductRating(productRating).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // string() reads the response body once to log it; an IOException while
                        // reading is only printed.
                        Log.e("TAG", response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is reported to the user as a long toast with the error text.
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }
}
