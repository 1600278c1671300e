/*
 * Shows the logged-in customer's server cart in a list and lets the user change quantities, edit
 * customisations, delete lines, clear the cart, pick a delivery address and a delivery date and
 * time, and go on to payment. Every cart change is a Retrofit request; on success the cart is
 * fetched again with callingCartList, which rebuilds cartListModels, the tax and total texts and
 * the earliest allowed times maxPrepTime and maxDeliveryTime. The order type read from AppData
 * decides which sections show and which checks validatePlaceOrder runs before the outlet check and
 * the payment screen. The host activity is told of clears, refreshes and add-more taps through
 * OnCartListener, and list rows report taps back through the CartMenuAdapter callbacks.
 */
package com.zensaren.marketplaceretail.main.cart;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.forms.sti.progresslitieigb.ProgressLoadingJIGB;
import com.google.gson.Gson;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.activity.AddressActivity;
import com.zensaren.marketplaceretail.activity.PaymentOptionActivity;
import com.zensaren.marketplaceretail.adapters.CartMenuAdapter;
import com.zensaren.marketplaceretail.fragment.CartCustomisationFragment;
import com.zensaren.marketplaceretail.model.AddOnDtlsList;
import com.zensaren.marketplaceretail.model.AddressListModel;
import com.zensaren.marketplaceretail.model.CartListModel;
import com.zensaren.marketplaceretail.model.CartPlaneModel;
import com.zensaren.marketplaceretail.model.FloorPlanListModel;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.LanguageModel;
import com.zensaren.marketplaceretail.model.OrderTypeListModel;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductAccessoryDtlList;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductSpecificationDtlDEs;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.AddToCartModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.ClearUserCart;
import com.zensaren.marketplaceretail.model.networkModel.GetCartMst;
import com.zensaren.marketplaceretail.model.networkModel.ValidateActiveOutlets;
import com.zensaren.marketplaceretail.retrofit_one.ConstantClass;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvRes;
import com.zensaren.marketplaceretail.storage.AppData;
import com.zensaren.marketplaceretail.utils.AlertDialogClass;
import com.zensaren.marketplaceretail.utils.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that acts as both the row-tap listener of its CartMenuAdapter and the result listener
 * of the CartCustomisationFragment dialog it opens for editing a line.
 */
