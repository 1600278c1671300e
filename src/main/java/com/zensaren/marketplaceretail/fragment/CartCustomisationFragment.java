/*
 * Shows a bottom sheet where the user changes an item already in the cart: its accessories, its
 * specification choices and its quantity, with a running price. The cart item arrives as an
 * argument, and onCreate reads its quantity and stored specification IDs from it.
 * onActivityCreated fills the header, attaches two adapters over shared lists and requests the
 * product's options. When the options arrive, those already on the cart item are marked selected
 * and copied into the selection lists, which the adapter callbacks then edit. The add view sends
 * the selections, the quantity and the per-unit price to the listener and then closes the sheet.
 */
package com.zensaren.marketplaceretail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.adapters.CustomMenuAdapter;
import com.zensaren.marketplaceretail.model.AddOnDtlsList;
import com.zensaren.marketplaceretail.model.CartListModel;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.LanguageModel;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductAccessoryDtlList;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductAccessoryList;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductCutomisation;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductSpecificationCombinationList;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductSpecificationDtlDEs;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductSpecificationList;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.GetProductSpecificationModifiers;
import com.zensaren.marketplaceretail.retrofit_one.ConstantClass;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.storage.AppData;
import com.zensaren.marketplaceretail.utils.AlertDialogClass;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both adapters report taps back through the implemented listener methods, so every change to a
 * selection goes through this class.
 */
public class CartCustomisationFragment extends BottomSheetDialogFragment implements CustomMenuAdapter.OnCustomMenuListener {

    private static final String TAG = CartCustomisationFragment.class.getSimpleName();
    // Argument key for the cart item being customised
    private static final String ARG_CART_ITEM = "param3";

    private LanguageModel languageModel;

    private TextView textViewTitle;
    private TextView textViewPrice;
    private ImageView imageViewClose;
    private ImageView imageViewMinus;
    private ImageView imageViewPlus;
    private TextView textViewQuantity;
    private LinearLayout layoutAdd;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewSpecification;
    private CartListModel cartListModel;
    private Context context;
    private CustomMenuAdapter adapter;
    private CustomMenuAdapter specAdapter;
    /**
     * Holds "SpecificationID-DetailID" tokens taken from the cart item. While it is empty, the
     * matching loop in sortSpecificationList adds nothing.
     */
    private String[] productSpecificationIDs = new String[0];

    /**
     * Each of these lists is handed to an adapter, which keeps that instance. They are refilled
     * with clear and addAll, never reassigned, so the adapters' notify calls show the new
     * contents.
     */
    private List<ProductAccessoryList> accessoryLists = new ArrayList<>();
    private List<ProductSpecificationList> specificationLists = new ArrayList<>();

    /**
     * The price argument is the per-unit price: the rate plus the selected option prices, not
     * multiplied by the quantity.
     */
    public interface CartCustomisationListener {
        public void onAddCustomiseItem(CartListModel cartListModel, List<ProductAccessoryDtlList> accessoryDtlLists,
                                       List<ProductSpecificationDtlDEs> specificationList, int quantity, double price);
    }

    /**
     * Must be set through setListener before the add view is tapped, because the click handler
     * calls it directly.
     */
    private CartCustomisationListener listener;
    /**
     * The current selections. They are seeded from the cart item when the response arrives, then
     * edited by the adapter callbacks. They feed both the price and the listener.
     */
    private final List<ProductAccessoryDtlList> accessoryDtlLists = new ArrayList<>();
    private final List<ProductSpecificationDtlDEs> specificationDtlDEsList = new ArrayList<>();

