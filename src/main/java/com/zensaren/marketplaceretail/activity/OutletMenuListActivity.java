/*
 * Shows one outlet's menu grouped by dish type and lets the user add, remove or customise items in
 * a server-side cart. Each onResume reads the outlet identifiers from the intent extra whose class
 * depends on PASS_TYPE, fetches the dish types, then fires one product-list call per dish type;
 * once every index has reported, the cart is loaded and sortItemList copies cart quantities onto
 * the menu items and builds the DishTypeAdapter. The shared dishTypeModels list holds each dish
 * type's full menuListModels and the filtered displayMenuListModels that the adapter shows, and
 * the veg checkbox and the search box both rebuild the second from the first. Cart edits from the
 * adapter callbacks post add, modify or delete payloads, remember the tapped row in
 * adapterPosition and itemPosition, and update that row when the response arrives before reloading
 * the cart.
 */
package com.zensaren.marketplaceretail.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.forms.sti.progresslitieigb.ProgressLoadingJIGB;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.adapters.DishTypeAdapter;
import com.zensaren.marketplaceretail.adapters.MenuAdapter;
import com.zensaren.marketplaceretail.adapters.MenuPopUpAdapter;
import com.zensaren.marketplaceretail.fragment.MenuCustomisationFragment;
import com.zensaren.marketplaceretail.main.home.SelectSettingsFragment;
import com.zensaren.marketplaceretail.model.AddOnDtlsList;
import com.zensaren.marketplaceretail.model.CartListModel;
import com.zensaren.marketplaceretail.model.CartPlaneModel;
import com.zensaren.marketplaceretail.model.DishType;
import com.zensaren.marketplaceretail.model.DishTypeModel;
import com.zensaren.marketplaceretail.model.FloorPlanListModel;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.LanguageModel;
import com.zensaren.marketplaceretail.model.MenuListModel;
import com.zensaren.marketplaceretail.model.OrderTypeListModel;
import com.zensaren.marketplaceretail.model.OutletListModel;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductAccessoryDtlList;
import com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse.ProductSpecificationDtlDEs;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.AddToCartModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.CuisinesTypeListModel;
import com.zensaren.marketplaceretail.model.networkModel.GetCartMst;
import com.zensaren.marketplaceretail.model.networkModel.GetDishTypes;
import com.zensaren.marketplaceretail.model.networkModel.GetProductList;
import com.zensaren.marketplaceretail.model.networkModel.PopularOutletListModel;
import com.zensaren.marketplaceretail.model.networkModel.TrendingOutletsListModel;
import com.zensaren.marketplaceretail.retrofit_one.ConstantClass;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvRes;
import com.zensaren.marketplaceretail.retrofit_one.SrvResList;
import com.zensaren.marketplaceretail.storage.AppData;
import com.zensaren.marketplaceretail.utils.AlertDialogClass;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives row taps from MenuAdapter, dish type picks from the popup list, finished customisations
 * from MenuCustomisationFragment and outlet changes from SelectSettingsFragment, all on this one
 * activity instance.
 */
public class OutletMenuListActivity extends BaseActivity implements MenuAdapter.MenuAdapterListener, MenuPopUpAdapter.MenuPopUpAdapterListener, MenuCustomisationFragment.MenuCustomisationListener, SelectSettingsFragment.SelectSettingsListener {
    /**
     * Intent extra keys: PASS_TYPE carries one of the TYPE_ constants below, and PASS_DATA carries
     * a serializable model whose class must match that type.
     */
    public static final String PASS_TYPE = OutletMenuListActivity.class.getSimpleName() + ".type";
    public static final String PASS_DATA = OutletMenuListActivity.class.getSimpleName() + ".data";

    /**
     * Values for PASS_TYPE, each selecting which model class categorizedMenuListItems casts
     * PASS_DATA to; any other value, including the default 0, loads no menu at all.
     */
    public static final int TYPE_OUTLET_LIST = 1;
    public static final int TYPE_MOST_POPULAR_LIST = 2;
    public static final int TYPE_TRENDING_OUTLET_LIST = 3;
    public static final int TYPE_CUISINES_LIST = 4;

