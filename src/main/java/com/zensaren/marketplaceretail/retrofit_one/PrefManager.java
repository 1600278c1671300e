/*
 * Reads and writes the app's saved settings and session values in one private SharedPreferences
 * file, each value under its own fixed string key. Each instance opens that file once in its
 * constructor and keeps one editor, which every setter goes through. Getters return "" when
 * nothing is stored, except the login flag, which defaults to false, and the cart count, which
 * defaults to "0". Setters that return String hand back the value just written and save with
 * apply, which writes to disk in the background, while the void setters save with commit, which
 * writes before returning. Numbers and coordinates are stored as strings, so callers parse them
 * themselves.
 */
package com.zensaren.marketplaceretail.retrofit_one;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    // LogCat tag
    private static final String TAG = "PrefManagerDriver";

    // Shared Preferences
    SharedPreferences pref;

    /**
     * One editor for the instance; every put goes through it and is saved by the apply or commit
     * that follows.
     */
    SharedPreferences.Editor editor;
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    private static final String PREF_NAME = "PreferenceData";
    /**
     * The stored key strings are what link saved data to these getters, so changing one makes
     * values saved under the old key unreachable.
     */
    private static final String KEY_DOMAIN_URL = "domain_url";
    private static final String KEY_IMEI_NO = "imei_no";
    private static final String KEY_ORDER_TYPE = "order_type";
    private static final String KEY_CompanyID = "CompanyID";
    private static final String KEY_BranchID = "BranchID";
    private static final String KEY_OutletID = "OutletID";

    private static final String KEY_FrontID = "FrontID";

    /**
     * Read and written as a boolean, unlike every other key here, which holds a string.
     */
    private static final String KEY_IS_LOGGED_IN = "isLogin";
    private static final String KEY_Email = "Email";
    private static final String KEY_FirstName = "FirstName";
    private static final String KEY_LastName = "LastName";
    private static final String KEY_Customer_ID = "Customer_ID";

    private static final String KEY_Publish_ImageUrl = "Publish_ImageUrl";

    private static final String KEY_ApplicationRegistrationID = "ApplicationRegistrationID";

    private static final String KEY_DeliverHereFloorPlanID = "DeliverHereFloorPlanID";
    /**
     * The Selected keys are kept apart from the plain BranchID, OutletID, CompanyID and FrontID
     * keys, so both sets can hold different values at once.
     */
    private static final String KEY_SelectedBranchID = "SelectedBranchID";
    private static final String KEY_SelectedOutletID = "SelectedOutletID";
    private static final String KEY_SelectedCompanyID = "SelectedCompanyID";
    private static final String KEY_SelectedFrontID = "SelectedFrontID";
    /**
     * Saved as a string; getCartCount returns "0" until a count has been written.
     */
    private static final String KEY_Cart_Count= "cart_count";


    private static final String KEY_Selected_Airport = "Selected_Airport";
    private static final String KEY_Selected_Terminal = "Selected_Terminal";
    private static final String KEY_Selected_Gate = "Selected_Gate";
    private static final String KEY_KioskFlow = "KioskFlow";
    private static final String KEY_OrderOutletType = "OrderOutletType";
    private static final String KEY_HomeFragmentVisible = "HomeFragmentVisible";
    private static final String KEY_Customer_Address_Dtl_ID = "Customer_Address_Dtl_ID";
    private static final String KEY_My_Latitude = "My_Latitude";
    private static final String KEY_My_Longitude = "My_Longitude";
    private static final String KEY_LANGUAGE_CODE = "Lang_Code";

    // Constructor
    public PrefManager(Context context) {
        this._context = context;
        // Opened by name, so every instance created with the same context reads and writes the
        // same stored data.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // Created once here and reused by all setters, so pending puts from different setters on
        // this instance share one editor.
        editor = pref.edit();
    }

    /**
     * Resets only the login flag and the customer ID; names, email, selected IDs, kiosk and
     * location values stay stored.
     */
    public void clearData()
    {
        // The flag is written with apply and the customer ID with commit, so the ID reaches disk
        // before this method returns while the flag may still be pending.
        setIsLoggedIn(false);
        setCustomer_ID("");
    }

    public void setIsLoggedIn(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn);
        // apply updates the in-memory values at once, so a getter called right after sees the new
        // value even before the disk write ends.
        editor.apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public String getFrontID() {
        return pref.getString(KEY_FrontID, "");
    }

    public String setFrontID(String FrontID) {
        editor.putString(KEY_FrontID, FrontID);
        editor.apply();
        // Returns the argument unchanged, so callers can store and use a value in one expression.
        return FrontID;
    }

    public String getOutletID() {
        return pref.getString(KEY_OutletID, "");
    }

    public String setOutletID(String OutletID) {
        editor.putString(KEY_OutletID, OutletID);
        editor.apply();
        return OutletID;
    }
    public String getIMEI_NO() {
        return pref.getString(KEY_IMEI_NO, "");
    }

    public String setIMEI_NO(String imei_no) {
        editor.putString(KEY_IMEI_NO, imei_no);
        editor.apply();
        return imei_no;
    }


    public String getBranchID() {
        return pref.getString(KEY_BranchID, "");
    }

    public String setBranchID(String BranchID) {
        editor.putString(KEY_BranchID, BranchID);
        editor.apply();
        return BranchID;
    }

    public String getCompanyID() {
        return pref.getString(KEY_CompanyID, "");
    }

    public String setCompanyID(String CompanyID) {
        editor.putString(KEY_CompanyID, CompanyID);
        editor.apply();
        return CompanyID;
    }

    public void setLanguageCode(String lang) {
        editor.putString(KEY_LANGUAGE_CODE, lang);
        // commit writes synchronously and returns whether the write succeeded; that result is
        // discarded here and in the other void setters.
        editor.commit();
    }

    public String getLanguageCode() {
        return pref.getString(KEY_LANGUAGE_CODE, "");
    }

    public void setCartCount(String count) {
        editor.putString(KEY_Cart_Count, count);
        editor.commit();
    }

    public String  getCartCount() {
        // Defaults to "0" rather than "", so a caller parsing the count gets zero before any count
        // is saved.
        return pref.getString(KEY_Cart_Count, "0");
    }


    public void setORDER_TYPE(String order_type) {
        editor.putString(KEY_ORDER_TYPE, order_type);
        editor.commit();
    }

    public String getORDER_TYPE() {
        return pref.getString(KEY_ORDER_TYPE, "");
    }


    public String getPublish_ImageUrl() {
        return pref.getString(KEY_Publish_ImageUrl, "");
    }

    public String setPublish_ImageUrl(String url) {
        editor.putString(KEY_Publish_ImageUrl, url);
        editor.apply();
        return url;
    }

    public void setDeliverHereFloorPlanID(String ID) {
        editor.putString(KEY_DeliverHereFloorPlanID, ID);
        editor.commit();
    }

    public String getDeliverHereFloorPlanID() {
        return pref.getString(KEY_DeliverHereFloorPlanID, "");
    }

    public void setLastName(String lname) {
        editor.putString(KEY_LastName, lname);
        editor.commit();
    }

    public String getLastName() {
        return pref.getString(KEY_LastName, "");
    }

    public void setFirstName(String fname) {
        editor.putString(KEY_FirstName, fname);
        editor.commit();
    }

    public String getFirstName() {
        return pref.getString(KEY_FirstName, "");
    }


    public void setEmail(String email) {
        editor.putString(KEY_Email, email);
        editor.commit();
    }

    public String getEmail() {
        return pref.getString(KEY_Email, "");
    }


    public void setCustomer_ID(String customerId) {
        // Written as "" by clearData, which is the same as the default getCustomer_ID returns when
        // no ID has ever been stored.
        editor.putString(KEY_Customer_ID, customerId);
        editor.commit();
    }

    public String getCustomer_ID() {
        return pref.getString(KEY_Customer_ID, "");
    }




    public void setKEY_ApplicationRegistrationID(String value) {
        editor.putString(KEY_ApplicationRegistrationID, value);
        editor.commit();
    }

    public String getKEY_ApplicationRegistrationID() {
        return pref.getString(KEY_ApplicationRegistrationID, "");
    }

    //---------- SELECTED DETAILS START ------------//

    public String getSelectedBranchID() {
        return pref.getString(KEY_SelectedBranchID, "");
    }

    /**
     * Writes only the Selected key; getBranchID keeps returning its own separately stored value.
     */
    public String setSelectedBranchID(String SelectedBranchID) {
        editor.putString(KEY_SelectedBranchID, SelectedBranchID);
        editor.apply();
        return SelectedBranchID;
    }
    public String getSelectedOutletID() {
        return pref.getString(KEY_SelectedOutletID, "");
    }

    public String setSelectedOutletID(String SelectedOutletID) {
        editor.putString(KEY_SelectedOutletID, SelectedOutletID);
        editor.apply();
        return SelectedOutletID;
    }

    public String getSelectedCompanyID() {
        return pref.getString(KEY_SelectedCompanyID, "");
    }

    public String setSelectedCompanyID(String SelectedCompanyID) {
        editor.putString(KEY_SelectedCompanyID, SelectedCompanyID);
        editor.apply();
        return SelectedCompanyID;
    }

    public String getSelectedFrontID() {
        return pref.getString(KEY_SelectedFrontID, "");
    }

    public String setSelectedFrontID(String SelectedFrontID) {
        editor.putString(KEY_SelectedFrontID, SelectedFrontID);
        editor.apply();
        return SelectedFrontID;
    }


    //---------- SELECTED DETAILS END -------------//


    //------------ KIOSK DETAILS START ------------//

    public String getSelectedAirport() {
        return pref.getString(KEY_Selected_Airport, "");
    }

    /**
     * Airport, terminal and gate are three independent keys, so changing the airport does not
     * clear a previously saved terminal or gate.
     */
    public String setSelectedAirport(String Selected_Airport) {
        editor.putString(KEY_Selected_Airport, Selected_Airport);
        editor.apply();
        return Selected_Airport;
    }

    public String getSelectedTerminal() {
        return pref.getString(KEY_Selected_Terminal, "");
    }

    public String setSelectedTerminal(String Selected_Terminal) {
        editor.putString(KEY_Selected_Terminal, Selected_Terminal);
        editor.apply();
        return Selected_Terminal;
    }

    public String getSelectedGate() {
        return pref.getString(KEY_Selected_Gate, "");
    }

    public String setSelectedGate(String Selected_Gate) {
        editor.putString(KEY_Selected_Gate, Selected_Gate);
        editor.apply();
        return Selected_Gate;
    }

    /**
     * Stored as free text; readers compare the exact string, and "" means nothing was ever set.
     */
    public void setKioskFlow(String kioskFlow) {
        editor.putString(KEY_KioskFlow, kioskFlow);
        editor.commit();
    }

    public String getKioskFlow() {
        return pref.getString(KEY_KioskFlow, "");
    }

    public void setOrderOutletType(String orderOutletType) {
        editor.putString(KEY_OrderOutletType, orderOutletType);
        editor.commit();
    }

    public String getOrderOutletType() {
        return pref.getString(KEY_OrderOutletType, "");
    }

    /**
     * Stored as a string rather than a boolean, so callers must agree on the exact text that means
     * visible.
     */
    public void setHomeFragmentVisible(String homeFragmentVisible) {
        editor.putString(KEY_HomeFragmentVisible, homeFragmentVisible);
        editor.commit();
    }

    public String getHomeFragmentVisible() {
        return pref.getString(KEY_HomeFragmentVisible, "");
    }
    //------------ KIOSK DETAILS END ---------------//

    public void setCustomer_Address_Dtl_ID(String value) {
        // Committed synchronously like the other void setters, so the ID is on disk when the call
        // returns.
        editor.putString(KEY_Customer_Address_Dtl_ID, value);
        editor.commit();
    }

    public String getCustomer_Address_Dtl_ID() {
        return pref.getString(KEY_Customer_Address_Dtl_ID, "");
    }


    //---------- GEOLOCATION ----------------------//
    public void setMy_Latitude(String latitude) {
        // Coordinates are kept as text, so precision is whatever the caller's string held, and
        // readers must parse them back to numbers.
        editor.putString(KEY_My_Latitude, latitude);
        editor.commit();
    }

    public String getMy_Latitude() {
        return pref.getString(KEY_My_Latitude, "");
    }

    public void setMy_Longitude(String longitude) {
        // Saved separately from the latitude, so a caller that sets only one leaves the other at
        // its earlier value or "".
        editor.putString(KEY_My_Longitude, longitude);
        editor.commit();
    }

    public String getMy_Longitude() {
        return pref.getString(KEY_My_Longitude, "");
    }

    public void createLogin(String FrontId, String OutletID,
                            String BranchID, String CompanyID,String KEY_WebMenuID,
                            String KEY_SECRIPTSMID,  String KEY_SellerAlloted, String KEY_StudentID,
                            String KEY_PartnerID, String KEY_SellerID,
                            String KEY_CheddaOTP, String KEY_Address, String KEY_Availability, String KEY_Seller_Latitude, String KEY_Seller_Longitude) {
    }
}