    private int quantity = 1;
    /**
     * The per-unit price. It is shown multiplied by the quantity but stored without it.
     */
    private double totalPrice;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the adapters, the dialogs and the AppData lookups. onCreate relies on it being
        // set already.
        this.context = context;
    }

    /**
     * The cart item goes into the arguments, which is where onCreate reads it back.
     */
    public static CartCustomisationFragment newInstance(CartListModel cartListModel) {
        CartCustomisationFragment fragment = new CartCustomisationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CART_ITEM, cartListModel);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(CartCustomisationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cartListModel = getArguments().getParcelable(ARG_CART_ITEM);
            quantity = cartListModel.getQuantity();
            // A cart value such as "3-17|4-9" yields two IDs. A null or empty value leaves the
            // empty array, so no specification is pre-selected.
            if (cartListModel.getSpecificationID() != null && cartListModel.getSpecificationID().length() > 0)
                productSpecificationIDs = cartListModel.getSpecificationID().split("\\|");
        }

        // Its language code is sent with the options request.
        languageModel = AppData.getInstance().getLanguageModel(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_menu_customisation, container, false);
        textViewTitle = view.findViewById(R.id.text_menu_title);
        imageViewClose = view.findViewById(R.id.image_close);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerViewSpecification = view.findViewById(R.id.recycler_view_specifications);
        imageViewMinus = view.findViewById(R.id.image_minus);
        imageViewPlus = view.findViewById(R.id.image_plus);
        textViewQuantity = view.findViewById(R.id.text_quantity);
        textViewPrice = view.findViewById(R.id.text_price);
        layoutAdd = view.findViewById(R.id.view_add);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        textViewTitle.setText(cartListModel.getProductName());
        // This is the bare rate, not multiplied by the quantity. With quantity 2 and rate "50",
        // the view shows 50.0 until updateAddButton runs after the response, and then shows 100.0.
        totalPrice = Double.parseDouble(cartListModel.getRate());
        textViewPrice.setText(cartListModel.getCurrencySymbol() + " " + totalPrice);
        textViewQuantity.setText(String.valueOf(quantity));
        // Each adapter gets null for the kind of option it does not show, so one lists accessories
        // and the other lists specifications.
        adapter = new CustomMenuAdapter(context, accessoryLists,null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        specAdapter = new CustomMenuAdapter(context, null, specificationLists, this);
        recyclerViewSpecification.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewSpecification.setAdapter(specAdapter);

        // The request runs asynchronously, and handlers are attached straight after it. The
        // quantity can therefore change before the options arrive.
        callGetProductCustomizationModifiers();
        handleEvents();
    }

    private void handleEvents() {
        imageViewMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the quantity at a minimum of 1.
                if (quantity == 1)
                    return;
                quantity--;
                updateQuantity();
            }
        });

        imageViewPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity++;
                updateQuantity();
            }
        });

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        layoutAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the selection lists themselves, not copies of them.
                listener.onAddCustomiseItem(cartListModel, accessoryDtlLists, specificationDtlDEsList, quantity, totalPrice);
                dismiss();
            }
        });
    }

    private void updateQuantity() {
        textViewQuantity.setText(String.valueOf(quantity));
        updateAddButton();
    }

    private void callGetProductCustomizationModifiers() {
        GetProductSpecificationModifiers request = getGetProductSpecificationModifiers();

        RetrofitClient.getInterface().getProductSpecificationModifiers(request).enqueue(new Callback<ProductCutomisation>() {
            @Override
            public void onResponse(Call<ProductCutomisation> call, Response<ProductCutomisation> response) {
                Log.e(TAG, response.toString());
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().data != null) {
                        // Accessories are replaced only when the response has at least one.
                        // Otherwise the list stays as it was.
                        if (response.body().data.productAccessoryList != null && response.body().data.productAccessoryList.size() > 0) {
                            accessoryLists.clear();
                            if (cartListModel != null) {
                                // Mark accessories already chosen for this cart item as selected
                                for (ProductAccessoryList accessoryList : response.body().data.productAccessoryList) {
                                    for (ProductAccessoryDtlList productAccessoryDtlList : accessoryList.productAccessoryDtlList) {
                                        // Matches cart add-ons to offered details by component ID.
                                        // A cart add-on with ComponentID 7 marks and adds every
                                        // detail whose componentID equals 7, wherever it appears.
                                        for (AddOnDtlsList addOnDtlsList : cartListModel.getListAddOns()) {
                                            if (productAccessoryDtlList.componentID.equals(addOnDtlsList.ComponentID)) {
                                                productAccessoryDtlList.isSelected = true;
                                                accessoryDtlLists.add(productAccessoryDtlList);
                                            }
                                        }
                                    }
                                }
                            }
                            accessoryLists.addAll(response.body().data.productAccessoryList);
                            adapter.notifyDataSetChanged();
                        }
                        // Specifications are processed only when both the combination list and the
                        // specification list are non-empty.
                        if (response.body().data.productSpecificationCombinationList != null && response.body().data.productSpecificationCombinationList.size() > 0 &&
                                response.body().data.productSpecificationList != null && response.body().data.productSpecificationList.size() > 0) {
                            specificationLists.clear();
                            specificationLists.addAll(response.body().data.productSpecificationList);
                            sortSpecificationList(response.body().data.productSpecificationCombinationList);
                        }
                        // Run after seeding, so the shown price includes the pre-selected options
                        // multiplied by the quantity.
                        updateAddButton();
                    }
                }

            }

            @Override
            public void onFailure(Call<ProductCutomisation> call, Throwable t) {
                // On failure the lists stay empty, so the sheet offers no options and the price
                // stays at the bare rate.
                AlertDialogClass.AlertDialogSingleButton("Network Error", t.getLocalizedMessage(), context);
                t.printStackTrace();
            }
        });
    }

    /**
     * Rather than reordering anything, this method copies each parent's identity onto its details,
     * pre-selects the stored choices and rewrites each detail's price.
     */
    private void sortSpecificationList(List<ProductSpecificationCombinationList> lists) {
        for (ProductSpecificationList productSpecificationList : specificationLists) {
            for (ProductSpecificationDtlDEs productSpecificationDtlDEs : productSpecificationList.productSpecificationList) {
                // onSingleItemSelected groups choices by this copied SpecificationID, so it must
                // be set before any selection.
                productSpecificationDtlDEs.SpecificationID = productSpecificationList.SpecificationID;
                productSpecificationDtlDEs.MiscName = productSpecificationList.MiscName;
                // Pre-select specifications stored on the cart item as "SpecificationID-DetailID"
                for (String ID : productSpecificationIDs) {
                    // The token "3-17" matches the detail whose SpecificationID is 3 and whose
                    // specificationDtlID is 17.
                    if (ID.equals(productSpecificationDtlDEs.SpecificationID + "-" + productSpecificationDtlDEs.specificationDtlID)) {
                        specificationDtlDEsList.add(productSpecificationDtlDEs);
                        productSpecificationDtlDEs.isSelected = true;
                    }
                }
                // Price is stored as the difference from the base rate
                for (ProductSpecificationCombinationList productSpecificationCombinationList : lists) {
                    // The first matching combination wins because of the break. A detail with no
                    // matching combination keeps the price it arrived with.
                    if (productSpecificationDtlDEs.specificationDtlID == productSpecificationCombinationList.combinationSpecificationID) {
                        // The full base rate is subtracted. For example, a combination price of
                        // 120 with a rate of "99.5" gives a stored price of 20.5, which
                        // updateAddButton then adds back onto the full rate.
                        productSpecificationDtlDEs.price = productSpecificationCombinationList.price - Double.parseDouble(cartListModel.getRate());
                        break;
                    }
                }
            }
        }
        // A single refresh after all details have been updated.
        specAdapter.notifyDataSetChanged();
    }


    @NonNull
    private GetProductSpecificationModifiers getGetProductSpecificationModifiers() {
        GetProductSpecificationModifiers request = new GetProductSpecificationModifiers();
        BaseObject baseObject = new BaseObject();
        request.setModifierBased(cartListModel.getIsCartModifier() == 1);
        request.setSpecificationBased(cartListModel.isSpecificationBased());
        request.setPriceListID(cartListModel.getPriceListID());
        request.setProductID(cartListModel.getProductID());
        request.setSalesTypeValue(ConstantClass.SalesTypeValue);
        baseObject.setLangCode(languageModel.LanguageCode);
        baseObject.setCreatedByPOSID("0");
        FrontListModel frontListModel = AppData.getInstance().getFrontListModel(context);
        baseObject.setCreatedByCompanyID(frontListModel.getCompanyID());
        baseObject.setCreatedByFrontID(frontListModel.getFrontID());
        baseObject.setCreatedByOutletID(frontListModel.getOutletID());
        baseObject.setCreatedByBranchID(frontListModel.getBranchID());
        request.setBaseObject(baseObject);
        return request;
    }

    @Override
    public void onSingleItemSelected(ProductSpecificationDtlDEs item) {
        synchronized (specificationDtlDEsList) {
            // Only one detail per specification may be selected
            for (ProductSpecificationDtlDEs selected : specificationDtlDEsList) {
                // Replaces at most one earlier choice with the same SpecificationID. If spec 3
                // detail 17 is selected, picking spec 3 detail 20 removes 17, and choices under
                // spec 4 are untouched. The break is needed because continuing the for-each after
                // a remove would throw ConcurrentModificationException.
                if (selected.SpecificationID.equals(item.SpecificationID)) {
                    specificationDtlDEsList.remove(selected);
                    break;
                }
            }
            // Choosing the already selected item removes it and adds it again, so it never appears
            // twice.
            specificationDtlDEsList.add(item);
            updateAddButton();
        }
    }

    @Override
    public void onMultipleItemSelected(ProductAccessoryDtlList item, boolean isChecked) {
        synchronized (accessoryDtlLists) {
            // Unchecking removes only the first equal element from the list.
            if (isChecked)
                accessoryDtlLists.add(item);
            else
                accessoryDtlLists.remove(item);
            updateAddButton();
        }
    }

    /**
     * Recomputes from scratch on every call. Rate "100", one accessory at 15, a specification
     * stored at 20.5 and quantity 2 give a totalPrice of 135.5 and a display of the symbol
     * followed by 271.0.
     */
    private void updateAddButton() {
        totalPrice = Double.parseDouble(cartListModel.getRate());
        for (ProductAccessoryDtlList productAccessoryDtlList : accessoryDtlLists) {
            totalPrice += productAccessoryDtlList.price;
        }
        for (ProductSpecificationDtlDEs productSpecificationDtlDEs : specificationDtlDEsList) {
            totalPrice += productSpecificationDtlDEs.price;
        }
        textViewPrice.setText(cartListModel.getCurrencySymbol() + " " + totalPrice * quantity);
    }
}