    /**
     * Read only in TYPE_MOST_POPULAR_LIST mode; the product name it carries decides which dish
     * type the list scrolls to once it is built.
     */
    public static final String PASS_PRODUCT = OutletMenuListActivity.class.getSimpleName() + ".product";
    /**
     * PASS_TYPE value, read once in onCreate and used on every onResume to pick the data branch.
     */
    int mode;
    /**
     * Set by each row callback before its network call and read back in the response handler to
     * find the row to refresh; a second tap before the first response arrives overwrites them.
     */
    private int itemPosition, adapterPosition;
    ImageView imgLocation, imgMenuSearch, ivBack;
    RecyclerView rvMenuList;
    DishTypeAdapter adapter;
    PopularOutletListModel popularOutletListModel;
    OutletListModel outletListModel;
    CuisinesTypeListModel cuisinesTypeListModel;
    OrderTypeListModel orderTypeListModel;
    /**
     * The list object itself is kept for the activity's life and only its contents are replaced,
     * so the adapters and the popup that were handed this reference see new data.
     */
    List<DishType> dishTypeModels = new ArrayList<>();
    FrontListModel frontListModel;
    private BottomNavigationView navigationView;
    TrendingOutletsListModel trendingOutletsListModel;
    LanguageModel languageModel;
    private TextView toolbar_title, tvMenuList;
    EditText editTextSearch;
    private PopupWindow popupWindow;
    private BadgeDrawable badgeDrawable;
    /**
     * Screen size in pixels, stored in onCreate.
     */
    int maxX, maxY;
    private LinearLayout layoutSearch, layoutVeg;
    private ImageView imageViewCloseSearch;
    private CheckBox checkBoxVeg;
    /**
     * Stays empty outside popular mode, and an empty name means sortItemList does no scrolling.
     */
    String productName = "";
    int productPos = 0;
    /**
     * Refreshed on every onResume; null means no user is logged in, so adds open the login screen
     * and the cart load is skipped.
     */
    UserLoginModel loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlet_menu_list);
        checkBoxVeg = findViewById(R.id.check_veg);
        imgLocation = findViewById(R.id.imgLocation);
        imgMenuSearch = findViewById(R.id.imgMenuSearch);
        ivBack = findViewById(R.id.ivBack);
        rvMenuList = findViewById(R.id.rvMenuList);
        tvMenuList = findViewById(R.id.tvMenuList);
        // These stored models feed the cart payloads (frontListModel) and the language and
        // delivery type of every request; the menu calls use the intent's outlet identifiers
        // instead.
        frontListModel = AppData.getInstance().getFrontListModel(this);
        orderTypeListModel = AppData.getInstance().getOrderTypeModel(this);
        languageModel = AppData.getInstance().getLanguageModel(this);
        layoutVeg = findViewById(R.id.llVegNonVeg);
        layoutSearch = findViewById(R.id.llSearchContent);
        editTextSearch = findViewById(R.id.edtSearchContact);
        rvMenuList.setLayoutManager(new LinearLayoutManager(this));
        Log.e("Tag", "Menu List Model =" + new Gson().toJson(outletListModel).toString());
        toolbar_title = findViewById(R.id.toolbar_title);
        navigationView = findViewById(R.id.bottom_nav_bar);
        imageViewCloseSearch = findViewById(R.id.image_close_search);
        // The cart badge starts hidden and shows only after a cart load finds lines.
        badgeDrawable = navigationView.getOrCreateBadge(R.id.navigation_cart);
        badgeDrawable.setVisible(false);
        badgeDrawable.clearNumber();
        // A missing extra gives 0, which matches no TYPE_ constant.
        mode = getIntent().getIntExtra(PASS_TYPE, 0);
        Log.e("Tag", "Mode =" + mode);
        if (mode == TYPE_MOST_POPULAR_LIST) productName = getIntent().getStringExtra(PASS_PRODUCT);
        // Display size in pixels, taken from the default display of this window.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        maxX = size.x;
        maxY = size.y;
        // Listeners are wired once here, while the data load itself is left to onResume.
        handleEvents();
    }

    @Override
    protected void onResume() {
        // The whole menu and the cart are reloaded every time the activity resumes, for example
        // when coming back from the login or cart screens, so quantities reflect edits made
        // elsewhere.
        super.onResume();
        loginModel = AppData.getInstance().getUserLogin(this);
        categorizedMenuListItems();
    }

    /**
     * Each branch casts PASS_DATA to the model class for the current mode, passes its company,
     * front, outlet and branch IDs to callGetDishApiOutlets and sets the title; popular mode
     * titles with the product name and cuisine mode with the dish type name instead of an outlet
     * name.
     */
    private void categorizedMenuListItems() {
        if (mode == TYPE_OUTLET_LIST) {
            Log.e("Tag", "Activity Outlet");
            // Only this branch assigns outletListModel, which later goes to cart navigation, the
            // settings sheet and the customisation fragment; in the other modes it keeps its
            // previous value, initially null.
            outletListModel = (OutletListModel) getIntent().getSerializableExtra(PASS_DATA);
            Log.e("Tag", "OutLet  List=" + new Gson().toJson(outletListModel));
            callGetDishApiOutlets(outletListModel.getCompanyID(), outletListModel.getFrontID(), outletListModel.getOutletID(),
                    outletListModel.getBranchID());
            toolbar_title.setText(outletListModel.getOutletName());
        } else if (mode == TYPE_MOST_POPULAR_LIST) {
            Log.e("Tag", "Activity In Popular");
            popularOutletListModel = (PopularOutletListModel) getIntent().getSerializableExtra(PASS_DATA);
            Log.e("Tag", "Popular Outlet List =" + new Gson().toJson(popularOutletListModel));
            callGetDishApiOutlets(popularOutletListModel.getCompanyID(), popularOutletListModel.getFrontID(), popularOutletListModel.getOutletsID(),
                    popularOutletListModel.getBranchID());
            toolbar_title.setText(popularOutletListModel.getProductName());
        } else if (mode == TYPE_TRENDING_OUTLET_LIST) {
            Log.e("Tag", "Activity Trending Outlet");
            trendingOutletsListModel = (TrendingOutletsListModel) getIntent().getSerializableExtra(PASS_DATA);
            Log.e("Tag", "Trending Outlet List =" + new Gson().toJson(trendingOutletsListModel));
            callGetDishApiOutlets(trendingOutletsListModel.getCompanyID(), trendingOutletsListModel.getFrontID(), trendingOutletsListModel.getOutletID(),
                    trendingOutletsListModel.getBranchID());
            toolbar_title.setText(trendingOutletsListModel.getOutletName());
        } else if (mode == TYPE_CUISINES_LIST) {
            Log.e("Tag", "Activity Cuisines");
            cuisinesTypeListModel = (CuisinesTypeListModel) getIntent().getSerializableExtra(PASS_DATA);
            Log.e("Tag", "Cuisines List =" + new Gson().toJson(cuisinesTypeListModel));
            callGetDishApiOutlets(cuisinesTypeListModel.getCompanyID(), cuisinesTypeListModel.getFrontID(), cuisinesTypeListModel.getOutletsID(),
                    cuisinesTypeListModel.getBranchID());
            toolbar_title.setText(cuisinesTypeListModel.getDishTypeName());
        }
    }

    private void handleEvents() {
        // Each handled item finishes this activity after (or instead of) starting MainActivity,
        // and returning true marks the item as selected; an unknown item returns false.
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.navigation_home) {
                    finish();
                    return true;
                } else if (item.getItemId() == R.id.navigation_cart) {
                    // The cart shortcut forwards TYPE_OUTLET_LIST and the outlet model as extras
                    // alongside the navigation target.
                    startActivity(new Intent(getApplicationContext(), MainActivity.class)
                            .putExtra(MainActivity.EXTRA_NAVIGATE, MainActivity.NAVIGATE_CART).putExtra(PASS_TYPE, TYPE_OUTLET_LIST).putExtra(PASS_DATA, outletListModel));
                    finish();
                    return true;
                } else if (item.getItemId() == R.id.navigation_account) {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class)
                            .putExtra(MainActivity.EXTRA_NAVIGATE, MainActivity.NAVIGATE_ACCOUNT));
                    finish();
                    return true;
                }
                return false;
            }
        });
        // Veg filter: when checked, each dish type's display list keeps only items whose IsNonVeg
        // is false, and when unchecked it gets all items back; it replaces any search filter
        // rather than combining with it, and it does nothing until the adapter exists.
        checkBoxVeg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (dishTypeModels == null || dishTypeModels.size() == 0 || adapter == null) return;
                ProgressLoadingJIGB.startLoading(OutletMenuListActivity.this);
                if (isChecked) {
                    for (DishType dishType : dishTypeModels) {
                        dishType.displayMenuListModels.clear();
                        for (MenuListModel mlm : dishType.menuListModels) {
                            if (!mlm.IsNonVeg) dishType.displayMenuListModels.add(mlm);
                        }
                    }
                } else {
                    for (DishType dishType : dishTypeModels) {
                        dishType.displayMenuListModels.clear();
                        dishType.displayMenuListModels.addAll(dishType.menuListModels);
                    }
                }
                adapter.notifyDataSetChanged();
                ProgressLoadingJIGB.finishLoadingJIGB(OutletMenuListActivity.this);
            }
        });
        // The settings sheet receives outletListModel; if the user changes outlet there,
        // onOutletChanged closes this screen.
        imgLocation.setOnClickListener(view -> SelectSettingsFragment.newInstance(outletListModel).show(getSupportFragmentManager(), "SETTINGS"));
        // Opening search swaps the veg row for the search row; the two never show together through
        // these handlers.
        imgMenuSearch.setOnClickListener(view -> {
            layoutVeg.setVisibility(View.GONE);
            layoutSearch.setVisibility(View.VISIBLE);
        });
        // Closing search brings back the veg row and the full lists, though any text left in the
        // search box stays there.
        imageViewCloseSearch.setOnClickListener(view -> {
            layoutSearch.setVisibility(View.GONE);
            layoutVeg.setVisibility(View.VISIBLE);
            for (DishType dishType : dishTypeModels) {
                dishType.displayMenuListModels.clear();
                dishType.displayMenuListModels.addAll(dishType.menuListModels);
            }
            if (adapter != null) adapter.notifyDataSetChanged();
        });
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The query is lower-cased here because filterSearch compares against lower-cased
                // names, e.g. typing "Pan" becomes "pan" and matches "Paneer Tikka"; clearing the
                // box restores every item.
                if (charSequence.length() > 0) {
                    filterSearch(charSequence.toString().toLowerCase());
                } else {
                    for (DishType dishType : dishTypeModels) {
                        dishType.displayMenuListModels.clear();
                        dishType.displayMenuListModels.addAll(dishType.menuListModels);
                    }
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ivBack.setOnClickListener(view -> finish());
        tvMenuList.setOnClickListener(view -> {
            // The dish type popup opens only after dish types have loaded, since it lists
            // dishTypeModels directly.
            if (dishTypeModels == null || dishTypeModels.size() == 0) return;
            openMenuPopupDialog();
        });
    }

    /**
     * Case-insensitive substring match on product name across every dish type; the caller must
     * pass the query already lower-cased, and dish types with no match stay in the list with an
     * empty display list.
     */
    private void filterSearch(String str) {
        for (DishType dishType : dishTypeModels) {
            dishType.displayMenuListModels.clear();
            for (MenuListModel mlm : dishType.menuListModels) {
                if (mlm.getProductName().toLowerCase().contains(str)) dishType.displayMenuListModels.add(mlm);
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void openMenuPopupDialog() {
        // A new PopupWindow is built on each call and kept in popupWindow so that
        // onClickDishTypeName can dismiss it after a pick.
        popupWindow = new PopupWindow(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View customView = inflater.inflate(R.layout.custom_alert_menu_type_list, null);

        // Focusable lets the popup take touches and key events so that it can be dismissed, and
        // the transparent background leaves the custom layout's own look.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(customView);
        popupWindow.setElevation(50.0f);
        // Shown at the bottom-right of the window, offset 50 px from the right edge and 200 px
        // from the bottom; tvMenuList only supplies the window to attach to.
        popupWindow.showAtLocation(tvMenuList, Gravity.BOTTOM | Gravity.RIGHT, 50, 200);
        RecyclerView rvMenuType = customView.findViewById(R.id.rv_menu_type_list);
        rvMenuType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMenuType.setAdapter(new MenuPopUpAdapter(this, dishTypeModels, this));
        // Any touch that reaches the popup's root without being consumed by the list dismisses it.
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                popupWindow.dismiss();
                return true;
            }
        });
        // This runs after showAtLocation because only then is the popup's root view attached with
        // WindowManager.LayoutParams; setting FLAG_DIM_BEHIND with dimAmount 0.6 darkens the
        // screen behind the popup.
        View container = popupWindow.getContentView().getRootView();
        if (container != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
            p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.dimAmount = 0.6f;
            if (wm != null) {
                wm.updateViewLayout(container, p);
            }
        }
    }

    private void callGetDishApiOutlets(String companyID, String frontID, String outletID, String branchID) {
        // The loader appearance is set before startLoading; the loader started here is closed by
        // the final sortItemList or by whichever failure branch ends the round.
        ProgressLoadingJIGB.setupLoading = (setting) -> {
            setting.srcLottieJson = R.raw.red_progress_bar;
            setting.message = "Loading!";
            setting.timer = 0;
            setting.width = 200;
            setting.hight = 200;
        };
        ProgressLoadingJIGB.startLoading(this);
        GetDishTypes getDishTypes = new GetDishTypes();
        getDishTypes.setSalesTypeValue(ConstantClass.SalesTypeValue);
        BaseObject baseObject = new BaseObject();
        // Dish types are requested for the outlet identifiers taken from the intent, in the stored
        // language.
        baseObject.setLangCode(languageModel.LanguageCode);
        baseObject.setCreatedByCompanyID(companyID);
        baseObject.setCreatedByFrontID(frontID);
        baseObject.setCreatedByOutletID(outletID);
        baseObject.setCreatedByBranchID(branchID);
        getDishTypes.setBaseObject(baseObject);
        Call<SrvRes<DishTypeModel>> call = RetrofitClient.getInterface().getOutletDishTypes(getDishTypes);
        call.enqueue(new Callback<SrvRes<DishTypeModel>>() {
            @Override
            public void onResponse(Call<SrvRes<DishTypeModel>> call, Response<SrvRes<DishTypeModel>> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Call Failed", Toast.LENGTH_LONG).show();
                    ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
                } else {
                    // A status code of 1 marks success in these responses; any other status shows
                    // the server's message, and a missing body shows a fixed text.
                    if (response.body() == null || response.body().getStatusCode() != 1) {
                        Toast.makeText(getApplicationContext(), response.body() == null ? "No response from server" : response.body().getMessage(), Toast.LENGTH_LONG).show();
                        ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
                    } else {
                        // The list is cleared only on a successful response, so any failure leaves
                        // the previous menu in place.
                        dishTypeModels.clear();
                        if (response.body().getData() != null && response.body().getData().getDishTypes() != null) {
                            dishTypeModels.addAll(response.body().getData().getDishTypes());
                            Log.e("Tag", "Dish Type List To Come From " + mode + "=" + new Gson().toJson(dishTypeModels));
                            // Completion tracking is reset before the product calls of this round
                            // go out.
                            loadedDishPos.clear();
                            // One product call per dish type, all in flight at once; the index i
                            // travels with each call so that responses can fill the right entry
                            // whatever order they arrive in.
                            for (int i = 0; i < dishTypeModels.size(); i++) {
                                callingGetProductListAPI(dishTypeModels.get(i).getMenuID(), dishTypeModels.get(i).getDishType(), i, companyID, frontID, outletID, branchID);
                            }
                            // With no dish types no product call goes out, so the cart step that
                            // builds the (empty) list and closes the loader is reached here.
                            if (dishTypeModels.isEmpty()) callingCartList(false);
                        } else {
                            // A successful status with no dish type data ends the load with no
                            // list built.
                            Toast.makeText(getApplicationContext(), "No List found", Toast.LENGTH_LONG).show();
                            ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SrvRes<DishTypeModel>> call, Throwable t) {
                ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
                AlertDialogClass.AlertDialogSingleButton("Network Error", t.getLocalizedMessage(), OutletMenuListActivity.this);
                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches the products of one dish type and, when it is the last index to report, moves the
     * load on to the cart step.
     */
    private void callingGetProductListAPI(String restaurantMenuID, String dishType, int posToUpdate, String companyId, String frontId, String outletId, String branchID) {
        GetProductList getProductList = new GetProductList();
        getProductList.SalesTypeValue = ConstantClass.SalesTypeValue;
        getProductList.RestaurantMenuID = restaurantMenuID;
        getProductList.DishType = dishType;
        // All items are requested; veg filtering happens on the client through the checkbox.
        getProductList.Is_VegOnly = false;
        getProductList.baseObject = new BaseObject();
        getProductList.baseObject.setLangCode(languageModel.LanguageCode);
        getProductList.baseObject.setCreatedByPOSID("0");
        getProductList.baseObject.setCreatedByCompanyID(companyId);
        getProductList.baseObject.setCreatedByFrontID(frontId);
        getProductList.baseObject.setCreatedByOutletID(outletId);
        getProductList.baseObject.setCreatedByBranchID(branchID);
        Call<SrvResList<MenuListModel>> call = RetrofitClient.getInterface().getProductList(getProductList);
        call.enqueue(new Callback<SrvResList<MenuListModel>>() {
            @Override
            public void onResponse(Call<SrvResList<MenuListModel>> call, Response<SrvResList<MenuListModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatusCode() == 1) {
                            // Only this dish type's full list is replaced; its display list is
                            // filled later in sortItemList.
                            dishTypeModels.get(posToUpdate).menuListModels.clear();
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                dishTypeModels.get(posToUpdate).menuListModels.addAll(response.body().getData());
                                // The checkbox is shown at the first non-veg item. Only the first
                                // response of a round hides it while it sees only veg items, so a
                                // later all-veg dish type never hides it again.
                                for (int i = 0; i < dishTypeModels.get(posToUpdate).getMenuListModels().size(); i++) {
                                    if (dishTypeModels.get(posToUpdate).getMenuListModels().get(i).IsNonVeg) {
                                        checkBoxVeg.setVisibility(View.VISIBLE);
                                        break;
                                    } else if (loadedDishPos.isEmpty()) {
                                        checkBoxVeg.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // A dish type counts as loaded only when its product call returns
                            // status 1. When every index has reported, the cart is fetched, and
                            // only after that is the adapter built. A non-1 status or an empty body
                            // never adds its index, so the list is never built in that round; those
                            // close the loader. An HTTP error counts its index with no products.
                            loadedDishPos.add(posToUpdate);
                            if (loadedDishPos.size() == dishTypeModels.size()) callingCartList(false);
                        } else {
                            ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
                        }
                    } else {
                        ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
                    }
                } else {
                    // An HTTP error still counts the index as done, with whatever menuListModels
                    // already held (empty for freshly loaded dish types), so the remaining types
                    // can still be shown.
                    loadedDishPos.add(posToUpdate);
                    if (loadedDishPos.size() == dishTypeModels.size()) callingCartList(false);
                }
            }

            @Override
            public void onFailure(Call<SrvResList<MenuListModel>> call, Throwable t) {
                // A network failure alerts the user and does not count the index, so the list is
                // not built in this round.
                ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
                AlertDialogClass.AlertDialogSingleButton("Network Error", t.getLocalizedMessage(), OutletMenuListActivity.this);
                t.printStackTrace();
            }
        });
    }

    /**
     * Indices of dish types whose product call has reported in the current round, compared by size
     * with dishTypeModels; each index is added at most once per round because each gets a single
     * call.
     */
    private List<Integer> loadedDishPos = new ArrayList<>();

    /**
     * Cart lines from the last successful cart load; add, remove and customise use them to find
     * existing lines and to count lines per product.
     */
    private List<CartListModel> cartListModels = new ArrayList<>();

    // Runs once, after the next cart reload.
    private Runnable afterCartLoad;

    /**
     * With isRemove false (the initial load) the cart result also drives sortItemList, which
     * builds the adapter; with isRemove true (a reload after a cart edit) only cartListModels and
     * the badge change.
     */
    private void callingCartList(boolean isRemove) {
        // With no login there is no cart to fetch, so the badge is hidden and the menu is built
        // with zero quantities.
        if (loginModel == null) {
            badgeDrawable.setVisible(false);
            badgeDrawable.clearNumber();
            sortItemList();
            return;
        }

        // The cart list request uses Mode "L" and the stored frontListModel identifiers, not the
        // outlet identifiers from the intent.
        GetCartMst getCartMst = new GetCartMst();
        getCartMst.SalesTypeValue = ConstantClass.SalesTypeValue;
        getCartMst.CustomerID = loginModel.customerID;
        getCartMst.ApplicationRegistrationID = loginModel.registrationID;
        getCartMst.CustomerAddressDtlID = "0";
        getCartMst.baseObject = new BaseObject();
        getCartMst.baseObject.Mode = "L";
        getCartMst.baseObject.CreatedByPOSID = "0";
        getCartMst.baseObject.LangCode = languageModel.LanguageCode;
        getCartMst.baseObject.CreatedByCompanyID = frontListModel.getCompanyID();
        getCartMst.baseObject.CreatedByFrontID = frontListModel.getFrontID();
        getCartMst.baseObject.CreatedByOutletID = frontListModel.getOutletID();
        getCartMst.baseObject.CreatedByBranchID = frontListModel.getBranchID();
        // Serialises the request with Jackson only to log it; a serialisation error is printed and
        // the call still goes out.
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            Log.e("TAG", objectMapper.writeValueAsString(getCartMst));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        Call<SrvRes<CartPlaneModel>> call = RetrofitClient.getInterface().getCartMst(getCartMst);

        call.enqueue(new Callback<SrvRes<CartPlaneModel>>() {
            @Override
            public void onResponse(Call<SrvRes<CartPlaneModel>> call, Response<SrvRes<CartPlaneModel>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatusCode() == 1 && response.body().getData() != null &&
                        response.body().getData().getCartListModels() != null) {
                    // A successful response replaces cartListModels; an empty cart empties it.
                    // Any other outcome leaves the previous contents, which then drive the badge.
                    cartListModels.clear();
                    for (CartListModel cartListModel : response.body().getData().getCartListModels()) {
                        // Lines repeating a CartID already added are dropped, e.g. three returned
                        // lines of which two share a CartID leave two entries.
                        if (!containsCartID(cartListModel)) cartListModels.add(cartListModel);
                    }
                }
                // The badge shows the number of cart lines, not the sum of quantities: lines with
                // quantities 3 and 1 show 2.
                if (cartListModels != null && cartListModels.size() > 0) {
                    badgeDrawable.setVisible(true);
                    badgeDrawable.setNumber(cartListModels.size());
                } else {
                    badgeDrawable.setVisible(false);
                    badgeDrawable.clearNumber();
                }
                if (!isRemove) sortItemList();
                // The pending step runs after any HTTP response, copied to a local and cleared
                // first so that its own cart reload cannot run it a second time.
                if (afterCartLoad != null) {
                    Runnable next = afterCartLoad;
                    afterCartLoad = null;
                    next.run();
                }
            }

            @Override
            public void onFailure(Call<SrvRes<CartPlaneModel>> call, Throwable t) {
                afterCartLoad = null;
                ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
                // The menu is shown with the cart lines kept from before.
                if (!isRemove) sortItemList();
                t.printStackTrace();
            }
        });
    }

    /**
     * Linear scan comparing CartIDs with equals, so every line already in cartListModels must have
     * a non-null CartID.
     */
    private boolean containsCartID(CartListModel model) {
        for (CartListModel cartListModel : cartListModels) {
            if (cartListModel.getCartID().equals(model.getCartID())) return true;
        }
        return false;
    }

    /**
     * Each item's CartQuantity is reset and then summed over every cart line with the same
     * ProductID, and its CartID becomes the last such line's, e.g. lines of 2 and 1 give
     * CartQuantity 3; afterwards the loader closes and a fresh adapter is set.
     */
    private void sortItemList() {
        for (DishType dishType : dishTypeModels) {
            Log.e("TAG", "outer");
            for (MenuListModel mlm : dishType.menuListModels) {
                Log.e("TAG", "inner");
                mlm.CartQuantity = 0;
                for (CartListModel cartListModel : cartListModels) {
                    if (mlm.ProductID.equals(cartListModel.getProductID())) {
                        mlm.CartQuantity += cartListModel.getQuantity();
                        mlm.CartID = cartListModel.getCartID();
                    }
                }
            }
            // The display list starts out as the full list; the veg and search filters rebuild it
            // from here on.
            dishType.displayMenuListModels.addAll(dishType.menuListModels);
        }
        ProgressLoadingJIGB.finishLoadingJIGB(this);
        adapter = new DishTypeAdapter(this, dishTypeModels, this);
        rvMenuList.setAdapter(adapter);
        // Scrolls to the dish type holding the product named in PASS_PRODUCT, snapping that dish
        // type to the top; the scroll is posted to run after the current UI-thread work, once the
        // new adapter has been set.
        if (!productName.isEmpty()) {
            productPos = getDishTypeIndexOfProduct(productName);
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(rvMenuList.getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
            if (productPos != -1) {
                Log.e("Tag", "Position In Recycler View =" + productPos);
                smoothScroller.setTargetPosition(productPos);
                rvMenuList.post(new Runnable() {
                    @Override
                    public void run() {
                        rvMenuList.getLayoutManager().startSmoothScroll(smoothScroller);
                    }
                });
            }
        }
    }

    /**
     * Exact, case-sensitive name match over the full menu lists, not the filtered ones; returns
     * the index of the first dish type that holds the product, or -1 when none does.
     */
    public int getDishTypeIndexOfProduct(String productName) {
        for (int i = 0; i < dishTypeModels.size(); i++) {
            DishType dishType = dishTypeModels.get(i);
            for (int j = 0; j < dishType.getMenuListModels().size(); j++) {
                if (dishType.getMenuListModels().get(j).getProductName().equals(productName)) {
                    return i;
                }
            }
        }
        // If the product is not found in any list, return -1
        return -1;
    }

    @Override
    public void onAddItemSelected(int posToUpdate, int pos) {
        // Guests are sent to log in instead of adding; loginModel is refreshed on resume when they
        // come back.
        if (loginModel == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // pos indexes the display list, so taps on a filtered view still reach the right item.
        MenuListModel menuListModel = dishTypeModels.get(posToUpdate).displayMenuListModels.get(pos);
        this.adapterPosition = posToUpdate;
        this.itemPosition = pos;
        CartListModel alreadyInCart = null;
        // When the product has several cart lines, the last matching line is used.
        for (CartListModel cartListModel : cartListModels) {
            if (cartListModel.getProductID().equals(menuListModel.ProductID)) alreadyInCart = cartListModel;
        }
        // Products with modifiers or specifications go through the customisation fragment, which
        // reports back through onAddCustomiseItem.
        if (menuListModel.isModifierBased() || menuListModel.isSpecificationBased()) {
            MenuCustomisationFragment customisationFragment = MenuCustomisationFragment.newInstance(outletListModel, menuListModel, alreadyInCart);
            customisationFragment.show(getSupportFragmentManager(), "CUSTOMISATION");
        } else {
            // A plain product without a loaded cart line (not in the cart, or added but the cart not
            // yet reloaded) is added with quantity 1. Otherwise its absolute quantity is set one
            // higher, e.g. 2 becomes 3.
            if (menuListModel.CartQuantity == 0 || alreadyInCart == null)
                callAddToCartWebApi(null, menuListModel, null, null, 1, ConstantClass.UPDATE_QUANTITY);
            else
                callModifyCartWebApi(null, menuListModel, "", "", menuListModel.CartQuantity + 1, ConstantClass.UPDATE_QUANTITY);
        }
    }

    /**
     * Posts an add (Mode "A"); on status 1 it stores the returned CartID on the tapped row, adds
     * quantity to its CartQuantity locally, refreshes that row and reloads the cart with isRemove
     * true so cartListModels gets the new line without rebuilding the list.
     */
    private void callAddToCartWebApi(List<AddOnDtlsList> addOnDtlsListList, MenuListModel menuListModel, String SpecificationID, String SpecificationSearch, int quantity, String updateType) {
        AddToCartModel addToCartModel = getCartProductPOST(addOnDtlsListList, menuListModel, SpecificationID, SpecificationSearch, quantity, "A", updateType);
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            System.out.println(objectMapper.writeValueAsString(addToCartModel));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        Call<SrvRes<AddToCartModel>> call = RetrofitClient.getInterface().cartProductPOST(addToCartModel);
        call.enqueue(new Callback<SrvRes<AddToCartModel>>() {
            @Override
            public void onResponse(Call<SrvRes<AddToCartModel>> call, Response<SrvRes<AddToCartModel>> response) {
                try {
                    // A missing body throws inside the try and is shown as an "Exception" alert.
                    if (response.body().getStatusCode() == 1) {
                        dishTypeModels.get(adapterPosition).displayMenuListModels.get(itemPosition).CartID = response.body().getData().CartID;
                        dishTypeModels.get(adapterPosition).displayMenuListModels.get(itemPosition).CartQuantity += quantity;
                        // menuAdapter is the dish type's inner adapter, so only the tapped row is
                        // redrawn.
                        dishTypeModels.get(adapterPosition).menuAdapter.notifyItemChanged(itemPosition);
                        Toast.makeText(getApplicationContext(), "Product Added Successfully!", Toast.LENGTH_SHORT).show();
                        // A customised item added with more than one piece gets its quantity set in a follow-up modify call,
                        // once the cart list has been reloaded with the new line.
                        if (updateType.equals(ConstantClass.UPDATE_CUSTOMISATION) && quantity > 1) {
                            // For a customised add of, say, 3 pieces, the add posts 3 with the
                            // customisation update type, the cart reload brings in the new line,
                            // and then a modify posts 3 with UPDATE_QUANTITY against that line.
                            afterCartLoad = () -> callModifyCartWebApi(addOnDtlsListList, menuListModel, SpecificationID, SpecificationSearch, quantity, ConstantClass.UPDATE_QUANTITY);
                            callingCartList(true);
                        } else {
                            callingCartList(true);

                            try {
                                // A 100 ms vibration as feedback; the SecurityException raised
                                // when vibration is not permitted is caught and printed.
                                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                v.vibrate(100);
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AlertDialogClass.AlertDialogSingleButton("", response.body().getMessage(), OutletMenuListActivity.this);
                    }
                } catch (Exception e) {
                    AlertDialogClass.AlertDialogSingleButton("Exception", e.getLocalizedMessage(), OutletMenuListActivity.this);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SrvRes<AddToCartModel>> call, Throwable t) {
                // A network failure leaves the row, the cart list and the badge as they were.
                AlertDialogClass.AlertDialogSingleButton("Network Error", t.getLocalizedMessage(), OutletMenuListActivity.this);
                t.printStackTrace();
            }
        });
    }

    /**
     * This works on the cart line whose CartID is the menu item's CartID. It throws on the UI thread
     * if there is none, so callers must only reach it when that line is already in cartListModels.
     */
    private void callModifyCartWebApi(List<AddOnDtlsList> addOnDtlsListList, MenuListModel menuListModel, String SpecificationID, String SpecificationSearch, int quantity, String updateType) {
        //find the cart model
        AddToCartModel addToCartModel = null;
        // Finds the cart line by the menu item's CartID; the payload is built from that line
        // rather than from the menu item.
        for (CartListModel cartListModel : cartListModels) {
            if (cartListModel.getCartID().equals(menuListModel.CartID)) {
                addToCartModel = getModifyCartProduct(addOnDtlsListList, cartListModel, SpecificationID, SpecificationSearch, quantity, updateType);
                break;
            }
        }
        if (addToCartModel == null) throw new RuntimeException("No product found in cart!!");

        try {
            ObjectMapper objectMapper = new ObjectMapper();
            Log.e("TAG", objectMapper.writeValueAsString(addToCartModel));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // Same endpoint as add and delete; the payload's Mode "M" marks the request as a modify.
        Call<SrvRes<AddToCartModel>> call = RetrofitClient.getInterface().cartProductPOST(addToCartModel);
        call.enqueue(new Callback<SrvRes<AddToCartModel>>() {
            @Override
            public void onResponse(Call<SrvRes<AddToCartModel>> call, Response<SrvRes<AddToCartModel>> response) {
                try {
                    // A missing body is reported in a toast, and nothing local changes.
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "No response from server", Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatusCode() == 1) {
                        dishTypeModels.get(adapterPosition).displayMenuListModels.get(itemPosition).CartID = response.body().getData().CartID;
                        // Unlike add, the quantity is set absolutely, so the row shows exactly
                        // what was requested.
                        dishTypeModels.get(adapterPosition).displayMenuListModels.get(itemPosition).CartQuantity = quantity;
                        dishTypeModels.get(adapterPosition).menuAdapter.notifyItemChanged(itemPosition);
                        Toast.makeText(getApplicationContext(), "Product Modified Successfully!", Toast.LENGTH_SHORT).show();
                        // A customisation modify of more than one piece sends a second modify with
                        // UPDATE_QUANTITY; that call takes the else branch, so the chain stops
                        // after one extra request.
                        if (updateType.equals(ConstantClass.UPDATE_CUSTOMISATION) && quantity > 1)
                            callModifyCartWebApi(addOnDtlsListList, menuListModel, SpecificationID, SpecificationSearch, quantity, ConstantClass.UPDATE_QUANTITY);
                        else {
                            // Reload only the cart and badge; the list itself is not rebuilt.
                            callingCartList(true);
                            try {
                                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                v.vibrate(100);
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AlertDialogClass.AlertDialogSingleButton("", response.body().getMessage(), OutletMenuListActivity.this);
                    }
                } catch (Exception e) {
                    AlertDialogClass.AlertDialogSingleButton("Exception", e.getLocalizedMessage(), OutletMenuListActivity.this);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SrvRes<AddToCartModel>> call, Throwable t) {
                AlertDialogClass.AlertDialogSingleButton("Network Error", t.getLocalizedMessage(), OutletMenuListActivity.this);
                t.printStackTrace();
            }
        });
    }

    /**
     * Posts a delete (Mode "D") with quantity 0; on status 1 the tapped row's CartQuantity drops
     * to 0, its CartID comes from the response, and the cart reloads.
     */
    private void callDeleteCartWebApi(List<AddOnDtlsList> addOnDtlsListList, MenuListModel menuListModel, String SpecificationID, String SpecificationSearch, int quantity, String updateType) {
        // The arguments are passed through in the same positions as in the add call.
        AddToCartModel addToCartModel = getCartProductPOST(addOnDtlsListList, menuListModel, SpecificationID, SpecificationSearch, quantity, "D", updateType);
        Call<SrvRes<AddToCartModel>> call = RetrofitClient.getInterface().cartProductPOST(addToCartModel);
        call.enqueue(new Callback<SrvRes<AddToCartModel>>() {
            @Override
            public void onResponse(Call<SrvRes<AddToCartModel>> call, Response<SrvRes<AddToCartModel>> response) {
                try {
                    if (response.body().getStatusCode() == 1) {
                        dishTypeModels.get(adapterPosition).displayMenuListModels.get(itemPosition).CartID = response.body().getData().CartID;
                        dishTypeModels.get(adapterPosition).displayMenuListModels.get(itemPosition).CartQuantity = 0;
                        dishTypeModels.get(adapterPosition).menuAdapter.notifyItemChanged(itemPosition);
                        // Success feedback mirrors add and modify: toast, cart reload with
                        // isRemove true, then a short vibration.
                        Toast.makeText(getApplicationContext(), "Product Removed Successfully!", Toast.LENGTH_SHORT).show();
                        callingCartList(true);
                        try {
                            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(100);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AlertDialogClass.AlertDialogSingleButton("", response.body().getMessage(), OutletMenuListActivity.this);
                    }
                } catch (Exception e) {
                    AlertDialogClass.AlertDialogSingleButton("Exception", e.getLocalizedMessage(), OutletMenuListActivity.this);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SrvRes<AddToCartModel>> call, Throwable t) {
                AlertDialogClass.AlertDialogSingleButton("Network Error", t.getLocalizedMessage(), OutletMenuListActivity.this);
                t.printStackTrace();
            }
        });
    }

    /**
     * Builds the add ("A") or delete ("D") payload from the menu item.
     */
    private AddToCartModel getCartProductPOST(List<AddOnDtlsList> addOnDtlsListList, MenuListModel menuListModel, String SpecificationID, String SpecificationSearch,
                                              int quantity, String Mode, String updateType) {
        AddToCartModel addToCartModel = new AddToCartModel();
        // The delivery floor plan comes from storage, with an empty string when none has been
        // chosen.
        FloorPlanListModel floorPlanListModel = AppData.getInstance().getFloorPlanListModel(this);
        if (floorPlanListModel != null) addToCartModel.setDeliverHereFloorPlanID(floorPlanListModel.getFloorPlanID());
        else addToCartModel.setDeliverHereFloorPlanID("");
        // Delivery type is the default code of the stored order type.
        addToCartModel.setDeliveryType(orderTypeListModel.getDefaultCode());
        addToCartModel.setLineDiscount("0");
        // Rate, price list, unit, category, product and outlet all come from the menu item as
        // loaded from the product list.
        addToCartModel.setRate(menuListModel.getPrice());
        addToCartModel.setQuantity(quantity);
        addToCartModel.setPriceListID(menuListModel.getPriceListID());
        addToCartModel.setRestaurantMenuID(menuListModel.getRestaurantMenuID());
        addToCartModel.setSpecificationID(SpecificationID);
        addToCartModel.setSpecificationSearch(SpecificationSearch);
        addToCartModel.setPriceUnitID(menuListModel.getPriceUnitID());
        addToCartModel.setCategoryID(menuListModel.getCategoryID());
        addToCartModel.setProductID(menuListModel.getProductID());
        addToCartModel.setOutletID(menuListModel.getProductOutletID());
        addToCartModel.setCartType(ConstantClass.SalesTypeValue);
        addToCartModel.setCartID(menuListModel.getCartID());
        // loginModel is read directly, so callers must run only while a user is logged in.
        addToCartModel.customerID = loginModel.customerID;
        addToCartModel.setApplicationRegistrationID(loginModel.registrationID);
        addToCartModel.setAddOnDtlsListList(addOnDtlsListList);
        addToCartModel.setUpdateType(updateType);
        // When the add-on list is non-null but empty, SpecificationID is read, so it must not be null
        // then.
        if (addOnDtlsListList != null && (addOnDtlsListList.size() > 0 || SpecificationID.length() > 0))
            addToCartModel.setModifier(true);
        else addToCartModel.setModifier(false);
        // The dish type ID is taken from the menu item.
        addToCartModel.dishTypeID = menuListModel.DishType;
        BaseObject baseObject = new BaseObject();
        // Mode comes from the caller: "A" for add and "D" for delete.
        baseObject.setMode(Mode);
        baseObject.setCreatedByPOSID("0");
        baseObject.setCreatedByCompanyID(frontListModel.getCompanyID());
        baseObject.setCreatedByFrontID(frontListModel.getFrontID());
        baseObject.setCreatedByOutletID(frontListModel.getOutletID());
        baseObject.setCreatedByBranchID(frontListModel.getBranchID());
        addToCartModel.setBaseObject(baseObject);
        return addToCartModel;
    }

    /**
     * Builds the modify (Mode "M") payload from the existing cart line, carrying its totals,
     * reserve ID, modifiers and product details; only the quantity, specification, add-ons and
     * update type come from the caller.
     */
    private AddToCartModel getModifyCartProduct(List<AddOnDtlsList> addOnDtlsListList, CartListModel cartListModel, String SpecificationID, String SpecificationSearch,
                                                int quantity, String updateType) {
        AddToCartModel addToCartModel = new AddToCartModel();
        FloorPlanListModel floorPlanListModel = AppData.getInstance().getFloorPlanListModel(this);
        if (floorPlanListModel != null) addToCartModel.setDeliverHereFloorPlanID(floorPlanListModel.getFloorPlanID());
        else addToCartModel.setDeliverHereFloorPlanID("");
        addToCartModel.setDeliveryType(orderTypeListModel.getDefaultCode());
        addToCartModel.setModifiersID(cartListModel.getModifiersID());
        addToCartModel.setFinalRowTotal(cartListModel.getFinalRowTotal());
        addToCartModel.setSalesReserveID(cartListModel.getSalesReserveID());
        addToCartModel.setCurrencySymbol(cartListModel.getCurrencySymbol());
        addToCartModel.setSpecificationBased(cartListModel.isSpecificationBased());
        addToCartModel.setXMLListAddOns(null);
        addToCartModel.setModifier(true);
        addToCartModel.setLineDiscount(cartListModel.getLineDiscount());
        addToCartModel.setRate(cartListModel.getRate());
        addToCartModel.setQuantity(quantity);
        addToCartModel.setPriceListID(cartListModel.getPriceListID());
        addToCartModel.setRestaurantMenuID(cartListModel.getRestaurantMenuID());
        addToCartModel.setSpecificationID(SpecificationID);
        addToCartModel.setSpecificationSearch(SpecificationSearch);
        addToCartModel.setPriceUnitName(cartListModel.getPriceUnitName());
        addToCartModel.setPriceUnitID(cartListModel.getPriceUnitID());
        addToCartModel.setProductType(cartListModel.getProductType());
        addToCartModel.setCategoryID(cartListModel.getCategoryID());
        addToCartModel.setProductName(cartListModel.getProductName());
        addToCartModel.setProductID(cartListModel.getProductID());
        addToCartModel.setOrderDateTime(cartListModel.getOrderDateTime());
        addToCartModel.setOutletID(cartListModel.getOutletID());
        addToCartModel.setCartType(ConstantClass.SalesTypeValue);
        addToCartModel.customerID = loginModel.customerID;
        addToCartModel.ApplicationRegistrationID = loginModel.customerID;
        addToCartModel.setApplicationRegistrationID(loginModel.registrationID);
        addToCartModel.setAddOnDtlsListList(addOnDtlsListList);
        addToCartModel.setUpdateType(updateType);
        // This decides the final modifier flag by the same rule as the add payload: true with any
        // add-on, or with an empty add-on list and a non-empty SpecificationID, and false whenever
        // the add-on list is null, as in plain quantity changes.
        if (addOnDtlsListList != null && (addOnDtlsListList.size() > 0 || SpecificationID.length() > 0))
            addToCartModel.setModifier(true);
        else addToCartModel.setModifier(false);
        // The CartID of the matched cart line is what ties the modify to that line on the server.
        addToCartModel.setCartID(cartListModel.getCartID());
        BaseObject baseObject = new BaseObject();
        baseObject.setMode("M");
        baseObject.setCreatedByPOSID("0");
        baseObject.setCreatedByCompanyID(frontListModel.getCompanyID());
        baseObject.setCreatedByFrontID(frontListModel.getFrontID());
        baseObject.setCreatedByOutletID(frontListModel.getOutletID());
        baseObject.setCreatedByBranchID(frontListModel.getBranchID());
        addToCartModel.setBaseObject(baseObject);
        return addToCartModel;
    }

    @Override
    public void onRemoveItemSelected(int posItemToUpdate, int pos) {
        MenuListModel menuListModel = dishTypeModels.get(posItemToUpdate).displayMenuListModels.get(pos);
        this.adapterPosition = posItemToUpdate;
        this.itemPosition = pos;
        int count = 0;
        for (CartListModel cartListModel : cartListModels) {
            if (cartListModel.getProductID().equals(menuListModel.getProductID())) count++;
        }
        if (count > 1) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class).putExtra(MainActivity.EXTRA_NAVIGATE, MainActivity.NAVIGATE_CART).putExtra(PASS_TYPE, TYPE_OUTLET_LIST).putExtra(PASS_DATA, outletListModel));
            finish();
            return;
        }
        if (menuListModel.CartQuantity == 1)
            callDeleteCartWebApi(null, menuListModel, "", "", 0, ConstantClass.UPDATE_QUANTITY);
        else
            callModifyCartWebApi(null, menuListModel, "", "", menuListModel.CartQuantity - 1, ConstantClass.UPDATE_QUANTITY);
    }

    @Override
    public void onClickDishViewInfo(int posToUpdate, int pos) {
        // Positions are recorded as in the other row callbacks, although the info sheet does not
        // use them.
        MenuListModel menuListModel = dishTypeModels.get(posToUpdate).displayMenuListModels.get(pos);
        this.adapterPosition = posToUpdate;
        this.itemPosition = pos;
        Log.e("Tag", "Click On Dish Info =" + new Gson().toJson(menuListModel));
        // The sheet opens only when at least one of description, allergy content, ingredients or
        // recipe is non-empty; each getter must return a non-null string here.
        if (!(menuListModel.getDescription().equals("") && menuListModel.getFood_Allergy_Content().equals("") &&
                menuListModel.getIngredients().equals("") && menuListModel.getRecipe().equals(""))) {
            showProductDescriptionBottomSheetDialog(menuListModel);
        }
    }

    /**
     * Fills a bottom sheet with the item's details; setCancelable(false) means back and outside
     * taps do not close it, leaving the close icon as the only way out.
     */
    private void showProductDescriptionBottomSheetDialog(MenuListModel mlm) {
        View view = getLayoutInflater().inflate(R.layout.product_description_view, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
        ImageView imgDescMenuImage = view.findViewById(R.id.imgDescMenuImage), imgDescClose = view.findViewById(R.id.imgDescClose),
                imgVegNonVeg = view.findViewById(R.id.imgVegNonVeg);
        TextView tvWaitingTime = view.findViewById(R.id.tvWaitingTime), tvMenuTitle = view.findViewById(R.id.tvMenuTitle),
                tv_detail = view.findViewById(R.id.tv_detail);
        String food_allergy_content = mlm.getFood_Allergy_Content();
        String recipe = mlm.getRecipe();
        String ingredients = mlm.getIngredients();
        String description = mlm.getDescription();
        tv_detail.setMovementMethod(new ScrollingMovementMethod());
        // Builds HTML with one heading per non-empty section, in the order description, allergy,
        // ingredients, recipe; the recipe goes in without a paragraph wrapper, and field text is
        // inserted as-is, so any tags in it are rendered.
        String htmlString = "";
        if (!description.equals("")) {
            htmlString += "<h4>" + getString(R.string.description) + "</h4><p>" + description + "" +
                    "</p><br/>";
        }
        if (!food_allergy_content.equals("")) {
            htmlString += "<h4>" + getString(R.string.foodallergy) + "</h4><p>" + food_allergy_content + "" +
                    "</p><br/>";
        }

        if (!ingredients.equals("")) {
            htmlString += "<h4>" + getString(R.string.ingredients) + "</h4><p>" + ingredients + "" +
                    "</p><br/>";
        }

        if (!recipe.equals("")) {
            htmlString += "<h4>" + getString(R.string.recipedetails) + "</h4>" + recipe + "" +
                    "<br/>";
        }

        // FROM_HTML_MODE_COMPACT exists from API 24 (N); older versions use the single-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_detail.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv_detail.setText(Html.fromHtml(htmlString));
        }
        tvWaitingTime.setText("" + mlm.getPreparationTime());
        imgVegNonVeg.setImageDrawable(ContextCompat.getDrawable(OutletMenuListActivity.this, mlm.IsNonVeg ? R.drawable.nonveg_icon :
                R.drawable.veg_icon));
        tvMenuTitle.setText("" + mlm.getProductName());
        // The image URL is the publish base URL followed by the stored path with every "~"
        // removed, e.g. "~/img/a.png" becomes base + "/img/a.png"; a failed load shows the
        // placeholder.
        if (mlm.getProductImagePath() != null && mlm.getProductImagePath().length() > 0) {
            Glide.with(OutletMenuListActivity.this)
                    .load(AppData.getInstance().getAppSettingsModel(OutletMenuListActivity.this).getPublishImageURL() + mlm.getProductImagePath().replace("~", ""))
                    .thumbnail(0.5f)
                    .error(getResources().getDrawable(R.mipmap.image_placeholder_spec))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgDescMenuImage);
        } else {
            imgDescMenuImage.setImageDrawable(getResources().getDrawable(R.drawable.placeholder_landscape));
        }
        imgDescClose.setOnClickListener(view1 -> bottomSheetDialog.dismiss());
    }

    @Override
    public void onClickDishTypeName(String dishTypeName) {
        // Called by the popup list, so popupWindow is the one opened by openMenuPopupDialog and
        // can be dismissed.
        popupWindow.dismiss();
        int position = getIndex(dishTypeName);
        // SNAP_TO_START brings the chosen dish type to the top of the list rather than just into
        // view.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(rvMenuList.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        if (position != -1) {
            Log.e("Tag", "Position In Recycler View =" + position);
            smoothScroller.setTargetPosition(position);
            rvMenuList.getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Returns the index of the first dish type with exactly this name, or -1, in which case no
     * scroll happens.
     */
    private int getIndex(String dishTypeName) {
        for (int i = 0; i < dishTypeModels.size(); i++) {
            if (dishTypeModels.get(i).getDishTypeName().equals(dishTypeName)) return i;
        }
        return -1;
    }

    @Override
    public void onOutletChanged() {
        // The settings sheet changed the outlet, so this menu no longer applies and the screen
        // closes.
        finish();
    }

    @Override
    public void onAddCustomiseItem(MenuListModel menuListModel, String updateType, List<ProductAccessoryDtlList> list, List<ProductSpecificationDtlDEs> specificationDtlDEList, int quantity,
                                   double totalPrice) {
        // Turns the fragment's choices into an add-on list plus two keys: a comma-separated list
        // of component IDs, e.g. "10,11", and pipe-separated "SpecificationID-specificationDtlID"
        // pairs, e.g. "5-12|7-3"; the names string built alongside follows the same
        // "MiscName-value" pattern.
        List<AddOnDtlsList> addOnDtlsListList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (ProductAccessoryDtlList p : list) {
                AddOnDtlsList a = new AddOnDtlsList();
                a.ComponentID = p.componentID;
                builder.append(builder.length() == 0 ? "" : ",");
                builder.append(p.componentID);
                a.CategoryID = p.categoryID;
                a.PriceListID = p.priceListID;
                // Each add-on takes the quantity chosen for the whole item.
                a.Quantity = quantity;
                a.UnitID = p.unitID;
                // An add-on is marked free when it is not mandatory-chargeable.
                a.Is_Free = !p.isMandatoryChargeable;
                a.Rate = p.price;
                a.Row_Total = "";
                a.Line_Discount = "";
                addOnDtlsListList.add(a);
            }
        }

        StringBuilder specificationNames = new StringBuilder();
        StringBuilder SpecificationID = new StringBuilder();
        if (specificationDtlDEList != null && specificationDtlDEList.size() > 0) {
            for (ProductSpecificationDtlDEs p : specificationDtlDEList) {
                SpecificationID.append(SpecificationID.length() > 0 ? "|" : "");
                SpecificationID.append(p.SpecificationID);
                SpecificationID.append("-");
                SpecificationID.append(p.specificationDtlID);
                specificationNames.append(specificationNames.length() > 0 ? "|" : "");
                specificationNames.append(p.MiscName);
                specificationNames.append("-");
                specificationNames.append(p.value);
            }
        }
        // add item if not added or modify already in the list.
        CartListModel existingCartItem = null;
        // An existing line matches only when product, specification key and modifier key are all
        // equal, and both keys depend on selection order; the last match wins.
        for (CartListModel cartListModel1 : cartListModels) {
            if (cartListModel1.getProductID().equals(menuListModel.ProductID) &&
                    cartListModel1.getSpecificationID().equals(SpecificationID.toString()) &&
                    cartListModel1.getModifiersID().equals(builder.toString()))
                existingCartItem = cartListModel1;
        }
        // A new combination is added with the fragment's update type; an existing one has its
        // CartID copied onto the menu item so that callModifyCartWebApi finds the line, then gets
        // the chosen quantity. The response handlers refresh the row recorded by the
        // onAddItemSelected tap that opened the fragment.
        if (existingCartItem == null)
            callAddToCartWebApi(addOnDtlsListList, menuListModel, SpecificationID.toString(), specificationNames.toString(), quantity, updateType);
        else {
            // update
            menuListModel.CartID = existingCartItem.getCartID();
            callModifyCartWebApi(addOnDtlsListList, menuListModel, SpecificationID.toString(), specificationNames.toString(), quantity, ConstantClass.UPDATE_QUANTITY);
        }
    }
}