public class CartFragment extends Fragment implements CartMenuAdapter.CartMenuAdapterListener,
        CartCustomisationFragment.CartCustomisationListener {

    private static final String TAG = CartFragment.class.getSimpleName();

    /**
     * Request code for the address picker; onActivityResult acts on a result only when it comes
     * back with this code.
     */
    private static final int ADDRESS_REQUEST_CODE = 1;

    private Context context;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ImageView imageViewEmptyOutlet;
    /**
     * The rows behind the adapter; they are always cleared and refilled in place and never
     * reassigned, and adapterPos indexes into this list.
     */
    private List<CartListModel> cartListModels = new ArrayList<>();
    private CartMenuAdapter adapter;
    private Button btnChangeAddress;
    private UserLoginModel userLoginModel;
    private FrontListModel frontListModel;
    private LanguageModel languageModel;
    private OrderTypeListModel orderTypeListModel;
    /**
     * Stays null when the host activity does not implement OnCartListener, so every call through
     * it is null-checked.
     */
    private OnCartListener listener;
    private TextView tvDeliveryAddress, tvDeliveryTime, tvDiscountCode;
    private Button buttonDateTime;

    private LinearLayout layoutAddress, layoutDateTime, layoutClearCart, layoutAddMore;
    private TextView textViewTax, textViewTotal;
    private Button buttonProceed;
    private String totalValue, taxValue;

    /**
     * Null until the user picks a date or a cart load sets the default time; the time picker
     * combines the picked time with the date stored here.
     */
    private Date deliveryDateTime = null;
    /**
     * Absolute times, not durations: each cart load with items adds the server's preparation and
     * delivery durations to the current time. Both stay null until such a load succeeds, and
     * isDateTimeValid returns false while they are null.
     */
    private Date maxDeliveryTime, maxPrepTime;
    private AddressListModel deliveryAddress = null;
    /**
     * Read only in onActivityCreated, so removeToolbar has to be called before that point to hide
     * the toolbar.
     */
    private boolean showToolbar = true;
    /**
     * Position of the row last tapped; openDialog reads it later, when the user confirms the
     * delete, so it must still point at the same row then.
     */
    private int adapterPos;

    /**
     * Reads the user, language and front selection saved in AppData. A null user means a guest:
     * the cart is not fetched and the empty image is shown instead.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof OnCartListener) listener = (OnCartListener) context;
        userLoginModel = AppData.getInstance().getUserLogin(context);
        languageModel = AppData.getInstance().getLanguageModel(context);
        frontListModel = AppData.getInstance().getFrontListModel(context);
    }

    /**
     * Finds the views and reads the order type, which updateViewAsPerOrderType needs at once to
     * show or hide the address and date-time sections. Front and language models are read again
     * here from the activity.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        recyclerView = view.findViewById(R.id.rv_cart_list);
        imageViewEmptyOutlet = view.findViewById(R.id.ivEmptyOutlet);
        btnChangeAddress = view.findViewById(R.id.btnChange);
        frontListModel = AppData.getInstance().getFrontListModel(getActivity());
        orderTypeListModel = AppData.getInstance().getOrderTypeModel(getActivity());
        languageModel = AppData.getInstance().getLanguageModel(getActivity());
        tvDeliveryAddress = view.findViewById(R.id.tvDeliveryAddress);
        tvDeliveryTime = view.findViewById(R.id.tvDeliveryTime);
        tvDiscountCode = view.findViewById(R.id.tvDiscountCode);
        buttonDateTime = view.findViewById(R.id.button_change_date_time);
        layoutAddress = view.findViewById(R.id.view_address);
        layoutDateTime = view.findViewById(R.id.view_date_time);
        textViewTax = view.findViewById(R.id.text_tax);
        textViewTotal = view.findViewById(R.id.text_total);
        buttonProceed = view.findViewById(R.id.button_proceed);
        layoutClearCart = view.findViewById(R.id.view_clear);
        layoutAddMore = view.findViewById(R.id.view_add);
        updateViewAsPerOrderType();
        return view;
    }

    /**
     * The adapter is built before the first fetch so that callingCartList has an adapter to
     * notify. Click handlers are attached last, once the adapter and toolbar state are set.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (showToolbar) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CartMenuAdapter(context, cartListModels, this);
        recyclerView.setAdapter(adapter);
        if (userLoginModel != null) {
            callingCartList();
        } else {
            imageViewEmptyOutlet.setVisibility(View.VISIBLE);
        }
        handleEvents();
    }

    /**
     * Only sets the flag; the toolbar visibility is applied in onActivityCreated.
     */
    public void removeToolbar() {
        showToolbar = false;
    }

    /**
     * Wires the five buttons: change address, change date and time, proceed, add more and clear
     * cart.
     */
    private void handleEvents() {
        btnChangeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra(AddressActivity.PASS_MODE, AddressActivity.MODE_SELECTABLE);
                // The address screen returns the chosen AddressListModel as a Serializable extra
                // under the key "data", which onActivityResult reads.
                startActivityForResult(intent, ADDRESS_REQUEST_CODE);
            }
        });

        buttonDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validatePlaceOrder();
            }
        });

        layoutAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAddMoreItem();
            }
        });

        layoutClearCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClearCart();
            }
        });

    }

    /**
     * Asks for confirmation first; only the Yes button sends the clear request.
     */
    private void confirmClearCart() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Confirm Clear Cart");
        builder.setMessage("Are you sure you want to clear cart?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A guest has no server cart, so there is nothing to clear.
                if (userLoginModel != null) clearUserCart(userLoginModel.customerID);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sends a clear request in mode "D" with only the customer ID and a blank registration ID. A
     * reply without HTTP success is ignored with no message, and a network failure shows the error
     * text in a toast.
     */
    private void clearUserCart(String customerID) {
        ClearUserCart clearUserCart = new ClearUserCart();
        clearUserCart.ApplicationRegistrationID = "";
        clearUserCart.CustomerID = customerID;
        BaseObject baseObject = new BaseObject();
        baseObject.Mode = "D";
        clearUserCart.baseObject = baseObject;
        RetrofitClient.getInterface().clearUserCart(clearUserCart).enqueue(new Callback<SrvRes<String>>() {
            @Override
            public void onResponse(Call<SrvRes<String>> call, Response<SrvRes<String>> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, response.body().getMessage());
                    Toast.makeText(context, "Cart Cleared!", Toast.LENGTH_SHORT).show();
                    // After clearing, the host is notified and the cart is fetched again. An empty
                    // response empties the list and shows the empty image.
                    if (listener != null) listener.onCartCleared();
                    callingCartList();
                }
            }

            @Override
            public void onFailure(Call<SrvRes<String>> call, Throwable t) {
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * Any result that is not RESULT_OK, or that comes back with no data, shows "Cancelled",
     * whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case ADDRESS_REQUEST_CODE:
                    deliveryAddress = (AddressListModel) data.getSerializableExtra("data");
                    // The address type label is shown when it is non-empty; otherwise the first
                    // two address lines are joined, for example "12 Main St, Flat 4".
                    if (deliveryAddress.getAddress_Type() != null && deliveryAddress.getAddress_Type().length() > 0) {
                        tvDeliveryAddress.setText(deliveryAddress.getAddress_Type());
                    } else {
                        tvDeliveryAddress.setText(deliveryAddress.getAddress1() + ", " + deliveryAddress.getAddress2());
                    }
                    // The cart is fetched again because the request sends the chosen address ID in
                    // CustomerAddressDtlID. The rows that come back carry the deliverable flags
                    // that validatePlaceOrder checks for home delivery.
                    callingCartList();
                    break;
            }
        } else {
            Toast.makeText(context, "Cancelled", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The listener and the min and max limits share one Calendar. onDateSet overwrites only year,
     * month and day, so the hour, minute and seconds of the moment the dialog opened stay in
     * deliveryDateTime until the time picker replaces hour and minute.
     */
    private void openDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                deliveryDateTime = calendar.getTime();
                openTimePicker();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Only today and tomorrow can be picked
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        // Moves the shared calendar one day ahead to set the upper limit. This does not shift the
        // picked date, because onDateSet sets all three date fields again.
        calendar.add(Calendar.DATE, 1);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Must follow a date pick, since onTimeSet starts from deliveryDateTime. The chosen time is
     * stored and shown even when it fails the check; the alert only warns, and validatePlaceOrder
     * checks again later.
     */
    private void openTimePicker() {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                calendar.setTime(deliveryDateTime);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                deliveryDateTime = calendar.getTime();
                tvDeliveryTime.setText(DateUtils.convertDateToString(deliveryDateTime, "dd/MM/yyyy hh:mm a"));
                if (!isDateTimeValid()) {
                    // Takeaway is compared with maxPrepTime, and every other type with
                    // maxDeliveryTime, matching the rule in isDateTimeValid.
                    String time = DateUtils.convertDateToString(orderTypeListModel.getDefaultCode().toUpperCase().equals(ConstantClass.KIOTAKEAWAY) ? maxPrepTime : maxDeliveryTime, "dd/MM/yyyy hh:mm a");
                    showAlertDialog("Invalid date", "Selected date should be greater than " + time);
                }
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);

        timePickerDialog.show();
    }

    /**
     * Returns false while any of the three times is null, so before the first cart load with items
     * no time passes. Home delivery needs a time strictly after maxDeliveryTime and takeaway one
     * strictly after maxPrepTime; every other order type passes once all three times are set.
     */
    private boolean isDateTimeValid() {
        if (deliveryDateTime != null && maxDeliveryTime != null && maxPrepTime != null) {
            if (orderTypeListModel.getDefaultCode().toUpperCase().equals(ConstantClass.KIOHOMEDLVRY)) {
                return deliveryDateTime.after(maxDeliveryTime);
            } else if (orderTypeListModel.getDefaultCode().toUpperCase().equals(ConstantClass.KIOTAKEAWAY)) {
                return deliveryDateTime.after(maxPrepTime);
            }
            return true;
        }
        return false;
    }

    /**
     * One-button alert used for the validation messages; a null title, as passed for the
     * deliverable message, shows no title.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Loads the cart in mode "L" for the current customer, language and front selection. Address
     * ID "0" is sent until an address is picked. The progress overlay started here is finished at
     * the end of both onResponse and onFailure.
     */
    private void callingCartList() {
        ProgressLoadingJIGB.startLoading(context);
        GetCartMst getCartMst = new GetCartMst();
        getCartMst.SalesTypeValue = ConstantClass.SalesTypeValue;
        getCartMst.CustomerID = userLoginModel.customerID;
        getCartMst.ApplicationRegistrationID = userLoginModel.registrationID;
        if (deliveryAddress == null) {
            getCartMst.CustomerAddressDtlID = "0";
        } else {
            getCartMst.CustomerAddressDtlID = deliveryAddress.getCustomer_Address_Dtl_ID();
        }

        getCartMst.baseObject = new BaseObject();
        getCartMst.baseObject.Mode = "L";
        getCartMst.baseObject.CreatedByPOSID = "0";
        getCartMst.baseObject.LangCode = languageModel.LanguageCode;
        getCartMst.baseObject.CreatedByCompanyID = frontListModel.getCompanyID();
        getCartMst.baseObject.CreatedByFrontID = frontListModel.getFrontID();
        getCartMst.baseObject.CreatedByOutletID = frontListModel.getOutletID();
        getCartMst.baseObject.CreatedByBranchID = frontListModel.getBranchID();

        RetrofitClient.getInterface().getCartMst(getCartMst).enqueue(new Callback<SrvRes<CartPlaneModel>>() {
            @Override
            public void onResponse(Call<SrvRes<CartPlaneModel>> call, Response<SrvRes<CartPlaneModel>> response) {
                if (response.isSuccessful()) {
                    // A null body or a status code other than 1 shows the empty image but leaves
                    // the current rows, tax and total as they were. A reply without HTTP success
                    // changes nothing but the loading overlay.
                    if (response.body() != null && response.body().getStatusCode() == 1) {
                        if (response.body().getData() != null) {
                            if (response.body().getData().getCartListModels() != null && response.body().getData().getCartListModels().size() > 0) {
                                Log.e("Tag", "Response Get Cart =" + new Gson().toJson(response.body().getData()));
                                imageViewEmptyOutlet.setVisibility(View.GONE);
                                // Rows with the same cart ID are kept once, first occurrence wins.
                                // This keeps adapter positions aligned with unique cart lines.
                                cartListModels.clear();
                                for (CartListModel model : response.body().getData().getCartListModels()) {
                                    if (!containsCartID(model)) cartListModels.add(model);
                                }
                                adapter.notifyDataSetChanged();

                                // Times come as hh:mm:ss and are added on top of the current time
                                Calendar calendar = Calendar.getInstance();
                                // Each duration must be three colon-separated integers, and an
                                // empty string adds nothing. With the current time 10:00:00, a
                                // preparation time of "00:45:00" gives maxPrepTime 10:45:00.
                                if (response.body().getData().getMaxPreparationTime().length() > 0) {
                                    String s[] = response.body().getData().getMaxPreparationTime().split(":");
                                    calendar.add(Calendar.HOUR, Integer.parseInt(s[0]));
                                    calendar.add(Calendar.MINUTE, Integer.parseInt(s[1]));
                                    calendar.add(Calendar.SECOND, Integer.parseInt(s[2]));
                                }
                                maxPrepTime = calendar.getTime();

                                // The delivery duration is added on top of the preparation time on
                                // the same calendar. With "00:30:00", the example gives
                                // maxDeliveryTime 11:15:00 = now + preparation + delivery.
                                if (response.body().getData().getMaxDeliveryTime().length() > 0) {
                                    String s[] = response.body().getData().getMaxDeliveryTime().split(":");
                                    calendar.add(Calendar.HOUR, Integer.parseInt(s[0]));
                                    calendar.add(Calendar.MINUTE, Integer.parseInt(s[1]));
                                    calendar.add(Calendar.SECOND, Integer.parseInt(s[2]));
                                }
                                maxDeliveryTime = calendar.getTime();

                                // The default delivery time is two minutes past maxDeliveryTime
                                // (11:17 in the example above), so it passes the strict after()
                                // check. Takeaway orders get the same default, which also lies
                                // after maxPrepTime. A time already set that still passes is kept.
                                calendar.add(Calendar.MINUTE, 2);
                                if (!isDateTimeValid()) {
                                    tvDeliveryTime.setText(DateUtils.convertDateToString(calendar.getTime(), "dd/MM/yyyy hh:mm a"));
                                    deliveryDateTime = calendar.getTime();
                                }

                                // The total is kept as the server's display string and is later
                                // passed to the payment screen unchanged.
                                totalValue = response.body().getData().getNetAmountToDisplay();
                                // The tax is rounded to two decimals: "12.345" becomes 1234.5
                                // after the multiply, Math.round gives 1235, and 1235 / 100.0 is
                                // 12.35. String.valueOf drops trailing zeros, so 12.50 shows as
                                // "12.5".
                                double value = Math.round(Double.parseDouble(response.body().getData().getTotalTaxAmount()) * 100.0) / 100.0;
                                taxValue = String.valueOf(value);
                                textViewTax.setText(taxValue);
                                textViewTotal.setText(totalValue);
                            } else {
                                // A successful reply with no rows empties the list, blanks the tax
                                // and total and shows the empty image.
                                cartListModels.clear();
                                adapter.notifyDataSetChanged();
                                textViewTax.setText("");
                                textViewTotal.setText("");
                                imageViewEmptyOutlet.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        imageViewEmptyOutlet.setVisibility(View.VISIBLE);
                    }
                }
                ProgressLoadingJIGB.finishLoadingJIGB(context);
            }

            @Override
            public void onFailure(Call<SrvRes<CartPlaneModel>> call, Throwable t) {
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.e("Tag", "Response Error =" + t.getLocalizedMessage());
                ProgressLoadingJIGB.finishLoadingJIGB(context);
                t.printStackTrace();
            }
        });
    }

    /**
     * Linear scan over the rows already added, compared by cart ID with equals, so the
     * de-duplication in callingCartList grows with the square of the number of rows.
     */
    private boolean containsCartID(CartListModel model) {
        for (CartListModel listed : cartListModels) {
            if (listed.getCartID().equals(model.getCartID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The order type code is upper-cased before it is compared. Home delivery shows both sections,
     * takeaway shows only the date and time, and the dine-in, deliver-here and self-pick codes
     * hide both. A code matching none of these leaves the visibility from the layout.
     */
    private void updateViewAsPerOrderType() {
        if (orderTypeListModel.getDefaultCode().toUpperCase().equals(ConstantClass.KIOHOMEDLVRY)) {
            layoutAddress.setVisibility(View.VISIBLE);
            layoutDateTime.setVisibility(View.VISIBLE);
        } else if (orderTypeListModel.getDefaultCode().toUpperCase().equals(ConstantClass.KIOTAKEAWAY)) {
            layoutAddress.setVisibility(View.GONE);
            layoutDateTime.setVisibility(View.VISIBLE);
        } else if (orderTypeListModel.getDefaultCode().toUpperCase().equals(ConstantClass.KIODINEIN)) {
            layoutAddress.setVisibility(View.GONE);
            layoutDateTime.setVisibility(View.GONE);
        } else if (orderTypeListModel.getDefaultCode().toUpperCase().equals(ConstantClass.KIODELIVHERE)) {
            layoutAddress.setVisibility(View.GONE);
            layoutDateTime.setVisibility(View.GONE);
        } else if (orderTypeListModel.getDefaultCode().toUpperCase().equals(ConstantClass.KIOSELFPICK)) {
            layoutAddress.setVisibility(View.GONE);
            layoutDateTime.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in order and stop at the first failure. For home delivery: address, then each
     * item's deliverable flag (the first failing product is named), then the time. Takeaway checks
     * only the time. Other order types go straight to the outlet check, which a guest, having no
     * cart, never reaches.
     */
    private void validatePlaceOrder() {
        // The home delivery checks run before the takeaway block, and at most one of the two
        // blocks can match a given code.
        if (orderTypeListModel.getDefaultCode().toUpperCase().equals(ConstantClass.KIOHOMEDLVRY)) {
            if (deliveryAddress == null) {
                showAlertDialog("Select Address", "Please select address for delivery");
                return;
            }
            for (CartListModel model : cartListModels) {
                if (!model.isValidDeliverable()) {
                    showAlertDialog(null, model.getProductName() + " cannot be delivered at your location");
                    return;
                }
            }
            if (!isDateTimeValid()) {
                // The message quotes maxDeliveryTime, which is the limit isDateTimeValid applies
                // for home delivery.
                String time = DateUtils.convertDateToString(maxDeliveryTime, "dd/MM/yyyy hh:mm a");
                showAlertDialog("Invalid date", "Selected date should be greater than " + time);
                return;
            }
        }
        if (orderTypeListModel.getDefaultCode().toUpperCase().equals(ConstantClass.KIOTAKEAWAY)) {
            if (!isDateTimeValid()) {
                String time = DateUtils.convertDateToString(maxPrepTime, "dd/MM/yyyy hh:mm a");
                showAlertDialog("Invalid date", "Selected date should be greater than " + time);
                return;
            }
        }


        // Reached only after every check for the order type has passed; the outlet check then
        // decides whether payment opens.
        if (userLoginModel != null) validateActiveOutlets();
    }

    /**
     * Sends mode "E" for the customer and parses the raw body as JSON. A "statuscode" of 1 opens
     * payment; any other value toasts the server's "message". A successful reply with no body does
     * nothing, and read or parse errors are shown in a toast.
     */
    private void validateActiveOutlets() {
        ValidateActiveOutlets validateActiveOutlets = new ValidateActiveOutlets();
        validateActiveOutlets.CustomerID = userLoginModel.customerID;
        validateActiveOutlets.ApplicationRegistrationID = "";
        BaseObject baseObject = new BaseObject();
        baseObject.Mode = "E";
        validateActiveOutlets.baseObject = baseObject;
        RetrofitClient
                .getInterface()
                .validateActiveOutlets(validateActiveOutlets)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                // The body is read once with string(), which consumes the OkHttp
                                // response stream.
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                if (jsonObject.getInt("statuscode") == 1) {
                                    placeOrder();
                                } else {
                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                }
                            } catch (IOException | JSONException e) {
                                Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                            }
                        } else if (!response.isSuccessful()) {
                            Toast.makeText(context, response.message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Passes the total display string from the last cart load with items; it stays null if no such
     * load has happened.
     */
    private void placeOrder() {
        Intent intent = new Intent(context, PaymentOptionActivity.class).putExtra(PaymentOptionActivity.EXTRA_TOTAL, totalValue);
        startActivity(intent);
    }

    /**
     * Callbacks to the host: onCartCleared after a successful clear, onAddMoreItem when the
     * add-more section is tapped, and onCartRefresh after a successful change or delete, just
     * before the cart is fetched again.
     */
    public interface OnCartListener {
        void onCartCleared();

        void onAddMoreItem();

        void onCartRefresh();
    }

    /**
     * Opens the customisation dialog for the tapped row; its result comes back through
     * onAddCustomiseItem.
     */
    @Override
    public void onEditItemSelected(int adapterPos) {
        this.adapterPos = adapterPos;
        CartCustomisationFragment fragment = CartCustomisationFragment.newInstance(cartListModels.get(adapterPos));
        fragment.setListener(this);
        fragment.show(getChildFragmentManager(), "CUSTOMISATION");
    }

    /**
     * Sends the row's current add-ons and specification with the quantity raised by one. The new
     * count appears only after the refetch, not through the passed TextView.
     */
    @Override
    public void onAddItemSelected(int adapterPos, TextView textQuantity) {
        this.adapterPos = adapterPos;
        int quantity = cartListModels.get(adapterPos).getQuantity();
        callModifyCartWebApi(cartListModels.get(adapterPos).getListAddOns(), cartListModels.get(adapterPos),
                cartListModels.get(adapterPos).getSpecificationID(),
                cartListModels.get(adapterPos).getSpecificationSearch(), (quantity + 1), ConstantClass.UPDATE_QUANTITY);
    }

    /**
     * At quantity 1, a decrease becomes a delete confirmation rather than a request for quantity
     * 0; above 1, the quantity is sent lowered by one.
     */
    @Override
    public void onRemoveItemSelected(int adapterPos, TextView textQuantity) {
        this.adapterPos = adapterPos;
        int quantity = cartListModels.get(adapterPos).getQuantity();
        if (quantity > 1) {
            callModifyCartWebApi(cartListModels.get(adapterPos).getListAddOns(), cartListModels.get(adapterPos),
                    cartListModels.get(adapterPos).getSpecificationID(),
                    cartListModels.get(adapterPos).getSpecificationSearch(), (quantity - 1), ConstantClass.UPDATE_QUANTITY);
        } else {
            openDialog();
        }
    }

    @Override
    public void onDeleteItemSelected(int adapterPos) {
        this.adapterPos = adapterPos;
        openDialog();
    }

    /**
     * The positive button reads adapterPos at the moment of confirmation and sends the delete for
     * that row.
     */
    private void openDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getResources().getString(R.string.doyouwanttoremoveproduct));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                callDeleteCartWebApi(cartListModels.get(adapterPos).getListAddOns(), cartListModels.get(adapterPos),
                        cartListModels.get(adapterPos).getSpecificationID(),
                        cartListModels.get(adapterPos).getSpecificationSearch(), 0);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sends the line with mode "M" and the given update type. On status 1 the device vibrates for
     * 100 ms, and a SecurityException from the vibrator is caught so it cannot stop the refresh.
     */
    private void callModifyCartWebApi(List<AddOnDtlsList> addOnDtlsList, CartListModel cartListModel,
                                      String SpecificationID, String SpecificationSearch, int quantity, String updateType) {
        AddToCartModel addToCartModel = getCartProductPOST(addOnDtlsList, cartListModel, SpecificationID, SpecificationSearch, quantity, "M", updateType);
        Log.e("Tag", "Request To Add Quantity Product =" + new Gson().toJson(addToCartModel));
        RetrofitClient.getInterface().cartProductPOST(addToCartModel).enqueue(new Callback<SrvRes<AddToCartModel>>() {
            @Override
            public void onResponse(Call<SrvRes<AddToCartModel>> call, Response<SrvRes<AddToCartModel>> response) {
                String message = "";
                try {
                    if (response.body() != null && response.body().getStatusCode() == 1) {
                        try {
                            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(100);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        // A customised item is first saved with its modifiers, then its quantity is applied
                        if (updateType.equals(ConstantClass.UPDATE_CUSTOMISATION) && quantity > 1)
                            callModifyCartWebApi(addOnDtlsList, cartListModel, SpecificationID, SpecificationSearch, quantity, ConstantClass.UPDATE_QUANTITY);
                        else {
                            if (listener != null) listener.onCartRefresh();
                            callingCartList();
                        }

                    } else {
                        // A null body also reaches this line; the exception from getMessage is
                        // caught below and shown in the "Exception" dialog.
                        message = response.body().getMessage();
                        AlertDialogClass.AlertDialogSingleButton("", message, context);
                    }
                } catch (Exception e) {
                    message = e.getLocalizedMessage();
                    AlertDialogClass.AlertDialogSingleButton("Exception", message, context);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<SrvRes<AddToCartModel>> call, Throwable t) {
                AlertDialogClass.AlertDialogSingleButton("Network Error", t.getLocalizedMessage(), context);
                t.printStackTrace();
            }
        });
    }

    /**
     * Deletes the line by sending it with mode "D" and quantity 0 through the same endpoint used
     * for changes. On success it vibrates, tells the host and fetches the cart again.
     */
    private void callDeleteCartWebApi(List<AddOnDtlsList> addOnDtlsList,
                                      CartListModel cartListModel, String specificationID,
                                      String specificationSearch, int quantity) {
        AddToCartModel addToCartModel = getCartProductPOST
                (addOnDtlsList,
                        cartListModel, specificationID, specificationSearch, 0, "D", ConstantClass.UPDATE_QUANTITY);
        RetrofitClient.getInterface().cartProductPOST(addToCartModel).enqueue(new Callback<SrvRes<AddToCartModel>>() {
            @Override
            public void onResponse(Call<SrvRes<AddToCartModel>> call, Response<SrvRes<AddToCartModel>> response) {
                String message = "";
                try {
                    if (response.body() != null && response.body().getStatusCode() == 1) {
                        try {
                            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(100);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        if (listener != null) listener.onCartRefresh();
                        callingCartList();
                    } else {
                        message = response.body().getMessage();
                        AlertDialogClass.AlertDialogSingleButton("", message, context);
                    }
                } catch (Exception e) {
                    message = e.getLocalizedMessage();
                    AlertDialogClass.AlertDialogSingleButton("Exception", message, context);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<SrvRes<AddToCartModel>> call, Throwable t) {
                AlertDialogClass.AlertDialogSingleButton("Network Error", t.getLocalizedMessage(), context);
                t.printStackTrace();
            }
        });

    }

    /**
     * Builds the cart line request from the row, the order type, the saved floor plan and the
     * front selection. The floor plan ID is empty when no floor plan is saved.
     */
    private AddToCartModel getCartProductPOST(List<AddOnDtlsList> addOnDtlsList,
                                              CartListModel cartListModel,
                                              String specificationID, String specificationSearch,
                                              int quantity, String mode, String updateType) {

        Log.e("Tag", "Cart List Model =" + new Gson().toJson(cartListModel));
        AddToCartModel addToCartModel = new AddToCartModel();
        FloorPlanListModel floorPlanListModel = AppData.getInstance().getFloorPlanListModel(context);
        if (floorPlanListModel != null) {
            addToCartModel.setDeliverHereFloorPlanID(floorPlanListModel.getFloorPlanID());
        } else {
            addToCartModel.setDeliverHereFloorPlanID("");
        }
        addToCartModel.setDeliveryType(orderTypeListModel.getDefaultCode());
        addToCartModel.setLineDiscount("0");
        addToCartModel.setRate(cartListModel.getRate());
        addToCartModel.setQuantity(quantity);
        addToCartModel.setPriceListID(cartListModel.getPriceListID());
        addToCartModel.setRestaurantMenuID(cartListModel.getRestaurantMenuID());
        addToCartModel.setSpecificationID(specificationID);
        addToCartModel.setSpecificationSearch(specificationSearch);
        addToCartModel.setPriceUnitID(cartListModel.getPriceUnitID());
        addToCartModel.setCategoryID(cartListModel.getCategoryID());
        addToCartModel.setProductID(cartListModel.getProductID());
        addToCartModel.setOutletID(cartListModel.getOutletID());
        addToCartModel.setCartType(ConstantClass.SalesTypeValue);
        Log.e("Tag", "Value cart id =" + cartListModel.getCartID());
        addToCartModel.setCartID(cartListModel.getCartID());
        addToCartModel.customerID = userLoginModel.customerID;
        addToCartModel.setApplicationRegistrationID(userLoginModel.registrationID);
        addToCartModel.setAddOnDtlsListList(addOnDtlsList);
        addToCartModel.setUpdateType(updateType);
        // A non-null add-on list marks the line as a modifier when it has entries or the
        // specification string is non-empty. A null list always sets false, and a non-null empty
        // list with an empty specification leaves the flag unset here.
        if (addOnDtlsList != null) {
            if (addOnDtlsList.size() > 0 || specificationID.length() > 0) {
                addToCartModel.setModifier(true);
            }
        } else {
            addToCartModel.setModifier(false);
        }

        addToCartModel.dishTypeID = cartListModel.getProductType();

        BaseObject baseObject = new BaseObject();
        baseObject.setMode(mode);
        baseObject.setCreatedByPOSID("0");
        baseObject.setCreatedByCompanyID(frontListModel.getCompanyID());
        baseObject.setCreatedByFrontID(frontListModel.getFrontID());
        baseObject.setCreatedByOutletID(frontListModel.getOutletID());
        baseObject.setCreatedByBranchID(frontListModel.getBranchID());
        addToCartModel.setBaseObject(baseObject);

        return addToCartModel;
    }

    /**
     * Converts the dialog's chosen accessories and specifications into the request form and sends
     * them as a customisation update. Each add-on gets the item's quantity, and Is_Free is true
     * when the accessory is not a mandatory chargeable one.
     */
    @Override
    public void onAddCustomiseItem(CartListModel model, List<ProductAccessoryDtlList> productAccessoryModifiersListModels, List<ProductSpecificationDtlDEs> specificationList, int quantity, double totalAmount) {
        List<AddOnDtlsList> addOnDtlsLists = new ArrayList<>();
        StringBuilder componentId = new StringBuilder();
        if (productAccessoryModifiersListModels != null && productAccessoryModifiersListModels.size() > 0) {
            for (ProductAccessoryDtlList modifiersList : productAccessoryModifiersListModels) {
                AddOnDtlsList addOnDtlsList = new AddOnDtlsList();
                addOnDtlsList.ComponentID = modifiersList.componentID;
                componentId.append(componentId.length() == 0 ? "" : ",").append(modifiersList.componentID);
                addOnDtlsList.CategoryID = modifiersList.categoryID;
                addOnDtlsList.PriceListID = modifiersList.priceListID;
                addOnDtlsList.Quantity = quantity;
                addOnDtlsList.UnitID = modifiersList.unitID;
                addOnDtlsList.Is_Free = !modifiersList.isMandatoryChargeable;
                addOnDtlsList.Rate = modifiersList.price;
                addOnDtlsList.Row_Total = "";
                addOnDtlsList.Line_Discount = "";
                addOnDtlsLists.add(addOnDtlsList);
            }
        }
        // The pairs are joined with "|": specifications (3, 12) and (5, 40) give "3-12|5-40", and
        // names "Size" with "Large" and "Crust" with "Thin" give "Size-Large|Crust-Thin". With no
        // specifications, both strings are empty.
        StringBuilder SpecificationID = new StringBuilder();
        StringBuilder SpecificationSearch = new StringBuilder();
        if (specificationList != null && specificationList.size() > 0) {
            for (ProductSpecificationDtlDEs specification : specificationList) {
                if (SpecificationID.length() > 0) SpecificationID.append("|");
                SpecificationID.append(specification.SpecificationID);
                SpecificationID.append("-");
                SpecificationID.append(specification.specificationDtlID);
                if (SpecificationSearch.length() > 0) SpecificationSearch.append("|");
                SpecificationSearch.append(specification.MiscName);
                SpecificationSearch.append("-");
                SpecificationSearch.append(specification.value);
            }

        }

        // The list passed here is never null, so the modifier flag depends only on whether add-ons
        // or specifications were chosen.
        callModifyCartWebApi(addOnDtlsLists, model, SpecificationID.toString(), SpecificationSearch.toString(), quantity, ConstantClass.UPDATE_CUSTOMISATION);

    }
}
