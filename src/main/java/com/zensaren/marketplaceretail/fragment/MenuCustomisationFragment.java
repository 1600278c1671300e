/*
 * Shows a bottom sheet for customising one menu item. It reads the item, an optional outlet and an
 * optional cart line from the arguments, builds two lists on CustomMenuAdapter in
 * onActivityCreated, and then requests the item's add-ons and specifications from the server. The
 * response fills accessoryLists and specificationLists and preselects options into
 * accessoryDtlLists and specificationDtlDEsList; the adapter callbacks then edit those two lists.
 * updateAddButton works out the unit price from the base price plus every selected option and
 * shows it times quantity. The add button passes the selections, quantity and unit price to the
 * host listener, then dismisses the sheet.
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
import com.zensaren.marketplaceretail.model.MenuListModel;
import com.zensaren.marketplaceretail.model.OutletListModel;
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
 * Bottom sheet where the user picks add-ons and one option per specification group for a menu
 * item, then hands the choices, quantity and unit price to the host. When it is opened from a cart
 * line, that line's existing choices and quantity come preselected.
 */
public class MenuCustomisationFragment extends BottomSheetDialogFragment implements CustomMenuAdapter.OnCustomMenuListener {
    private final static String TAG = MenuCustomisationFragment.class.getSimpleName();
    /**
     * Argument keys for the menu item, the outlet and the cart line. Only the three-argument
     * newInstance writes the outlet key.
     */
    private static final String ARG_MENU_ITEM = "param1";
    private static final String ARG_OUTLET = "param2";
    private static final String ARG_CART_ITEM = "param3";
    private ImageView imageViewClose, imageViewMinus, imageViewPlus;
    private TextView textViewTitle, textViewQuantity, textViewPrice;
    private RecyclerView recyclerView, recyclerViewSpecification;
    private Context context;
    private MenuListModel menuListModel;
    private OutletListModel outletListModel;
    private CartListModel cartListModel;
    /**
     * adapter shows add-on groups and gets null for specifications, while specAdapter shows
     * specification groups and gets null for add-ons. Both call back into this fragment through
     * OnCustomMenuListener.
     */
    private CustomMenuAdapter adapter, specAdapter;
    private LinearLayout layoutAdd;
    /**
     * Each entry has the form "SpecificationID-specificationDtlID", split from the cart line's
     * "|"-separated value. It stays empty for a new item, and then every group defaults to its
     * first option.
     */
    private String[] productSpecificationIDs = new String[]{};
    /**
     * The adapter holds this same list instance, so it is cleared and refilled rather than
     * replaced. A new list would not reach the adapter.
     */
    private List<ProductAccessoryList> accessoryLists = new ArrayList<>();
    /**
     * The same list instance backs specAdapter, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<ProductSpecificationList> specificationLists = new ArrayList<>();
    private MenuCustomisationListener listener;
    /**
     * Add-ons selected now. It is seeded from the cart line on load, changed by
     * onMultipleItemSelected, and handed to the host as it stands.
     */
    final private List<ProductAccessoryDtlList> accessoryDtlLists = new ArrayList<>();
    /**
     * Selected specification options. sortSpecificationList seeds it, and onSingleItemSelected
     * swaps out the earlier pick of the same group.
     */
    final private List<ProductSpecificationDtlDEs> specificationDtlDEsList = new ArrayList<>();
    /**
     * Unit price for one item: the base price plus the prices of the selected options. The price
     * on screen is this value times quantity.
     */
    private double totalPrice;
    /**
     * Starts at 1, or at the cart line's quantity. The minus button stops at 1.
     */
    private int quantity = 1;
    private LanguageModel languageModel;

