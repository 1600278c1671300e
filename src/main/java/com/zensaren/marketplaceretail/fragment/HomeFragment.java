/*
 * Shows an outlet's product menu page by page, filters it by a vegetarian box or by search text,
 * and adds, changes or removes items in the customer's server-side cart. onActivityCreated reads
 * the stored front, order type, language and floor plan models and binds the adapter. onResume
 * reloads the login and fetches page one. Each listing response feeds menuListModels, which holds
 * every row loaded so far, and displayMenuListModels, the filtered subset the adapter draws; page
 * one also reloads cartListModels. sortItemList then stamps cart quantities onto the shown rows.
 * Row buttons and the customisation dialog send cart requests, update the row at itemPosition and
 * reload the cart.
 */
package com.zensaren.marketplaceretail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.forms.sti.progresslitieigb.ProgressLoadingJIGB;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.activity.LoginActivity;
import com.zensaren.marketplaceretail.activity.MainActivity;
import com.zensaren.marketplaceretail.adapters.HomeProductAdapter;
import com.zensaren.marketplaceretail.main.home.SelectSettingsFragment;
import com.zensaren.marketplaceretail.model.AddOnDtlsList;
import com.zensaren.marketplaceretail.model.CartListModel;
import com.zensaren.marketplaceretail.model.CartPlaneModel;
import com.zensaren.marketplaceretail.model.FloorPlanListModel;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.LanguageModel;
import com.zensaren.marketplaceretail.model.MenuListModel;
import com.zensaren.marketplaceretail.model.OrderTypeListModel;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductAccessoryDtlList;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductSpecificationDtlDEs;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.AddToCartModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.GetAllOutletProductList;
import com.zensaren.marketplaceretail.model.networkModel.GetCartMst;
import com.zensaren.marketplaceretail.retrofit_one.ConstantClass;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvRes;
import com.zensaren.marketplaceretail.storage.AppData;
import com.zensaren.marketplaceretail.utils.AlertDialogClass;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the callback target for the adapter's add, remove and info buttons on each row, and
 * for the result of the customisation dialog.
 */
public class HomeFragment extends Fragment implements HomeProductAdapter.HomeProductListener, MenuCustomisationFragment.MenuCustomisationListener {

    HomeProductAdapter adapter;
    FrontListModel frontListModel;
    /**
     * Every row from all pages fetched since the last page-one load; the filters always rebuild
     * the shown list from here.
     */
    List<MenuListModel> menuListModels = new ArrayList<>();
    /**
     * The same list object is handed to the adapter, so clearing or filling it and then notifying
     * the adapter is how the screen is redrawn.
     */
    List<MenuListModel> displayMenuListModels = new ArrayList<>();
    /**
     * Cart lines from the last successful cart reload, with duplicate CartIDs dropped;
     * sortItemList and the add, remove and customise paths all look up lines here.
     */
    private List<CartListModel> cartListModels = new ArrayList<>();
    ImageView imgLocation,imgMenuSearch;
    RecyclerView rvMenuList;
    private LinearLayout layoutVeg,layoutSearch;
    private CheckBox checkBoxVeg;
    EditText editTextSearch;
    OrderTypeListModel orderTypeListModel;
    LanguageModel languageModel;
    UserLoginModel loginModel;
    FloorPlanListModel floorPlanListModel;


    private Context context;
    private HomeFragmentListener listener;
    private ImageView imageViewCloseSearch;
    /**
     * Index into displayMenuListModels of the row last tapped; the cart callbacks write their
     * results to this index when the response arrives.
     */
    private int itemPosition;
    /**
     * One-based page counter: onResume sets it to 1 and the Load more button increments it before
     * each further fetch.
     */
    private int pageNo = 1;
    /**
     * Rows asked for per page; a page that comes back empty marks the end of the list.
     */
    private int pageSize = 20;
    private Button buttonLoadMore;
    private TextView textViewListEnd;

    /**
     * Implemented by the host activity so it can refresh its own cart display after each
     * successful add, modify or delete.
     */
    public interface HomeFragmentListener {
        void onCartRefresh();
    }


