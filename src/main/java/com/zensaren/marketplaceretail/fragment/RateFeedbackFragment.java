/*
 * Lets the user rate an order with stars and optional text, then posts it with saveFeedback.
 * onAttach reads the login model, onCreate reads the order ID, and onActivityCreated wires the
 * close and submit buttons once the views exist. Submit builds an OrderRatingReview from the
 * current widget values and sends it asynchronously. The sheet closes only when the server's JSON
 * reports success.
 */
package com.zensaren.marketplaceretail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.OrderRatingReview;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.storage.AppData;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link BottomSheetDialogFragment} subclass
 * to rate and give feedback on an order.
 */

public class RateFeedbackFragment extends BottomSheetDialogFragment {

    private static final String ARG_ORDER_ID = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String orderID;
    private String mParam2;
    private Context context;
    private ImageView imageViewClose;
    private RatingBar ratingBar;
    private EditText editTextFeedback;
    private Button buttonSubmit;
    private UserLoginModel loginModel;

    public RateFeedbackFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The login is read at attach time, so the customer and user IDs are ready when submit is
        // tapped.
        loginModel = AppData.getInstance().getUserLogin(context);
    }

    /**
     * orderID is sent with the rating.
     */
    public static RateFeedbackFragment newInstance(String orderID, String param2) {
        RateFeedbackFragment fragment = new RateFeedbackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderID);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderID = getArguments().getString(ARG_ORDER_ID);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rate_feeback, container, false);
        imageViewClose = view.findViewById(R.id.imgClose);
        ratingBar = view.findViewById(R.id.rating_bar);
        editTextFeedback = view.findViewById(R.id.edtFeedback);
        buttonSubmit = view.findViewById(R.id.btnRatingSubmit);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are wired here because onCreateView has already found the views.
        handleEvents();
    }

    private void handleEvents() {
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSubmitRatingAPI();
            }
        });
    }

    private void callSubmitRatingAPI() {
        OrderRatingReview request = new OrderRatingReview();
        // The rating is always of type "ORDER" for the order ID passed in.
        request.RatingType = "ORDER";
        request.CustomerID = loginModel.customerID;
        // RatingBar gives a float, so the value is sent as text such as "4.0" or "3.5".
        request.RatingValue = String.valueOf(ratingBar.getRating());
        // The outlet ID is always sent as "0".
        request.OutletID = "0";
        request.OrderID = orderID;
        request.UserID = loginModel.User_ID;
        // Empty feedback is sent as "NA" instead of an empty string.
        request.FeedBackValue = TextUtils.isEmpty(editTextFeedback.getText().toString()) ? "NA" : editTextFeedback.getText().toString();
        BaseObject baseObject = new BaseObject();
        baseObject.CreatedByPOSID = "0";
        baseObject.Mode = "A";
        request.baseObject = baseObject;
        // Each tap sends a new request, since the button stays enabled while one is running.
        RetrofitClient.getInterface().saveFeedback(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String result = null;
                    try {
                        if (response.body() != null) {
                            // A response body can be read only once, so it is read into result
                            // before parsing.
                            result = response.body().string();
                        }
                        JSONObject jsonObject = new JSONObject(result);
                        // The sheet closes only when the body's statuscode is 1. Any other code or
                        // a non-2xx response leaves it open with no message; an unreadable body
                        // shows the error.
                        if (jsonObject.getInt("statuscode") == 1) {
                            Toast.makeText(getContext(), "Rating & Feedback Submitted!", Toast.LENGTH_LONG).show();
                            dismiss();
                        }
                    } catch (IOException | JSONException e) {
                        // A body that cannot be read or parsed shows its error message as a toast,
                        // and the sheet stays open.
                        Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A transport failure shows its message as a toast and leaves the sheet open, so
                // the user can submit again.
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }
}
