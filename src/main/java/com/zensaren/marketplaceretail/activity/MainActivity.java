/*
 * Hosts the bottom navigation tabs and keeps the cart badge in step with the server's cart list.
 * The stored login, language and front models are read in onCreate, and the login is read again in
 * onResume, which fetches the cart each time the screen comes back. Intents carrying
 * EXTRA_NAVIGATE select the cart or account tab; NAVIGATE_HISTORY also refreshes the cart and
 * opens the order history on top. The fragments report back through the three listener interfaces:
 * logout clears stored data and restarts from the splash screen, cart changes refresh or hide the
 * badge, and "add more" returns to the home tab.
 */
package com.zensaren.marketplaceretail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.forms.sti.progresslitieigb.ProgressLoadingJIGB;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.fragment.HomeFragment;
import com.zensaren.marketplaceretail.main.account.AccountFragment;
import com.zensaren.marketplaceretail.main.cart.CartFragment;
import com.zensaren.marketplaceretail.model.CartListModel;
import com.zensaren.marketplaceretail.model.CartPlaneModel;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.LanguageModel;
import com.zensaren.marketplaceretail.model.OutletListModel;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.GetCartMst;
import com.zensaren.marketplaceretail.retrofit_one.ConstantClass;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.retrofit_one.SrvRes;
import com.zensaren.marketplaceretail.storage.AppData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements AccountFragment.AccountListener, CartFragment.OnCartListener, HomeFragment.HomeFragmentListener {
    private static final String TAG = MainActivity.class.getSimpleName()+".main";
    public static final String EXTRA_NAVIGATE = MainActivity.class.getSimpleName();
    /**
     * These are values of EXTRA_NAVIGATE. The default 0, used when the extra is absent, matches
     * none of them, so such an intent leaves the selected tab unchanged.
     */
    public static final int NAVIGATE_ACCOUNT = 3;
    public static final int NAVIGATE_CART = 2;
    public static final int NAVIGATE_HISTORY = 1;
    private BottomNavigationView navView;
    private String outletType;
    BadgeDrawable badgeDrawable;
    /**
     * Holds the cart entries from the last answer that had a body, with no two sharing a cart ID;
     * its size is the number on the badge.
     */
    private List<CartListModel> cartListModels = new ArrayList<>();
    FrontListModel frontListModel;
    private UserLoginModel loginModel;
    private LanguageModel languageModel;
    private OutletListModel outletListModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navView = findViewById(R.id.nav_view);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);

        // The badge is attached to the cart menu item and stays hidden until a cart answer with
        // entries arrives.
        badgeDrawable = navView.getOrCreateBadge(R.id.navigation_cart);
        badgeDrawable.setVisible(false);
        badgeDrawable.clearNumber();

        loginModel = AppData.getInstance().getUserLogin(this);
        languageModel = AppData.getInstance().getLanguageModel(this);
        // callingCartList dereferences languageModel and frontListModel without null checks
        // whenever a login exists, so both must be stored before a logged-in user reaches this
        // screen.
        frontListModel = AppData.getInstance().getFrontListModel(this);
        // A screen that finished every other one starts this activity anew, so the extra also
        // arrives here.
        if (savedInstanceState == null) onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra is read with default 0 at each check. A cart intent also turns the outlet type
        // into a string, e.g. PASS_TYPE 2 becomes "2", and a missing type becomes "0".
        if (intent.getIntExtra(EXTRA_NAVIGATE,0)==NAVIGATE_CART){
            outletType = String.valueOf(intent.getIntExtra(OutletMenuListActivity.PASS_TYPE, 0));
            outletListModel = (OutletListModel) intent.getSerializableExtra(OutletMenuListActivity.PASS_DATA);
            navView.setSelectedItemId(R.id.navigation_cart);
        }
        if (intent.getIntExtra(EXTRA_NAVIGATE,0)==NAVIGATE_ACCOUNT) navView.setSelectedItemId(R.id.navigation_account);
        // The cart is fetched and its tab selected before the history screen is pushed above this
        // activity, so closing the history lands on the cart tab.
        if (intent.getIntExtra(EXTRA_NAVIGATE,0)==NAVIGATE_HISTORY) {
            callingCartList();
            navView.setSelectedItemId(R.id.navigation_cart);
            startActivity(new Intent(getApplicationContext(),OrderHistoryActivity.class));
        }
    }

    // show cart length on cart icon
    @Override
    protected void onResume() {
        super.onResume();
        // Logging in happens on other screens while this one waits underneath.
        loginModel = AppData.getInstance().getUserLogin(this);
        // Each resume sends a new cart request; with no login, callingCartList only hides the
        // badge.
        callingCartList();
    }

    /**
     * Builds a list request (Mode "L") for the logged-in customer, with address ID "0", POS ID "0"
     * and the company, front, outlet and branch IDs from the stored front model. The badge is
     * updated when the answer arrives.
     */
    private void callingCartList() {
        if (loginModel == null){
            badgeDrawable.setVisible(false);
            badgeDrawable.clearNumber();
            return;
        }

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

        // The request is serialized with Jackson only to log it; a serialization error is printed
        // and the request is still sent.
        try {
            Log.e("TAG", new ObjectMapper().writeValueAsString(getCartMst));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        RetrofitClient.getInterface().getCartMst(getCartMst).enqueue(new Callback<SrvRes<CartPlaneModel>>() {
            @Override
            public void onResponse(Call<SrvRes<CartPlaneModel>> call, Response<SrvRes<CartPlaneModel>> response) {
                // Any answer with a body empties the list, and status 1 rebuilds it, as the cart tab
                // takes any other status as an empty cart. A failed call keeps the previous contents,
                // which still drive the badge below.
                if (response.isSuccessful()&&response.body()!=null){
                    cartListModels.clear();
                }
                if (response.isSuccessful()&&response.body()!=null&&
                        response.body().getStatusCode()==1&&response.body().getData()!=null
                &&response.body().getData().getCartListModels()!=null){
                    // Entries whose cart ID is already in the list are skipped; e.g. three entries
                    // where two share an ID give a badge of 2.
                    for (CartListModel data : response.body().getData().getCartListModels()) {
                        if (!containsCartID(data)){
                            cartListModels.add(data);
                        }
                    }
                }if (cartListModels!=null&&cartListModels.size()>0){
                    badgeDrawable.setVisible(true);
                    badgeDrawable.setNumber(cartListModels.size());
                }else {
                    badgeDrawable.setVisible(false);
                    badgeDrawable.clearNumber();
                }
            }

            @Override
            public void onFailure(Call<SrvRes<CartPlaneModel>> call, Throwable t) {
                // A failed call dismisses the ProgressLoadingJIGB loader and leaves the badge as
                // it was.
                ProgressLoadingJIGB.finishLoadingJIGB(getApplicationContext());
                t.printStackTrace();
            }
        });
    }

    // check the same ID repeated or not
    private boolean containsCartID(CartListModel addingModel){
        // Returns true at the first stored entry whose cart ID equals the new one's; an empty list
        // returns false.
        for (CartListModel model : cartListModels) {
            if (model.getCartID().equals(addingModel.getCartID())){
                return true;
            }
        }
        return false;
    }


    @Override
    public void onLogOut() {
        // Stored data is cleared first, then finishAffinity closes every activity in this task,
        // and the splash starts afresh, so back cannot return to a logged-in screen.
        AppData.getInstance().clearAppData(this);
        finishAffinity();
        startActivity(new Intent(getApplicationContext(),SplashActivity.class));
    }

    @Override
    public void onCartCleared() {
        // clear cart
        badgeDrawable.setVisible(false);
        // Only the badge is reset; cartListModels keeps its entries until the next answer with a
        // body clears them.
        badgeDrawable.clearNumber();
    }

    @Override
    public void onAddMoreItem() {
        // Selecting the item goes through the NavController bound in onCreate, the same as tapping
        // the home tab.
        navView.setSelectedItemId(R.id.navigation_home);
    }

    @Override
    public void onCartRefresh() {
        // refreshing cart
        callingCartList();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back reports RESULT_CANCELED to any caller that started this screen for a result, then
        // closes it.
        setResult(RESULT_CANCELED);
        finish();
    }
}
