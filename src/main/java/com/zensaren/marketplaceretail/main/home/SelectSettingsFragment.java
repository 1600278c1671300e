/*
 * Bottom sheet that shows the current order type and, when an outlet was passed to newInstance,
 * the selected outlet. The order type is read from AppData each time it is shown. Changing it
 * opens OrderTypeActivity for a result and closes the sheet. Changing the outlet is handed to the
 * host through the optional SelectSettingsListener. Unlike the account screen, a host without the
 * listener is allowed; only the outlet callback is skipped.
 */
package com.zensaren.marketplaceretail.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.activity.OrderTypeActivity;
import com.zensaren.marketplaceretail.model.OrderTypeListModel;
import com.zensaren.marketplaceretail.model.OutletListModel;
import com.zensaren.marketplaceretail.storage.AppData;

public class SelectSettingsFragment extends BottomSheetDialogFragment {

    // the fragment initialization parameter
    private static final String ARG_OUTLET = "param1";
    /**
     * Built from the simple class name, giving "SelectSettingsFragment.action.change". It is set
     * as the action on the intent that opens OrderTypeActivity.
     */
    public static final String ACTION_CHANGE_SETTINGS = SelectSettingsFragment.class.getSimpleName() + ".action.change";
    /**
     * Matched in onActivityResult to tell an order-type result apart from other requests.
     */
    public static final int ORDER_TYPE_REQUEST_CODE = 17;

    private OutletListModel outletListModel;

    private Context context;
    private SelectSettingsListener listener;

    private ImageView imageViewClose;
    private TextView textViewOrderType;
    private TextView textViewChangeOrderType;
    private LinearLayout layoutOutlet;
    private TextView textViewOutlet;
    private TextView textViewChangeOutlet;

    public SelectSettingsFragment() {
        // Required empty public constructor
    }

    // callback when fragment is connected with activity
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        if (context instanceof SelectSettingsListener) {
            listener = (SelectSettingsListener) context;
        }
    }

    /**
     * Factory method to create new instance of this fragment using the provided parameters.
     *
     * @return A new instance of fragment SelectSettingsFragment.
     */

    public static SelectSettingsFragment newInstance(OutletListModel outletModel) {
        SelectSettingsFragment fragment = new SelectSettingsFragment();
        // With a null outlet no arguments are set, so onCreate leaves outletListModel null and the
        // outlet row is hidden.
        if (outletModel != null) {
            Bundle args = new Bundle();
            // Stored as Serializable in the arguments bundle, so the outlet is restored along with
            // the fragment's arguments when the fragment is recreated.
            args.putSerializable(ARG_OUTLET, outletModel);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            outletListModel = (OutletListModel) getArguments().getSerializable(ARG_OUTLET);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_settings, container, false);

        imageViewClose = view.findViewById(R.id.image_close);
        textViewOrderType = view.findViewById(R.id.text_order_type);
        textViewChangeOrderType = view.findViewById(R.id.text_change_order_type);
        layoutOutlet = view.findViewById(R.id.view_outlet);
        textViewOutlet = view.findViewById(R.id.text_outlet);
        textViewChangeOutlet = view.findViewById(R.id.text_change_outlet);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        handleEvents();

        updateOrderType();

        // The outlet row is shown only when an outlet was supplied, and its name is set once here.
        if (outletListModel != null) {
            layoutOutlet.setVisibility(View.VISIBLE);
            textViewOutlet.setText(outletListModel.getOutletName());
        } else {
            layoutOutlet.setVisibility(View.GONE);
        }
    }

    private void updateOrderType() {
        // Read fresh from AppData on every call, so after a successful order-type change the label
        // shows the newly stored choice.
        OrderTypeListModel orderTypeModel = AppData.getInstance().getOrderTypeModel(context);
        textViewOrderType.setText(orderTypeModel.getDefaultName());
    }

    private void handleEvents() {
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        textViewChangeOrderType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is delivered to this fragment's onActivityResult with
                // ORDER_TYPE_REQUEST_CODE; the sheet is dismissed right after the activity is
                // launched.
                startActivityForResult(new Intent(context, OrderTypeActivity.class).setAction(ACTION_CHANGE_SETTINGS), ORDER_TYPE_REQUEST_CODE);
                dismiss();
            }
        });

        textViewChangeOutlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, the tap only closes the sheet.
                if (listener != null) {
                    listener.onOutletChanged();
                }
                dismiss();
            }
        });
    }

    /**
     * Any result other than RESULT_OK shows "Cancelled", whatever the request code. An OK
     * order-type result refreshes the label from AppData.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ORDER_TYPE_REQUEST_CODE) {
                updateOrderType();
            }
        } else {
            Toast.makeText(context, "Cancelled", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Optional callback for the host to let the user pick another outlet.
     */
    public interface SelectSettingsListener {

        void onOutletChanged();

    }
}