    @Override
    public void onAttach(Context context) {
        // The context is kept for views, dialogs and storage reads; the listener is set only when
        // the host implements HomeFragmentListener and otherwise stays null.
        super.onAttach(context);
        this.context = context;
        if(context instanceof HomeFragmentListener){
            listener = (HomeFragmentListener) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views found here are used by onActivityCreated and handleEvents, which both run
        // after this method.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        checkBoxVeg = rootView.findViewById(R.id.check_veg);
        imgLocation = rootView.findViewById(R.id.imgLocation);
        imgMenuSearch = rootView.findViewById(R.id.imgMenuSearch);
        rvMenuList = rootView.findViewById(R.id.rvMenuList);
        layoutVeg = rootView.findViewById(R.id.llVegNonVeg);
        layoutSearch = rootView.findViewById(R.id.llSearchContent);
        editTextSearch = rootView.findViewById(R.id.edtSearchContact);
        imageViewCloseSearch = rootView.findViewById(R.id.image_close_search);
        buttonLoadMore = rootView.findViewById(R.id.button_load_more);
        textViewListEnd = rootView.findViewById(R.id.text_list_end);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These stored models are read without null checks later: the listing and cart requests
        // dereference the front and language models, so they must already be saved before this
        // screen opens.
        frontListModel = AppData.getInstance().getFrontListModel(context);
        orderTypeListModel = AppData.getInstance().getOrderTypeModel(context);
        languageModel = AppData.getInstance().getLanguageModel(context);
        floorPlanListModel = AppData.getInstance().getFloorPlanListModel(context);
        rvMenuList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created before handleEvents, because every listener set there ends by
        // notifying it through sortItemList.
        adapter = new HomeProductAdapter(context, displayMenuListModels, this);
        rvMenuList.setAdapter(adapter);

        // Sets the loading library's shared setup to the red progress animation, the "Loading!"
        // message and a 200 by 200 size, which later startLoading calls use.
        ProgressLoadingJIGB.setupLoading = setting -> {
            setting.srcLottieJson  = R.raw.red_progress_bar;
            setting.message        = "Loading!";
            setting.timer          = 0;
            setting.width          = 200;
            setting.hight          = 200;
        };

        handleEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so the fragment sees a login made in LoginActivity before the
        // listing is fetched again from the first page.
        loginModel = AppData.getInstance().getUserLogin(context);
        pageNo = 1;
        // On the first display this runs after onActivityCreated, so the first listing fetch
        // happens here rather than at creation.
        getProductListing();

    }

    private void handleEvents() {

        // Rebuilds the shown list from all loaded rows whenever the veg box changes; the search
        // text is not applied, as the veg bar is hidden while the search bar is open.
        checkBoxVeg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Returns before the spinner starts, so nothing is left loading when no rows exist
                // yet.
                if (menuListModels == null || menuListModels.size()==0)
                    return;
                if (adapter == null)
                    return;
                // The spinner started here is finished inside sortItemList, which every branch
                // below reaches.
                ProgressLoadingJIGB.startLoading(context);
                if (isChecked){
                    displayMenuListModels.clear();
                    for(MenuListModel menuListModel:menuListModels){
                        // Checked keeps only rows whose IsNonVeg flag is false; unchecked brings
                        // back every loaded row.
                        if (!menuListModel.IsNonVeg)
                            displayMenuListModels.add(menuListModel);
                    }
                }else {
                    displayMenuListModels.clear();
                    displayMenuListModels.addAll(menuListModels);
                }
                sortItemList();
            }
        });

        // Opens the settings dialog as a child fragment under the tag "SETTINGS".
        imgLocation.setOnClickListener(v-> SelectSettingsFragment.newInstance(null).show(getChildFragmentManager(), "SETTINGS"));

        // Only swaps the veg bar for the search bar; nothing is filtered until text is typed.
        imgMenuSearch.setOnClickListener(v-> {
            layoutVeg.setVisibility(View.GONE);
            layoutSearch.setVisibility(View.VISIBLE);
        });

        // Closing the search shows every loaded row and re-stamps cart quantities; the text in the
        // search field is left as typed.
        imageViewCloseSearch.setOnClickListener(v -> {
            layoutSearch.setVisibility(View.GONE);
            layoutVeg.setVisibility(View.VISIBLE);
            displayMenuListModels.clear();
            displayMenuListModels.addAll(menuListModels);
            sortItemList();
        });

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on each edit; a non-empty text filters from the full loaded list, and
                // clearing the field shows all rows again.
                if (s.length() > 0) {
                    // The text is lower-cased here because filterSearch compares it against
                    // lower-cased product names.
                    filterSearch(s.toString().toLowerCase());
                }else {
                    displayMenuListModels.clear();
                    displayMenuListModels.addAll(menuListModels);
                    sortItemList();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Fetches the next page; its rows are appended through whichever filter is active when the
        // response arrives.
        buttonLoadMore.setOnClickListener(v -> {
            pageNo++;
            getProductListing();
        });
    }

    /**
     * Matches a case-insensitive substring of the product name over all loaded rows, so the
     * lower-cased text "pan" keeps a product named "Paneer Tikka"; the veg box is not applied.
     */
    private void filterSearch(String s){

        displayMenuListModels.clear();
        for (MenuListModel menuListModel:menuListModels){
            if (menuListModel.getProductName().toLowerCase().contains(s)){
                displayMenuListModels.add(menuListModel);
            }
        }
        sortItemList();

    }

    private void getProductListing() {


        // The spinner is finished in either callback, or by sortItemList when a successful page is
        // handled.
        ProgressLoadingJIGB.startLoading(context);
        GetAllOutletProductList getAllOutletProductListModel =  new GetAllOutletProductList();

        // Without a stored floor plan an empty ID is sent.
        if(floorPlanListModel!=null) {
            getAllOutletProductListModel.setFloorPlanID(floorPlanListModel.getFloorPlanID());
        } else {
            getAllOutletProductListModel.setFloorPlanID("");
        }

        // The order type is read again from storage instead of the field, so a choice changed
        // since the screen opened is used; its upper-cased code decides between the deliver-here
        // and dine-in floor plan types.
        String deliveryType = AppData.getInstance().getOrderTypeModel(context).getDefaultCode();

        if(deliveryType.toUpperCase().equals(ConstantClass.KIODELIVHERE))
            getAllOutletProductListModel.setFloorPlanType(ConstantClass.FloorPlanType_DELIVERHERE);
        else
            getAllOutletProductListModel.setFloorPlanType(ConstantClass.FloorPlanType_DINEIN);

        // Paging comes from the fields: pageNo 3 with pageSize 20 asks for rows 41 to 60.
        getAllOutletProductListModel.setPageSize(pageSize);
        getAllOutletProductListModel.setPageNo(pageNo);
        getAllOutletProductListModel.setOrderTypeValue(deliveryType);
        getAllOutletProductListModel.setSalesTypeValue(ConstantClass.SalesTypeValue);
        // The server never filters by veg here; the veg box filters on the device.
        getAllOutletProductListModel.setIs_VegOnly(false);

        // Mode "L", POS ID "0" and the company, front, outlet and branch IDs from the stored front
        // model are sent with the language code in this request's header object.
        BaseObject baseObject = new BaseObject();

        baseObject.setCreatedByPOSID("0");
        baseObject.setLangCode(languageModel.LanguageCode);
        baseObject.setMode("L");
        baseObject.setCreatedByCompanyID(frontListModel.getCompanyID());
        baseObject.setCreatedByFrontID(frontListModel.getFrontID());
        baseObject.setCreatedByOutletID(frontListModel.getOutletID());
        baseObject.setCreatedByBranchID(frontListModel.getBranchID());

        getAllOutletProductListModel.setBaseObject(baseObject);



        // Retrofit runs the call in the background and delivers both callbacks on the main thread,
        // so the lists and views can be changed directly in them.
        RetrofitClient.getInterface().getAllOutletProductList(getAllOutletProductListModel).enqueue(new Callback<SrvRes<List<MenuListModel>>>() {
            @Override
            public void onResponse(Call<SrvRes<List<MenuListModel>>> call, Response<SrvRes<List<MenuListModel>>> response) {
                if (response.isSuccessful()){
                    if (response.body() != null) {
                        // A status code of 1 is the only one treated as success; any other code
                        // shows the end-of-list text and hides Load more.
                        if (response.body().getStatusCode() == 1) {
                            // Only the first page clears both lists and reloads the cart. Later
                            // pages append to what is already shown, through the active filter.
                            if (pageNo == 1){
                                menuListModels.clear();
                                displayMenuListModels.clear();
                                // The cart reload is asynchronous, so the sortItemList below first
                                // stamps quantities from the previous cart lines, and the cart
                                // callback stamps them again once the new lines arrive.
                                callingCartList();
                            }
                            // An empty page ends paging: the end text shows and Load more hides. A
                            // short page, such as 7 rows out of 20, still leaves Load more
                            // visible, and the next tap then gets the empty page.
                            if (response.body().getData() != null && response.body().getData().size() > 0){
                                menuListModels.addAll(response.body().getData());
                                // Only rows that pass the open search, or else the veg filter, are shown.
                                for (MenuListModel menuListModel : response.body().getData()) {
                                    if (layoutSearch.getVisibility() == View.VISIBLE ? menuListModel.getProductName().toLowerCase().contains(editTextSearch.getText().toString().toLowerCase())
                                            : !(checkBoxVeg.isChecked() && menuListModel.IsNonVeg))
                                        displayMenuListModels.add(menuListModel);
                                }
                                textViewListEnd.setVisibility(View.GONE);
                                buttonLoadMore.setVisibility(View.VISIBLE);
                            }else {
                                textViewListEnd.setVisibility(View.VISIBLE);
                                buttonLoadMore.setVisibility(View.GONE);
                            }
                            // Rows of later pages take their cart quantities from the lines already loaded.
                            sortItemList();
                        }else {
                            textViewListEnd.setVisibility(View.VISIBLE);
                            buttonLoadMore.setVisibility(View.GONE);
                        }

                    }
                }
                // The loading indicator is finished here for every HTTP response.
                ProgressLoadingJIGB.finishLoadingJIGB(context);
            }

            @Override
            public void onFailure(Call<SrvRes<List<MenuListModel>>> call, Throwable t) {
                // A failed call leaves pageNo as it was incremented, and the error message from
                // the throwable is shown in a dialog.
                ProgressLoadingJIGB.finishLoadingJIGB(context);
                AlertDialogClass.AlertDialogSingleButton("Network Error",t.getLocalizedMessage(),context);
                t.printStackTrace();
            }
        });
    }

    private void callingCartList(){
        // A guest has no customer ID to ask for, so no request is sent and cartListModels keep
        // their current contents.
        if(loginModel==null)
            return;
        GetCartMst getCartMstModel = new GetCartMst();
        getCartMstModel.SalesTypeValue = ConstantClass.SalesTypeValue;
        getCartMstModel.CustomerID = loginModel.customerID;
        getCartMstModel.ApplicationRegistrationID = loginModel.registrationID;
        // The address detail ID is sent as "0".
        getCartMstModel.CustomerAddressDtlID = "0";

        getCartMstModel.baseObject = new BaseObject();
        getCartMstModel.baseObject.Mode = "L";
        getCartMstModel.baseObject.CreatedByPOSID = "0";
        getCartMstModel.baseObject.LangCode = languageModel.LanguageCode;
        getCartMstModel.baseObject.CreatedByCompanyID = frontListModel.getCompanyID();
        getCartMstModel.baseObject.CreatedByFrontID = frontListModel.getFrontID();
        getCartMstModel.baseObject.CreatedByOutletID = frontListModel.getOutletID();
        getCartMstModel.baseObject.CreatedByBranchID = frontListModel.getBranchID();

        try {
            // The request is serialised with Jackson only to write it to the log; a serialisation
            // error is printed and the request is still sent.
            ObjectMapper mapperObj = new ObjectMapper();
            String cartString = mapperObj.writeValueAsString(getCartMstModel);
            Log.e("TAG", cartString);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }


        RetrofitClient.getInterface().getCartMst(getCartMstModel).enqueue(new Callback<SrvRes<CartPlaneModel>>() {
            @Override
            public void onResponse(Call<SrvRes<CartPlaneModel>> call, Response<SrvRes<CartPlaneModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatusCode() == 1) {
                        if (response.body().getData() != null) {
                            // cartListModels is replaced whenever the response carries a line
                            // list, so an empty cart empties it.
                            if (response.body().getData().getCartListModels() != null) {
                                cartListModels.clear();
                                for(CartListModel cartListModel:response.body().getData().getCartListModels()){
                                    // Lines with a CartID already in the list are skipped, so a
                                    // line that appears twice in one response is counted once.
                                    if(!containsCartID(cartListModel)){
                                        cartListModels.add(cartListModel);
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs whatever the status, so on a failed status the shown rows are re-stamped
                // from the lines already held.
                sortItemList();
            }

            @Override
            public void onFailure(Call<SrvRes<CartPlaneModel>> call, Throwable t) {
                // On a failed call only the spinner is finished; no quantities are re-stamped.
                ProgressLoadingJIGB.finishLoadingJIGB(context);
                t.printStackTrace();
            }
        });
    }

    /**
     * Despite the name nothing is reordered: each shown row's CartQuantity is reset to 0 and then
     * set to the sum of all cart lines with the same ProductID. For lines of 2 and 1 for one
     * product, the row gets 3 and the CartID of whichever line came last.
     */
    private void sortItemList(){
        // Only the shown rows are stamped; rows hidden by a filter keep their old values until a
        // filter change shows them again.
        for (MenuListModel menuItem: displayMenuListModels){
            menuItem.CartQuantity = 0;
            for (CartListModel cartListModel:cartListModels){

                if(menuItem.ProductID.equals(cartListModel.getProductID())) {
                    menuItem.CartQuantity += cartListModel.getQuantity();
                    menuItem.CartID = cartListModel.getCartID();
                }
            }
        }
        // Every caller relies on this to finish the spinner it started.
        ProgressLoadingJIGB.finishLoadingJIGB(context);
        adapter.notifyDataSetChanged();
    }

    /**
     * A linear scan comparing CartIDs with equals; the lines held must have a non-null CartID.
     */
    private boolean containsCartID(CartListModel model){
        for (CartListModel cartListModel:cartListModels){
            if(cartListModel.getCartID().equals(model.getCartID()))
                return true;
        }

        return false;
    }


    @Override
    public void onAddItemSelected(int position) {
        // A guest is sent to login; onResume reloads the login model when the user comes back.
        if (loginModel==null){
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        // The position is an index into the shown, filtered list, not into all loaded rows.
        MenuListModel selectedItem = displayMenuListModels.get(position);
        itemPosition = position;

        // The last cart line for the product, or null when there is none.
        CartListModel cartListModel = null;

        for (CartListModel cartItem: cartListModels){
            if (cartItem.getProductID().equals(selectedItem.ProductID)){
                cartListModel = cartItem;
            }
        }

        // Customisable items go through the dialog, which gets that cart line.
        if (selectedItem.isModifierBased() || selectedItem.isSpecificationBased()){
            MenuCustomisationFragment.newInstance(selectedItem, cartListModel).show(getChildFragmentManager(), "CUSTOMISATION");

        }else {

            // A plain item without a loaded cart line (not in the cart, or added but the cart not
            // yet reloaded) is added with quantity 1. Otherwise its stored quantity goes up by one
            // through a modify request.
            if (selectedItem.CartQuantity == 0 || cartListModel == null){
                // A plain row with CartQuantity 0 is added as one line of quantity 1; CartQuantity
                // 2 with a loaded line instead sends a modify request for 3.
                callAddToCartWebApi(null, selectedItem, null, null, 1, ConstantClass.UPDATE_QUANTITY);
            }else {
                callModifyCartWebApi(null, selectedItem, null, "", "", selectedItem.CartQuantity+1, ConstantClass.UPDATE_QUANTITY);
            }
        }

    }

    @Override
    public void onRemoveItemSelected(int position) {
        // Unlike the add path there is no login check; the tap relies on the row showing a cart
        // quantity.
        MenuListModel selectedItem = displayMenuListModels.get(position);
        itemPosition = position;
        // Counts the cart lines for this product; a customised dish can have one line per chosen
        // combination.
        int count = 0;
        for (CartListModel cartListModel : cartListModels) {
            if (cartListModel.getProductID().equals(selectedItem.getProductID())) count++;
        }
        // With more than one cart line for the product there is no single line to decrement, so
        // the cart tab opens instead.
        if (count > 1) {
            startActivity(new Intent(context, MainActivity.class).putExtra(MainActivity.EXTRA_NAVIGATE, MainActivity.NAVIGATE_CART));
            return;
        }

        // At quantity 1 the line is deleted with a request of quantity 0; at 3 a modify request
        // for 2 is sent.
        if (selectedItem.CartQuantity == 1){
            callDeleteCartWebApi(null, selectedItem,"","", 0);
        }
        else {
            callModifyCartWebApi(null, selectedItem, null, "", "", selectedItem.CartQuantity-1, ConstantClass.UPDATE_QUANTITY);
        }
    }

    @Override
    public void onClickDishViewInfo(int position) {

        // The four texts are compared with equals, so their getters must return non-null strings;
        // an empty string counts as absent.
        MenuListModel selectedItem = displayMenuListModels.get(position);
        String recipe = selectedItem.getRecipe();
        String foodAllergy = selectedItem.getFood_Allergy_Content();
        String ingredients = selectedItem.getIngredients();
        String description = selectedItem.getDescription();

        // The sheet opens only when at least one of the four texts is non-empty; otherwise the tap
        // does nothing.
        if (!description.equals("") || !foodAllergy.equals("") || !ingredients.equals("") || !recipe.equals("")) {
            showProductDescriptionBottomSheetDialog(selectedItem);
        }
    }

    private void showProductDescriptionBottomSheetDialog(MenuListModel selectedItem) {
        // The view is inflated without a parent because the bottom sheet supplies its own
        // container.
        View v = getLayoutInflater().inflate(R.layout.product_description_view, null);

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(v);
        // The sheet cannot be dismissed by tapping outside or by back; only the close icon
        // dismisses it.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();

        ImageView imgDescImage = v.findViewById(R.id.imgDescMenuImage);
        ImageView imgDescClose = v.findViewById(R.id.imgDescClose);
        ImageView imgVegNonVeg = v.findViewById(R.id.imgVegNonVeg);
        TextView tvWaitingTime = v.findViewById(R.id.tvWaitingTime);
        TextView tvMenuTitle = v.findViewById(R.id.tvMenuTitle);
        TextView tvDetail = v.findViewById(R.id.tv_detail);
        // Each non-empty text adds a heading from the string resources followed by its body, in
        // the order description, food allergy, ingredients, recipe. With only a description of
        // "Spicy" the result is the description heading in h4, then "<p>Spicy</p><br/>".
        String html = "";
        String foodAllergy = selectedItem.getFood_Allergy_Content();
        String recipe = selectedItem.getRecipe();
        String ingredients = selectedItem.getIngredients();
        String description = selectedItem.getDescription();
        tvDetail.setMovementMethod(new ScrollingMovementMethod());

        if (!description.equals("")) {
            html = html + "<h4>"+getString(R.string.description)+"</h4>" + "<p>" + description + "</p>" + "<br/>" ;
        }
        if (!foodAllergy.equals("")) {
            html = html + "<h4>"+getString(R.string.foodallergy)+"</h4>" + "<p>" + foodAllergy + "</p>" + "<br/>";
        }
        if (!ingredients.equals("")) {
            html = html + "<h4>"+getString(R.string.ingredients)+"</h4>" + "<p>" + ingredients + "</p>" + "<br/>" ;
        }
        if (!recipe.equals("")) {
            // The recipe is inserted without a paragraph tag, so any markup it holds is rendered
            // as is.
            html = html + "<h4>"+getString(R.string.recipedetails)+"</h4>" + recipe + "<br/>";
        }
        // From API 24 the overload with a mode flag is used; older versions only offer the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDetail.setText(Html.fromHtml(html,Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvDetail.setText(Html.fromHtml(html));
        }
        // Concatenating with "" turns the preparation time, whatever its type, into text.
        tvWaitingTime.setText("" + selectedItem.getPreparationTime());

        if (selectedItem.IsNonVeg) {
            imgVegNonVeg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nonveg_icon));
        } else {
            imgVegNonVeg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.veg_icon));
        }

        tvMenuTitle.setText("" + selectedItem.getProductName());

        if (selectedItem.getProductImagePath() != null && selectedItem.getProductImagePath().length() > 0) {
            // The image address is the publish base URL plus the stored path with every "~"
            // removed, so "~/img/a.jpg" becomes the base plus "/img/a.jpg"; a half-size thumbnail
            // loads first and the result is kept in Glide's disk cache.
            Glide.with(context)
                    .load(AppData.getInstance().getAppSettingsModel(context).getPublishImageURL() + selectedItem.getProductImagePath().replace("~", ""))
                    .thumbnail(0.5f)
                    .error(getResources().getDrawable(R.mipmap.image_placeholder_spec))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgDescImage);
        } else {
            imgDescImage.setImageDrawable(getResources().getDrawable(R.drawable.placeholder_landscape));
        }

        imgDescClose.setOnClickListener(view -> bottomSheetDialog.dismiss());

    }

    private void callAddToCartWebApi(List<AddOnDtlsList> addOnDtlsLists, MenuListModel selectedItem, String specificationID,  String specificationSearch, int quantity, String updateType){
        // Builds the request from the menu row with mode "A"; the updateType passed to this method
        // is not used, as the request builder picks its own.
        AddToCartModel patchCartProductModel = getCartProductPOST(addOnDtlsLists, selectedItem, specificationID, specificationSearch, quantity, "A");
        //Log Request to json
        try {
            ObjectMapper mapperObj = new ObjectMapper();
            String jsonRequest = mapperObj.writeValueAsString(patchCartProductModel);
            System.out.println(jsonRequest);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        RetrofitClient.getInterface().cartProductPOST(patchCartProductModel).enqueue(new Callback<SrvRes<AddToCartModel>>() {
            @Override
            public void onResponse(Call<SrvRes<AddToCartModel>> call, Response<SrvRes<AddToCartModel>> response) {
                try {
                    // A missing body throws here, and the catch below turns that into an
                    // "Exception" dialog.
                    if (response.body().getStatusCode() == 1) {
                        // The row is updated at once, before the cart reload, so its quantity
                        // shows without waiting; only that row is redrawn.
                        displayMenuListModels.get(itemPosition).CartID = response.body().getData().CartID;
                        displayMenuListModels.get(itemPosition).CartQuantity = quantity;
                        adapter.notifyItemChanged(itemPosition);
                        Toast.makeText(context, "Product Added Successfully!", Toast.LENGTH_SHORT).show();
                        // The host refreshes its own cart display, and the reload then re-stamps
                        // all shown rows from the new cart lines.
                        listener.onCartRefresh();
                        callingCartList();

                        try {
                            // The short vibration confirms the add; a missing vibrate permission
                            // only prints the exception.
                            Vibrator vibrate = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                            vibrate.vibrate(100);
                        }catch (SecurityException securityException){
                            securityException.printStackTrace();
                        }

                    } else if (response.body().getMessage().equals("DB_ERR_NO_TAX_PLAN")) {
                        AlertDialogClass.AlertDialogSingleButton("","No Tax Plan Found For this product!",context);
                    } else {
                        AlertDialogClass.AlertDialogSingleButton("",response.body().getMessage(),context);
                    }

                } catch (Exception e) {
                    AlertDialogClass.AlertDialogSingleButton("Exception",e.getLocalizedMessage(),context);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SrvRes<AddToCartModel>> call, Throwable t) {
                AlertDialogClass.AlertDialogSingleButton("Network Error",t.getLocalizedMessage(),context);
                t.printStackTrace();
            }
        });
    }

    private void callModifyCartWebApi(List<AddOnDtlsList> addOnDtlsLists, MenuListModel selectedItem, CartListModel cartLine, String specificationID,  String specificationSearch, int quantity, String updateType){
        AddToCartModel patchCartProductModel = null;

        for (CartListModel cartItem: cartListModels){
            // && binds tighter than ||, so a line matches when it is the very line passed in, or
            // when no line was passed and it has the same ProductID.
            if (cartItem == cartLine || cartLine == null && cartItem.getProductID().equals(selectedItem.ProductID)){

                // The given cart line is modified; without one, the first cart line for the
                // product. For the plain-item path that is the only line the product should have.
                patchCartProductModel = getModifyCartProduct(addOnDtlsLists, cartItem, specificationID, specificationSearch, quantity, "M");
                break;
            }
        }

        // Reached only when no cart line has this product. The plus path checks for a line first;
        // the minus path goes by the row's CartQuantity, which an add sets before the cart reload.
        if (patchCartProductModel == null)
            throw new RuntimeException("No product found in cart!!");

        //Log Request to json
        try {
            ObjectMapper mapperObj = new ObjectMapper();
            String jsonRequest = mapperObj.writeValueAsString(patchCartProductModel);
            Log.e("TAG", jsonRequest);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // The modify request goes to the same cart endpoint as add and delete; only the mode "M"
        // in its header object differs.
        RetrofitClient.getInterface().cartProductPOST(patchCartProductModel)
                .enqueue(new Callback<SrvRes<AddToCartModel>>() {
            @Override
            public void onResponse(Call<SrvRes<AddToCartModel>> call, Response<SrvRes<AddToCartModel>> response) {
                try {
                    // A missing body is reported with a toast here, unlike the add and delete
                    // callbacks.
                    if (response.body() != null) {

                        if (response.body().getStatusCode() == 1) {

                            displayMenuListModels.get(itemPosition).CartID = response.body().getData().CartID;
                            // The row takes the requested quantity directly, as a modify request
                            // replaces the line's quantity.
                            displayMenuListModels.get(itemPosition).CartQuantity = quantity;

                            adapter.notifyItemChanged(itemPosition);
                            Toast.makeText(context, "Product Modified Successfully!", Toast.LENGTH_SHORT).show();
                            listener.onCartRefresh();
                            callingCartList();

                            try {
                                Vibrator vibrate = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                vibrate.vibrate(100);
                            }catch (SecurityException securityException){
                                securityException.printStackTrace();
                            }

                        } else{
                            AlertDialogClass.AlertDialogSingleButton("",response.body().getMessage(),context);
                        }
                    } else {
                        Toast.makeText(context, "No response from server", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    AlertDialogClass.AlertDialogSingleButton("Exception",e.getLocalizedMessage(),context);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SrvRes<AddToCartModel>> call, Throwable t) {
                AlertDialogClass.AlertDialogSingleButton("Network Error",t.getLocalizedMessage(),context);
                t.printStackTrace();
            }
        });
    }

    private void callDeleteCartWebApi(List<AddOnDtlsList> addOnDtlsLists, MenuListModel selectedItem, String specificationID,  String specificationSearch, int quantity){
        // Built from the menu row with mode "D", so the row's CartID, stamped by sortItemList from
        // the last matching line, names the line to delete.
        AddToCartModel patchCartProductModel = getCartProductPOST(addOnDtlsLists, selectedItem, specificationID, specificationSearch, quantity, "D");

        RetrofitClient.getInterface().cartProductPOST(patchCartProductModel).enqueue(new Callback<SrvRes<AddToCartModel>>() {
            @Override
            public void onResponse(Call<SrvRes<AddToCartModel>> call, Response<SrvRes<AddToCartModel>> response) {
                try {
                    if (response.body().getStatusCode() == 1) {

                        displayMenuListModels.get(itemPosition).CartID = response.body().getData().CartID;
                        // The row drops to zero at once; the cart reload that follows restores any
                        // other lines for the product.
                        displayMenuListModels.get(itemPosition).CartQuantity = 0;
                        adapter.notifyItemChanged(itemPosition);
                        Toast.makeText(context, "Product Removed Successfully!", Toast.LENGTH_SHORT).show();
                        listener.onCartRefresh();
                        callingCartList();

                        try {
                            Vibrator vibrate = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                            vibrate.vibrate(100);
                        }catch (SecurityException securityException){
                            securityException.printStackTrace();
                        }

                    } else  {
                        AlertDialogClass.AlertDialogSingleButton("",response.body().getMessage(),context);
                    }

                } catch (Exception e) {
                    AlertDialogClass.AlertDialogSingleButton("Exception",e.getLocalizedMessage(),context);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SrvRes<AddToCartModel>> call, Throwable t) {
                AlertDialogClass.AlertDialogSingleButton("Network Error",t.getLocalizedMessage(),context);
                t.printStackTrace();
            }
        });
    }

    private AddToCartModel getCartProductPOST(List<AddOnDtlsList> addOnDtlsLists, MenuListModel selectedItem, String specificationID,  String specificationSearch, int quantity, String mode){
        AddToCartModel patchCartProductModel =  new AddToCartModel();
        // Without a stored floor plan an empty deliver-here ID is sent.
        if(floorPlanListModel!=null)
            patchCartProductModel.setDeliverHereFloorPlanID(floorPlanListModel.getFloorPlanID());
        else
            patchCartProductModel.setDeliverHereFloorPlanID("");
        patchCartProductModel.setDeliveryType(orderTypeListModel.getDefaultCode());
        patchCartProductModel.setLineDiscount("0");
        // Price, price list, menu, unit, category, product and outlet all come from the menu row,
        // with line discount "0" and the row's current CartID.
        patchCartProductModel.setRate(selectedItem.getPrice());
        patchCartProductModel.setQuantity(quantity);
        patchCartProductModel.setPriceListID(selectedItem.getPriceListID());
        patchCartProductModel.setRestaurantMenuID(selectedItem.getRestaurantMenuID());
        patchCartProductModel.setSpecificationID(specificationID);
        patchCartProductModel.setSpecificationSearch(specificationSearch);
        patchCartProductModel.setPriceUnitID(selectedItem.getPriceUnitID());
        patchCartProductModel.setCategoryID(selectedItem.getCategoryID());
        patchCartProductModel.setProductID(selectedItem.getProductID());
        patchCartProductModel.setOutletID(selectedItem.getProductOutletID());
        patchCartProductModel.setCartType(ConstantClass.SalesTypeValue);
        patchCartProductModel.setCartID(selectedItem.getCartID());
        patchCartProductModel.customerID = loginModel.customerID;
        patchCartProductModel.setApplicationRegistrationID(loginModel.registrationID);
        patchCartProductModel.setAddOnDtlsListList(addOnDtlsLists);

        // When the add-on list is null, as on the plain-item and delete paths, the right side is
        // never evaluated, so specificationID may be null there. With a non-null empty list and
        // specification "3-7" the request is marked as a modifier and a customisation; with null
        // add-ons it is a plain quantity update.
        if (addOnDtlsLists !=null && (addOnDtlsLists.size() > 0 || specificationID.length()>0)){
            patchCartProductModel.setModifier(true);
            patchCartProductModel.setUpdateType(ConstantClass.UPDATE_CUSTOMISATION);
        }else {
            patchCartProductModel.setModifier(false);
            patchCartProductModel.setUpdateType(ConstantClass.UPDATE_QUANTITY);
        }

        // The dish type is copied from the menu row as it stands.
        patchCartProductModel.dishTypeID = selectedItem.DishType;

        // This header object carries the mode, POS ID and stored company, front, outlet and branch
        // IDs; unlike the listing request no language code is set.
        BaseObject baseObjectPatchCartProductModel = new BaseObject();
        baseObjectPatchCartProductModel.setMode(mode);
        baseObjectPatchCartProductModel.setCreatedByPOSID("0");
        baseObjectPatchCartProductModel.setCreatedByCompanyID(frontListModel.getCompanyID());
        baseObjectPatchCartProductModel.setCreatedByFrontID(frontListModel.getFrontID());
        baseObjectPatchCartProductModel.setCreatedByOutletID(frontListModel.getOutletID());
        baseObjectPatchCartProductModel.setCreatedByBranchID(frontListModel.getBranchID());

        patchCartProductModel.setBaseObject(baseObjectPatchCartProductModel);

        return patchCartProductModel;
    }

    private AddToCartModel getModifyCartProduct(List<AddOnDtlsList> addOnDtlsLists, CartListModel cartListModel, String specificationID,  String specificationSearch, int quantity, String mode){
        // Built from an existing cart line instead of the menu row, so the line's own rate,
        // discount, row total, reserve ID, units and order time are sent back with only the
        // quantity and specification changed.
        AddToCartModel patchCartProductModel =  new AddToCartModel();

        if(floorPlanListModel!=null)
            patchCartProductModel.setDeliverHereFloorPlanID(floorPlanListModel.getFloorPlanID());
        else
            patchCartProductModel.setDeliverHereFloorPlanID("");
        patchCartProductModel.setDeliveryType(orderTypeListModel.getDefaultCode());

        patchCartProductModel.setModifiersID(cartListModel.getModifiersID());
        patchCartProductModel.setFinalRowTotal(cartListModel.getFinalRowTotal());
        patchCartProductModel.setSalesReserveID(cartListModel.getSalesReserveID());
        patchCartProductModel.setCurrencySymbol(cartListModel.getCurrencySymbol());
        patchCartProductModel.setSpecificationBased(cartListModel.isSpecificationBased());
        patchCartProductModel.setXMLListAddOns(null);
        // The modifier flag is always true here, while the update type below still depends on the
        // add-ons and specification.
        patchCartProductModel.setModifier(true);
        patchCartProductModel.setLineDiscount(cartListModel.getLineDiscount());
        patchCartProductModel.setRate(cartListModel.getRate());
        patchCartProductModel.setQuantity(quantity);
        patchCartProductModel.setPriceListID(cartListModel.getPriceListID());
        patchCartProductModel.setRestaurantMenuID(cartListModel.getRestaurantMenuID());
        patchCartProductModel.setSpecificationID(specificationID);
        patchCartProductModel.setSpecificationSearch(specificationSearch);
        patchCartProductModel.setPriceUnitName(cartListModel.getPriceUnitName());
        patchCartProductModel.setPriceUnitID(cartListModel.getPriceUnitID());
        patchCartProductModel.setProductType(cartListModel.getProductType());
        patchCartProductModel.setCategoryID(cartListModel.getCategoryID());
        patchCartProductModel.setProductName(cartListModel.getProductName());
        patchCartProductModel.setProductID(cartListModel.getProductID());
        patchCartProductModel.setOrderDateTime(cartListModel.getOrderDateTime());
        patchCartProductModel.setOutletID(cartListModel.getOutletID());
        patchCartProductModel.setCartType(ConstantClass.SalesTypeValue);
        patchCartProductModel.customerID = loginModel.customerID;
        patchCartProductModel.ApplicationRegistrationID = loginModel.customerID;
        patchCartProductModel.setApplicationRegistrationID(loginModel.registrationID);

        patchCartProductModel.setAddOnDtlsListList(addOnDtlsLists);

        // Same rule as when adding: a non-null add-on list with entries, or a non-empty
        // specification ID, makes this a customisation update; otherwise a plain quantity update.
        if (addOnDtlsLists !=null && (addOnDtlsLists.size() > 0 || specificationID.length()>0))
            patchCartProductModel.setUpdateType(ConstantClass.UPDATE_CUSTOMISATION);
        else
            patchCartProductModel.setUpdateType(ConstantClass.UPDATE_QUANTITY);

        // The CartID comes from the chosen line, so exactly that line is modified even when the
        // product has several.
        patchCartProductModel.setCartID(cartListModel.getCartID());

        BaseObject baseObjectPatchCartProductModel = new BaseObject();
        baseObjectPatchCartProductModel.setMode(mode);
        baseObjectPatchCartProductModel.setCreatedByPOSID("0");
        baseObjectPatchCartProductModel.setCreatedByCompanyID(frontListModel.getCompanyID());
        baseObjectPatchCartProductModel.setCreatedByFrontID(frontListModel.getFrontID());
        baseObjectPatchCartProductModel.setCreatedByOutletID(frontListModel.getOutletID());
        baseObjectPatchCartProductModel.setCreatedByBranchID(frontListModel.getBranchID());
        patchCartProductModel.setBaseObject(baseObjectPatchCartProductModel);

        return patchCartProductModel;
    }

    @Override
    public void onAddCustomiseItem(MenuListModel menuListModel, String requestCategory, List<ProductAccessoryDtlList> accessoryDtlLists, List<ProductSpecificationDtlDEs> specificationDtlDEs, int quantity, double grandTotal) {
        List<AddOnDtlsList> addOnDtlsListList = new ArrayList<>();


        // Component IDs are joined with commas in the order given, so components 5 and 9 give
        // "5,9"; this string is matched against a cart line's modifiers ID below.
        StringBuilder selectedComponentID = new StringBuilder();
        if (accessoryDtlLists!=null && accessoryDtlLists.size()>0) {
            for (ProductAccessoryDtlList accessoryDtlList: accessoryDtlLists){
                AddOnDtlsList addOnDtlsList = new AddOnDtlsList();
                addOnDtlsList.ComponentID = accessoryDtlList.componentID;

                if (selectedComponentID.length() > 0){
                    selectedComponentID.append(",");
                }

                selectedComponentID.append(accessoryDtlList.componentID);

                addOnDtlsList.CategoryID = accessoryDtlList.categoryID;
                addOnDtlsList.PriceListID = accessoryDtlList.priceListID;
                // Each add-on takes the dish quantity, and is sent as free when it is not marked
                // as a mandatory chargeable item.
                addOnDtlsList.Quantity = quantity;
                addOnDtlsList.UnitID = accessoryDtlList.unitID;
                addOnDtlsList.Is_Free = !accessoryDtlList.isMandatoryChargeable;
                addOnDtlsList.Rate = accessoryDtlList.price;
                addOnDtlsList.Row_Total = "";
                addOnDtlsList.Line_Discount = "";
                addOnDtlsListList.add(addOnDtlsList);
            }
        }

        // Specifications become "SpecificationID-DetailID" pairs and modifiers "MiscName-value"
        // pairs, each joined by "|": choices (2, 11) and (4, 15) give "2-11|4-15".
        StringBuilder specificationId = new StringBuilder();
        StringBuilder modifiersID = new StringBuilder();
        if (specificationDtlDEs !=null && specificationDtlDEs.size()>0){
            for (ProductSpecificationDtlDEs specDtls : specificationDtlDEs) {

                if(specificationId.length()>0){
                    specificationId.append("|");
                    modifiersID.append("|");
                }
                specificationId.append(specDtls.SpecificationID).append("-").append(specDtls.specificationDtlID);
                modifiersID.append(specDtls.MiscName).append("-").append(specDtls.value);
            }
        }

        // A line matches only when product, specification string and component string are all
        // equal as text, so "5,9" does not match a line stored as "9,5"; when several match, the
        // last one wins.
        CartListModel cartListModel = null;
        for (CartListModel cartItem: cartListModels){
            // getSpecificationID and getModifiersID must be non-null on every cart line for this
            // product, since equals is called on them.
            if (cartItem.getProductID().equals(menuListModel.ProductID)
                && cartItem.getSpecificationID().equals(specificationId.toString())
                && cartItem.getModifiersID().equals(selectedComponentID.toString())){
                cartListModel = cartItem;
            }
        }

        if (cartListModel == null){
            // No matching line adds a new one with the chosen quantity; the modifiers string
            // travels as the specification search text.
            callAddToCartWebApi(addOnDtlsListList, menuListModel, specificationId.toString(), modifiersID.toString(), quantity, requestCategory);
        }else {
            // An existing line with the same choices has its quantity replaced by the dialog's
            // quantity rather than added to.
            callModifyCartWebApi(addOnDtlsListList, menuListModel, cartListModel, specificationId.toString(), modifiersID.toString(), quantity, ConstantClass.UPDATE_QUANTITY);
        }

    }
}
