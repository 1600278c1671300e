package com.zensaren.marketplaceretail.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.model.CartPlaneModel;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.OrderHistoryModel;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.CustomerOrderHistory;
import com.zensaren.marketplaceretail.model.networkModel.GetCartMst;
import com.zensaren.marketplaceretail.retrofit_one.ConstantClass;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.storage.AppData;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Shared by the order tests: a take-away cart filled through the API as the home tab fills it, the payment screen
 * opened as the cart tab opens it, and the replacement's admin call that moves an order on.
 */
public abstract class OrderTestBase extends ServerTestBase {

    protected UserLoginModel login;

    /**
     * Logs in, adds a Garlic Bread and a Large Paneer Pizza with Extra Cheese as HomeFragment adds a plain and a
     * customised product, and opens the payment screen with the cart's total as CartFragment does.
     */
    protected PaymentOptionActivity openPayment(String mobile, String email) throws IOException {
        storeSetup("KIOTAKEAWAY");
        login = storeLogin(mobile, email);
        addToCart(login, "101", 1, "3-7", "Size-Large", "21");
        addToCart(login, "104", 1, "", "");
        Intent intent = new Intent(context, PaymentOptionActivity.class).putExtra("total", cart().getNetAmountToDisplay());
        return Robolectric.buildActivity(PaymentOptionActivity.class, intent).setup().get();
    }

    /** Places a cash-on-delivery order through the payment screen and returns the intent of the success screen it opens. */
    protected Intent placeCashOrder(String mobile, String email) throws IOException {
        PaymentOptionActivity payment = openPayment(mobile, email);
        payment.findViewById(R.id.text_cod).performClick();
        waitUntil(payment::isFinishing);
        return shadowOf(payment).getNextStartedActivity();
    }

    protected CartPlaneModel cart() throws IOException {
        GetCartMst getCartMst = new GetCartMst(ConstantClass.SalesTypeValue, login.registrationID, login.customerID, "0", baseObject("L"));
        return RetrofitClient.getInterface().getCartMst(getCartMst).execute().body().getData();
    }

    /** The customer's orders as the history screen asks for them, newest first. */
    protected List<OrderHistoryModel> orders() throws IOException {
        CustomerOrderHistory request = new CustomerOrderHistory();
        request.CustomerID = login.customerID;
        request.PageNumber = "1";
        request.PageSize = "10";
        request.baseObject = new BaseObject("EN", "L");
        return RetrofitClient.getInterface().customerOrderHistory(request).execute().body().getData();
    }

    /** Moves an order on by the given number of steps (placed, accepted, processed, packed, delivered). */
    protected void advanceOrder(String salesReserveID, int steps) throws IOException {
        OkHttpClient http = new OkHttpClient();
        for (int k = 0; k < steps; k++) {
            RequestBody body = RequestBody.create(MediaType.get("application/json"), "{\"SalesReserveID\":\"" + salesReserveID + "\"}");
            http.newCall(new Request.Builder().url(server.baseUrl() + "admin/AdvanceOrder").post(body).build()).execute().close();
        }
    }

    private BaseObject baseObject(String mode) {
        FrontListModel front = AppData.getInstance().getFrontListModel(context);
        return new BaseObject(front.getCompanyID(), front.getBranchID(), front.getOutletID(), front.getFrontID(), "0", "EN", mode);
    }
}