    /**
     * The host (the parent fragment, else the activity) must implement MenuCustomisationListener,
     * otherwise attaching throws. This lets the add button call listener without a null check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (getParentFragment() instanceof MenuCustomisationListener) {
            listener = (MenuCustomisationListener) getParentFragment();
        } else if (context instanceof MenuCustomisationListener) {
            listener = (MenuCustomisationListener) context;
        } else {
            throw new RuntimeException("Listener not implemented");
        }
    }

    /**
     * With an outlet, the outlet's company, front, outlet and branch IDs go into the request.
     */
    public static MenuCustomisationFragment newInstance(OutletListModel outletModel, MenuListModel menuModel, CartListModel cartListModel) {
        MenuCustomisationFragment fragment = new MenuCustomisationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuModel);
        args.putSerializable(ARG_OUTLET, outletModel);
        args.putParcelable(ARG_CART_ITEM, cartListModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without an outlet, the request takes those IDs from the FrontListModel kept in AppData.
     */
    public static MenuCustomisationFragment newInstance(MenuListModel menuModel, CartListModel cartListModel) {
        MenuCustomisationFragment fragment = new MenuCustomisationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MENU_ITEM, menuModel);
        args.putParcelable(ARG_CART_ITEM, cartListModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            menuListModel = getArguments().getParcelable(ARG_MENU_ITEM);
            if (getArguments().getSerializable(ARG_OUTLET) != null) {
                outletListModel = (OutletListModel) getArguments().getSerializable(ARG_OUTLET);
            }
            cartListModel = getArguments().getParcelable(ARG_CART_ITEM);
            if (cartListModel != null) quantity = cartListModel.getQuantity();
            // For example "3-7|4-9" splits into "3-7" and "4-9". A null or empty value leaves the
            // array empty, and then sortSpecificationList applies its defaults.
            if (cartListModel != null && cartListModel.getSpecificationID() != null && cartListModel.getSpecificationID().length() > 0) {
                productSpecificationIDs = cartListModel.getSpecificationID().split("\\|");
            }
        }
        // context was set in onAttach, which runs before onCreate, so it is available here.
        languageModel = AppData.getInstance().getLanguageModel(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        textViewTitle.setText(menuListModel.ProductName);
        // The base price is parsed from text and shown until the options load. A Price that does
        // not parse as a number throws here.
        totalPrice = Double.parseDouble(menuListModel.Price);
        textViewPrice.setText(menuListModel.CurrencySymbol + " " + totalPrice);
        textViewQuantity.setText(String.valueOf(quantity));
        // Both adapters are built over the field lists, so later fills show up after
        // notifyDataSetChanged.
        adapter = new CustomMenuAdapter(context, accessoryLists, null, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        specAdapter = new CustomMenuAdapter(context, null, specificationLists, this);
        recyclerViewSpecification.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewSpecification.setAdapter(specAdapter);
        // The request is asynchronous. Until it returns, both lists are empty and the price is the
        // base price.
        callGetProductCustomizationModifiers();
        handleEvents();
    }

    private void handleEvents() {
        imageViewMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never drops below 1, so at 1 the tap is ignored.
                if (quantity == 1) {
                    return;
                }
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
                // Sends the live selection lists and the unit price, not the price times quantity.
                // The action is always UPDATE_CUSTOMISATION, for a new item and for a cart line
                // alike.
                listener.onAddCustomiseItem(menuListModel, ConstantClass.UPDATE_CUSTOMISATION, accessoryDtlLists, specificationDtlDEsList, quantity, totalPrice);
                dismiss();
            }
        });
    }

    private void updateQuantity() {
        // updateAddButton runs again so the total shown follows the new quantity.
        textViewQuantity.setText(String.valueOf(quantity));
        updateAddButton();
    }

    private void callGetProductCustomizationModifiers() {
        GetProductSpecificationModifiers request = getGetProductSpecificationModifiers();
        Call<ProductCutomisation> call = RetrofitClient.getInterface().getProductSpecificationModifiers(request);
        call.enqueue(new Callback<ProductCutomisation>() {
            @Override
            public void onResponse(@NonNull Call<ProductCutomisation> call, @NonNull Response<ProductCutomisation> response) {
                Log.e(TAG, response.toString());
                // An unsuccessful response, or one with no body or no data, changes nothing. Only
                // a transport failure reaches onFailure.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    if (response.body().data.productAccessoryList != null && response.body().data.productAccessoryList.size() > 0) {
                        accessoryLists.clear();
                        if (cartListModel != null) {
                            // Pre-select the add-ons already present on the cart item
                            for (ProductAccessoryList accessory : response.body().data.productAccessoryList) {
                                for (ProductAccessoryDtlList accessoryDtl : accessory.productAccessoryDtlList) {
                                    for (AddOnDtlsList addOn : cartListModel.getListAddOns()) {
                                        // Add-ons are matched by component ID against every add-on
                                        // on the cart line. A component listed twice on the cart
                                        // line is added to accessoryDtlLists twice.
                                        if (accessoryDtl.componentID.equals(addOn.ComponentID)) {
                                            accessoryDtl.isSelected = true;
                                            accessoryDtlLists.add(accessoryDtl);
                                        }
                                    }
                                }
                            }
                        }
                        // These are the same objects marked isSelected above, so the adapter shows
                        // them as already checked.
                        accessoryLists.addAll(response.body().data.productAccessoryList);
                        adapter.notifyDataSetChanged();
                    }
                    // Specifications load only when both the combination list and the
                    // specification list are non-empty, because option prices come from the
                    // combinations.
                    if (response.body().data.productSpecificationCombinationList != null && response.body().data.productSpecificationCombinationList.size() > 0 && response.body().data.productSpecificationList != null && response.body().data.productSpecificationList.size() > 0) {
                        specificationLists.clear();
                        specificationLists.addAll(response.body().data.productSpecificationList);
                        sortSpecificationList(response.body().data.productSpecificationCombinationList);
                    }
                    // Recomputes the price with whatever was preselected. This also runs when
                    // neither list loaded, and then the price equals the base price.
                    updateAddButton();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProductCutomisation> call, @NonNull Throwable t) {
                // A network failure leaves the lists empty and shows a dialog. The sheet stays
                // open at the base price.
                AlertDialogClass.AlertDialogSingleButton("Network Error", t.getLocalizedMessage(), context);
                t.printStackTrace();
            }
        });
    }

    /**
     * Copies each group's SpecificationID and MiscName onto its options, marks the preselected
     * options and sets each option's price from its combination. It must run after
     * specificationLists is filled; the caller then runs updateAddButton so these prices count.
     */
    private void sortSpecificationList(List<ProductSpecificationCombinationList> combinationLists) {
        for (ProductSpecificationList list : specificationLists) {
            for (ProductSpecificationDtlDEs dtls : list.productSpecificationList) {
                dtls.SpecificationID = list.SpecificationID;
                dtls.MiscName = list.MiscName;
                // For a new item, the first option of each group is marked selected and added to
                // specificationDtlDEsList, so its price counts and the host receives it.
                if (productSpecificationIDs.length == 0) {
                    // With no saved IDs, the group's first option is marked on every pass but
                    // added to the selection list only once, when the loop reaches that option. A
                    // group with no options throws here.
                    list.productSpecificationList.get(0).isSelected = true;
                    if (dtls == list.productSpecificationList.get(0)) specificationDtlDEsList.add(dtls);
                } else {
                    for (String ids : productSpecificationIDs) {
                        // An option is picked when its "SpecificationID-specificationDtlID" text
                        // equals an entry. In a group with no matching entry, this code marks no
                        // option.
                        if (ids.equals(dtls.SpecificationID + "-" + dtls.specificationDtlID)) {
                            specificationDtlDEsList.add(dtls);
                            dtls.isSelected = true;
                        }
                    }
                }
                // Specification price is the combination price relative to the base product price
                for (ProductSpecificationCombinationList combinationList : combinationLists) {
                    // The first combination whose ID equals the option's specificationDtlID sets
                    // the price. An option with no match keeps the price it came with.
                    if (dtls.specificationDtlID == (combinationList.combinationSpecificationID)) {
                        // The offset keeps the base price's fraction, so base plus offset is the
                        // combination price. For example, 120 against a base of 99.5 gives 20.5.
                        dtls.price = (combinationList.price - Double.parseDouble(menuListModel.getPrice()));
                        break;
                    }
                }
            }
        }
        // One refresh after every option has been updated.
        specAdapter.notifyDataSetChanged();
    }

    private GetProductSpecificationModifiers getGetProductSpecificationModifiers() {
        GetProductSpecificationModifiers modifiers = new GetProductSpecificationModifiers();
        BaseObject base = new BaseObject();
        modifiers.setModifierBased(menuListModel.IsModifierBased);
        modifiers.setSpecificationBased(menuListModel.IsSpecificationBased);
        modifiers.setPriceListID(menuListModel.getPriceListID());
        modifiers.setProductID(menuListModel.getProductID());
        modifiers.setSalesTypeValue(ConstantClass.SalesTypeValue);
        base.setLangCode(languageModel.LanguageCode);
        // The POS ID is always sent as "0".
        base.setCreatedByPOSID("0");
        // The outlet passed in takes priority over the stored front for the request's IDs.
        if (outletListModel != null) {
            base.setCreatedByCompanyID(outletListModel.getCompanyID());
            base.setCreatedByFrontID(outletListModel.getFrontID());
            base.setCreatedByOutletID(outletListModel.getOutletID());
            base.setCreatedByBranchID(outletListModel.getBranchID());
        } else {
            FrontListModel frontListModel = AppData.getInstance().getFrontListModel(context);
            base.setCreatedByCompanyID(frontListModel.getCompanyID());
            base.setCreatedByFrontID(frontListModel.getFrontID());
            base.setCreatedByOutletID(frontListModel.getOutletID());
            base.setCreatedByBranchID(frontListModel.getBranchID());
        }
        modifiers.setBaseObject(base);
        return modifiers;
    }

    @Override
    public void onSingleItemSelected(ProductSpecificationDtlDEs model) {
        // Drops the first selected option of the same group, then adds the new pick, so choosing
        // again replaces it. The break right after remove ends the loop before the changed list is
        // iterated again.
        synchronized (specificationDtlDEsList) {
            // Only one selection per specification group
            for (ProductSpecificationDtlDEs outer : specificationDtlDEsList) {
                if (outer.SpecificationID.equals(model.SpecificationID)) {
                    specificationDtlDEsList.remove(outer);
                    break;
                }
            }
            specificationDtlDEsList.add(model);
            updateAddButton();
        }
    }

    @Override
    public void onMultipleItemSelected(ProductAccessoryDtlList model, boolean isAdd) {
        synchronized (accessoryDtlLists) {
            // true appends the add-on. false removes the first entry equal to it.
            if (isAdd) {
                accessoryDtlLists.add(model);
            } else {
                accessoryDtlLists.remove(model);
            }
            updateAddButton();
        }
    }

    private void updateAddButton() {
        // Starts from the base price on every call, so repeated calls never pile up. For example,
        // base 100 with an add-on of 20 and an option of 10 gives 130, shown as 260 at quantity 2.
        totalPrice = Double.parseDouble(menuListModel.Price);
        for (ProductAccessoryDtlList accessoryDtl : accessoryDtlLists) {
            totalPrice += accessoryDtl.price;
        }
        for (ProductSpecificationDtlDEs specificationDtl : specificationDtlDEsList) {
            totalPrice += specificationDtl.price;
        }
        textViewPrice.setText(menuListModel.CurrencySymbol + " " + totalPrice * quantity);
    }

    /**
     * Hosts implement this to get the chosen item, its selections, the quantity and the unit price
     * when the user taps add.
     */
    public interface MenuCustomisationListener {
        void onAddCustomiseItem(MenuListModel menuListModel, String action, List<ProductAccessoryDtlList> accessoryDtlList, List<ProductSpecificationDtlDEs> specificationDtlList, int quantity, double totalPrice);
    }
}
