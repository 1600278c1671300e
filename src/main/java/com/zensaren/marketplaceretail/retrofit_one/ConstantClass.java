/*
 * Collects values shared across the app: relative endpoint paths used by the APIInterface
 * annotations, string keys and type codes, and four static helpers. The helpers set the colour
 * saturation of an ImageView, normalise a language code, look up a string resource by name, and
 * choose the ID sent as the application registration ID from stored preferences. The helpers keep
 * no state between calls; each reads what it needs from its arguments or from preferences.
 */
package com.zensaren.marketplaceretail.retrofit_one;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;
import android.widget.ImageView;

public class ConstantClass {

    Context context;
    public static String PRODUCT = "PRODUCT";
    public static String OUTLET = "OUTLET";
    public static final String OUTLET_LIST_MODEL = "outletlistmodel";
    /**
     * The *_URL paths are static final compile-time constants because the Retrofit annotations in
     * APIInterface accept only constants. The other public static Strings are not final, so they
     * can be reassigned from anywhere, and every reader then sees the change.
     */
    public static final String GetAppSettings_URL = "api/Language/GetAppSettings";// Language settings
    public static final String GetLanguageList_URL = "api/Language/GetLanguageList";// Language list
    public static final String FrontListForMarketPlace_URL = "api/Outlet/FrontListForMarketPlace";// Get Outlet Front List for Market Place
    public static final String GetBannersURL = "api/Outlet/GetOutletBanners"; // Get Banners
    public static final String GetAllOutletProductList_URL = "api/Product/GetAllOutletProductList";
    public static final String GetProductList_URL = "api/Product/GetProductList"; // Product List
    public static final String Send_OTP_URL = "api/User/SendOTP"; // Send OTP
    public static final String Verify_OTP_URL = "api/User/VerifyOTP"; // Verify OTP
    public static final String SaveUserProfile_URL = "api/User/SaveUserProfile"; // Save User Profile
    public static final String GetUserProfile_URL = "api/User/GetUserProfile"; // Get User Profile
    public static final String GetCartMst_URL = "api/OrderCart/GetCartMst";
    public static final String GetDishTypes_URL = "api/Product/GetDishTypes";
    public static final String GetOUTLET_URL = "api/Outlet/Get";

    public static final String GetProductSpecificationModifiers_URL = "api/Product/GetProductSpecificationModifiers";
    public static final String GetRazorpayOrderIDURL = "api/Razorpay/FunGenerateOrder";
    public static final String CartProductPOST_URL = "api/OrderCart/CartProductPOST";
    public static final String GetFloorPlanList_URL = "api/Outlet/GetFloorPlanList";
    /**
     * Shared by two APIInterface methods, getOrderTypeList and orderType, which read the reply in
     * different ways.
     */
    public static final String OrderType_URL = "api/ordertype";
    public static final String AvailableDiscountCoupons_URL = "api/OrderCart/AvailableDiscountCoupons";
    public static final String ApplyDiscountCoupons_URL = "api/OrderCart/ApplyDiscountCoupons";
    public static final String ClearUserCart_URL = "api/OrderCart/ClearUserCart";
    public static final String SaveCustomerAddress_URL = "api/User/SaveCustomerAddress";
    public static final String CustomerAddressList_URL = "api/User/CustomerAddressList";
    public static final String SaveSalesReserveOrder_URL = "api/OrderCart/SaveSalesReserveOrder";
    public static final String UpdateCartDeliveryDtl_URL = "api/OrderCart/UpdateCartDeliveryDtl";
    public static final String ValidateActiveOutlets_URL = "api/OrderCart/ValidateActiveOutlets";
    public static final String CustomerOrderHistory_URL = "api/User/CustomerOrderHistory";
    public static final String RepeatOrder_URL = "RepeatOrder";
    public static final String SaveRatings_URL = "api/User/OrderRatingReview";
    public static final String SaveProductRatings_URL = "api/User/ProductRating";
    /**
     * Ends in a slash so that, when used as a Retrofit base URL, relative paths such as
     * api/User/SendOTP resolve after its service path. Retrofit rejects a base URL without the
     * trailing slash.
     */
    public static String Main_DOMAIN_URL_Temp = "http://203.0.113.35:1100/StellarPOSAPI.svc/";
    public static String Application_Type = "CustMobileApp";

