/*
 * Shows the saved outlets as a vertical list in a bottom sheet. onCreateView inflates the layout
 * and calls init, which finds the views, binds the outlet adapter and then sets up events. The
 * list comes from the JSON saved in shared preferences under "outletlistmodel", not from the
 * network.
 */
package com.zensaren.marketplaceretail.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.adapters.OutletBottomListAdapter;
import com.zensaren.marketplaceretail.model.OutletListModel;
import com.zensaren.marketplaceretail.storage.SPbean;

import java.lang.reflect.Type;
import java.util.List;

public class OutletBottomSheetFragment extends BottomSheetDialogFragment {
    View view;
    RecyclerView rv_outlet_list;
    ImageView ivClose;
    private List<OutletListModel> outletListModelList;

    public OutletBottomSheetFragment() {
        // Required empty public constructor
    }
    public static final String TAG = "OutletBottomSheetFragment";

    public static OutletBottomSheetFragment newInstance() {
        return new OutletBottomSheetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.outlet_bottom_sheet, container, false);

        init();
        return view;
    }

    private void init() {

        ivClose = view.findViewById(R.id.ivClose);
        rv_outlet_list = view.findViewById(R.id.rv_outlet_list);

        bindOutletListAdapter(rv_outlet_list);

        handleEvent();
    }

    private void bindOutletListAdapter(RecyclerView rv_outlet_list) {
        // Reads the saved JSON, with an empty string as the default. When nothing was saved, no
        // adapter is bound and the list stays blank.
        String json = new SPbean(getActivity()).getPreference("outletlistmodel", "");
        if (!json.isEmpty() || json.equals(null)) {
            // The TypeToken carries the generic element type, so Gson builds OutletListModel
            // objects rather than plain maps.
            Type type = new TypeToken<List<OutletListModel>>() {}.getType();
            outletListModelList = new Gson().fromJson(json, type);

            Log.e("Tag", "Outlet List Model List From Sp Bean="+new Gson().toJson(outletListModelList));

            rv_outlet_list.setItemAnimator(new DefaultItemAnimator());
            rv_outlet_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // The list parsed above goes straight to OutletBottomListAdapter, which draws each
            // row.
            rv_outlet_list.setAdapter(new OutletBottomListAdapter(getActivity(), outletListModelList));
        }
    }

    private void handleEvent() {

    }
}
