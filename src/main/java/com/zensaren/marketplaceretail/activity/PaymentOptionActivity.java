/*
 * Takes the order total passed in EXTRA_TOTAL and saves the order on the server, either as cash on
 * collection or after an online payment through Razorpay Checkout. For online payment, getOrderID
 * asks the backend for a Razorpay order ID for the total in paise, and startPayment opens Checkout
 * with that ID. Razorpay then calls onPaymentSuccess or onPaymentError on this activity.
 * placeOrder is the only path that saves the order, for both modes. It builds the request from the
 * stored login, order type, floor plan and front models, and opens OrderSuccessActivity when the
 * server returns status code 1.
 */
package com.zensaren.marketplaceretail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.RazorpayOrder;
import com.zensaren.marketplaceretail.model.networkModel.SaveSalesReserveOrder;
import com.zensaren.marketplaceretail.retrofit_one.ConstantClass;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.storage.AppData;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentOptionActivity extends AppCompatActivity implements PaymentResultWithDataListener {

    /**
     * Intent extra that holds the total as text; it is parsed with Double.parseDouble for the
     * paise amount and also sent unchanged as the payment amount.
     */
    public static final String EXTRA_TOTAL = "total";
    private static final String TAG = PaymentOptionActivity.class.getSimpleName();
    private ImageView imageViewBack;

    private TextView textViewGrandTotal, textViewOnline, textViewCOD;
    private String total;
    private UserLoginModel loginModel;
    // Set once Razorpay takes a payment, so that "Pay online" saves the paid order again instead of charging again.
    private String paidPaymentID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_option);
        setTitle("Payment Mode");
        imageViewBack = findViewById(R.id.ivClose);
        textViewGrandTotal = findViewById(R.id.text_grand_total);
        textViewOnline = findViewById(R.id.text_pay_online);
        textViewCOD = findViewById(R.id.text_cod);
        total = getIntent().getStringExtra(EXTRA_TOTAL);
        textViewGrandTotal.setText("Total Amount to pay: " + total);
        loginModel = AppData.getInstance().getUserLogin(this);
        // Preloads Razorpay Checkout when the screen opens, so opening it later in startPayment
        // does less work.
        Checkout.preload(getApplicationContext());
        handleEvents();
    }

    private void handleEvents() {
        imageViewBack.setOnClickListener(view -> {
            finish();
        });

        textViewOnline.setOnClickListener(view -> {
            if (paidPaymentID != null) {
                placeOrder(paidPaymentID);
            } else {
                getOrderID();
            }
        });

        textViewCOD.setOnClickListener(view -> {
            // A null payment ID is what placeOrder treats as cash on collection.
            placeOrder(null);
        });
    }

    private void getOrderID() {
        RazorpayOrder razorpayOrder = new RazorpayOrder();
        razorpayOrder.current = "INR";
        // amount in paise
        razorpayOrder.amount = (int) Math.round(Double.parseDouble(total) * 100);

        // The reply body is the Razorpay order ID string, which is handed unchanged to
        // startPayment.
        RetrofitClient.getInterface().getRazorpayOrderID(razorpayOrder).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    startPayment(response.body());
                } else {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }

    public void startPayment(String orderId) {
        /**
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();
        // The Razorpay key comes from the rzp_key string resource.
        checkout.setKeyID(getResources().getString(R.string.rzp_key));
        /**
         * Set your logo here
         */
        checkout.setImage(R.mipmap.ic_launcher);

        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            JSONObject options = new JSONObject();
            options.put("name", getResources().getString(R.string.app_name));
            options.put("description", "Demo account");
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            // The backend's order ID ties this Checkout session to the order created in
            // getOrderID.
            options.put("order_id", orderId);
            options.put("currency", "INR");
            // Uses the same paise conversion as getOrderID: a total of "199.99" gives
            // 19998.999..., which rounds to 19999.
            options.put("amount", (int) Math.round(Double.parseDouble(total) * 100));

            // The email and phone fields are prefilled from the stored login.
            options.put("prefill.email", loginModel.email);
            options.put("prefill.contact", loginModel.MobileNumber);

            // Checkout runs on this activity and reports its result through the
            // PaymentResultWithDataListener methods below.
            checkout.open(this, options);
        } catch (Exception e) {
            // Any failure while building the options or opening Checkout is only logged; the user
            // sees no message.
            Log.e(TAG, "Error in starting Razorpay Checkout", e);
        }
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        // The payment ID is stored before the order is saved, so if saving fails the online button
        // retries placeOrder without charging again.
        paidPaymentID = paymentData.getPaymentId();
        placeOrder(paidPaymentID);

    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        // Shows Razorpay's response text; paidPaymentID stays unset, so the next online tap
        // requests a new order ID.
        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
    }

    private void placeOrder(String paymentID) {
        SaveSalesReserveOrder saveSalesReserveOrder = new SaveSalesReserveOrder();
        // The reserve ID is left blank and the product row ID is "0", and the base object below
        // carries Mode "A".
        saveSalesReserveOrder.SalesReserveID = "";
        saveSalesReserveOrder.SalesReserveProductID = "0";
        saveSalesReserveOrder.CustomerID = loginModel.customerID;
        saveSalesReserveOrder.ApplicationType = ConstantClass.Application_Type;
        saveSalesReserveOrder.SalesTypeValue = ConstantClass.SalesTypeValue;
        // The delivery type is the default code that OrderTypeActivity saved, so an order type
        // must already be stored before this screen runs.
        saveSalesReserveOrder.DeliveryType = AppData.getInstance().getOrderTypeModel(this).getDefaultCode();
        // The floor plan is optional; when none is stored, an empty ID is sent.
        if (AppData.getInstance().getFloorPlanListModel(this) != null) {
            saveSalesReserveOrder.DeliverHereFloorPlanID = AppData.getInstance().getFloorPlanListModel(this).getFloorPlanID();
        } else {
            saveSalesReserveOrder.DeliverHereFloorPlanID = "";
        }
        saveSalesReserveOrder.PaymentStatus = "Success";
        saveSalesReserveOrder.PaymentReferenceID = paymentID;

        // Each payment field depends on whether paymentID is null. A null ID gives COLLECTION, the
        // text "null", CASH and an empty gateway ID. A non-null ID gives ONLINE, ONLINE, CARD and
        // the payment ID itself.
        saveSalesReserveOrder.TransactionType = (paymentID == null ? "COLLECTION" : "ONLINE");
        saveSalesReserveOrder.paymentDetails = new ArrayList<>();
        SaveSalesReserveOrder.PaymentDetails paymentDetails = new SaveSalesReserveOrder.PaymentDetails();
        paymentDetails.PaymentType = (paymentID == null ? "null" : "ONLINE");
        // The total string from the intent is sent as the amount without being parsed.
        paymentDetails.PaymentAmount = total;
        paymentDetails.RefundAmount = "0";
        paymentDetails.PaymentValueType = "";
        paymentDetails.InstrumentNumber = "";
        paymentDetails.CardType = (paymentID == null ? "CASH" : "CARD");
        paymentDetails.PaymentGatewayReferenceID = (paymentID == null ? "" : paymentID);
        paymentDetails.GiftVoucherID = "";
        paymentDetails.MiscFreeTypeID = "";
        paymentDetails.FreeReason = "";
        saveSalesReserveOrder.paymentDetails.add(paymentDetails);

        BaseObject obj = new BaseObject();
        obj.Mode = "A";
        obj.CreatedByPOSID = "0";
        FrontListModel frontListModel = AppData.getInstance().getFrontListModel(this);
        // The creator IDs come from the stored front model, the same one OrderTypeActivity used
        // for its requests.
        obj.CreatedByCompanyID = frontListModel.getCompanyID();
        obj.CreatedByFrontID = frontListModel.getFrontID();
        obj.CreatedByOutletID = frontListModel.getOutletID();
        obj.CreatedByBranchID = frontListModel.getBranchID();
        saveSalesReserveOrder.baseObject = obj;
        RetrofitClient.getInterface().saveSalesReserveOrder(saveSalesReserveOrder).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The body is read once as a string and parsed as JSON; success requires a
                        // lowercase "statuscode" of 1, and otherwise its "message" is shown.
                        JSONObject obj = new JSONObject(response.body().string());
                        if (obj.getInt("statuscode") == 1) {
                            Intent intent = new Intent(getApplicationContext(), OrderSuccessActivity.class);
                            startActivity(intent);
                            // Finishing removes the payment screen from the task, so the success
                            // screen cannot lead back to it.
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // Errors while parsing the reply or reading the body are shown to the user
                        // as toasts.
                        Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    } catch (IOException e) {
                        Toast.makeText(getApplicationContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure shows its error text; the order is not saved, and
                // paidPaymentID, if set, stays available for a retry.
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }
}