    public static String UPDATE_QUANTITY = "QUANTITY";
    public static String UPDATE_CUSTOMISATION = "CUSTOMIZE";
    public static String SettingType = "MOBILE";
    public static String CART_FRAG = "cart_frag";
    public static String CART_FRAG_CHANGE_ADDRESS = "cart_frag_change_address";
    public static String ORDERES_PLACED_FRAG = "orderes_placed_frag";
    public static String SELECT_AIRPORT_FRAG = "select_airport_frag";
    public static String GET = "GET";
    public static String PROFILE_FRAG = "profile_frag";
    public static String POST = "POST";
    /**
     * APP_Type starts equal to APP_Type_Restaurant. Because it is not final, it can be switched to
     * APP_Type_Retails at runtime, and every later reader sees the new value.
     */
    public static String APP_Type = "Stellar_Restaurant";
    public static String APP_Type_Restaurant = "Stellar_Restaurant";
    public static String APP_Type_Retails = "Stellar_Retails";
    public static String SalesTypeValue = "Mobile Ordering";
    public static String WorkProfileImages = "WorkProfileImages/";
    public static String ProfileImages = "ProfileImages/";
    public static String UploadedFiles = "UploadedFiles/";
    public static String OutletsListType = "OutletsListType";
    public static String OutletsList = "OutletsList";
    public static String PopularOutletList = "popularOutletList";
    public static String TrendingOutletsList = "trendingOutletsList";
    public static String CuisinesTypeList = "cuisinesTypeList";
    public static String CartTotalPrice = "cart_total_price";
    // Floor Plan Type
    public static String FloorPlanType_DELIVERHERE = "DELIVERHERE";
    public static String FloorPlanType_DINEIN = "DINEIN";
    public static String FloorPlanType_AUDITORIUM = "AUDITORIUM";
    public static String MOUTLETORD = "MOUTLETORD";
    public static String SOUTLETORD = "SOUTLETORD";
    public static String KIODELIVHERE = "KIODELIVHERE";
    public static String KIODINEIN = "KIODINEIN";
    public static String KIOHOMEDLVRY = "KIOHOMEDLVRY";
    public static String KIOTAKEAWAY = "KIOTAKEAWAY";
    public static String KIOSELFPICK = "KIOSELFPICK";
    public static String FromSelectOutlet = "FromSelectOutlet";
    public static String Please_Wait = "Please Wait!!";
    private static ConstantClass instance = null;
    public static int SPLASH_TIME_OUT = 1200;


    /**
     * Builds a ColorMatrix with saturation sat and sets it as the image's colour filter, replacing
     * any filter already there. A value of 0 gives greyscale, 1 leaves the colours unchanged, and
     * 0.5f lands halfway between the two. Every call also writes an error-level log line.
     */
    public static void SetSaturationToImage(ImageView img, float sat) {
        ColorMatrix cm = new ColorMatrix();

        cm.setSaturation(sat);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);

        Log.e("ColorMatrixColorFilter", "ColorMatrixColorFilter : " + filter.toString());

        img.setColorFilter(filter);
    }


    /**
     * Returns the code upper-cased, with an empty string becoming EN: "" gives EN and "fr" gives
     * FR. A null argument throws NullPointerException at equals.
     */
    public static String getLanguageCode(String LanguageCode) {
        if (LanguageCode.equals("")) {
            LanguageCode = "EN";
        }

        return LanguageCode.toUpperCase();
    }

    // Looks up a string resource by its name; falls back to the name itself when not found
    public static String getStringResourceByName(Context context, String name) {
        String packageName = context.getPackageName();
        // getIdentifier searches this app's package for a string resource with exactly that name
        // and returns 0 when none exists. The next check tests for that 0, so a misspelt name
        // comes back unchanged instead of throwing.
        int resId = context.getResources().getIdentifier(name, "string", packageName);
        Log.e("rceByName resId :", "" + resId);
        if (resId == 0) {
            return name;
        } else {
            return context.getResources().getString(resId);
        }
    }

    // Customer ID when logged in, otherwise the stored device ID
    public static String getApplicationRegistrationID(Activity activity) {
        // A fresh PrefManager is built from the application context on each call, so the activity
        // is used only to reach that context.
        PrefManager prefManager = new PrefManager(activity.getApplicationContext());
        String registrationID;
        // equals is called on the stored customer ID, so PrefManager must return a non-null value.
        // An empty value selects the IMEI_NO entry instead.
        if (prefManager.getCustomer_ID().equals("")) {
            registrationID = prefManager.getIMEI_NO();
        } else {
            registrationID = prefManager.getCustomer_ID();
        }

        return registrationID;
    }
}
