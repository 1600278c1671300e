/*
 * Keeps the app's login and selection state as string and boolean entries in one private
 * SharedPreferences file named by PREF_NAME. The constructor opens that file and keeps one editor.
 * Every setter puts its key through that editor and then calls apply, which writes to disk in the
 * background, or commit, which writes on the calling thread. Each getter reads straight from the
 * preferences and returns a fixed default when the key is absent. Because getSharedPreferences
 * returns the same object for the same name in a process, separate instances see each other's
 * writes as soon as a setter returns.
 */
package com.zensaren.marketplaceretail.utils;

import android.content.Context;
import android.content.SharedPreferences;

@SuppressWarnings("ALL")
public class PrefManager {
    Context context;
    // shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static final String TAG = "PrefManagerDriver";
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Shared pref file name
    private static final String PREF_NAME = "PreferenceData";
    // All Shared Preferences Keys
    private static final String KEY_IS_LOGGED_IN = "isLogin";
    private static final String KEY_DOMAIN_URL = "domain_url";
    private static final String KEY_ORDER_TYPE = "order_type";
    private static final String KEY_IMEI_NO = "imei_no";
    private static final String KEY_FrontID = "FrontID";
    private static final String KEY_OutletID = "OutletID";
    private static final String KEY_Cart_Count = "cart_count";
    private static final String KEY_LANGUAGE_CODE = "Lang_Code";
    private static final String KEY_Publish_ImageUrl = "Publish_ImageUrl";
    private static final String KEY_DeliverHereFloorPlanID = "DeliverHereFloorPlanID";
    private static final String KEY_LastName = "LastName";
    private static final String KEY_FirstName = "FirstName";
    private static final String KEY_Email = "Email";
    private static final String KEY_Customer_ID = "Customer_ID";
    private static final String KEY_BranchID = "BranchID";
    private static final String KEY_CompanyID = "CompanyID";
    private static final String KEY_ApplicationRegistrationID = "ApplicationRegistrationID";
    /**
     * The Selected* keys are stored apart from FrontID, BranchID, OutletID and CompanyID, so
     * setting a selected ID never changes the plain one or the other way round.
     */
    private static final String KEY_SelectedFrontID = "SelectedFrontID";
    private static final String KEY_SelectedBranchID = "SelectedBranchID";
    private static final String KEY_SelectedOutletID = "SelectedOutletID";
    private static final String KEY_SelectedCompanyID = "SelectedCompanyID";
    private static final String KEY_OrderOutletType = "OrderOutletType";
    private static final String KEY_KioskFlow = "KioskFlow";
    private static final String KEY_HomeFragmentVisible = "HomeFragmentVisible";

    private static final String KEY_Customer_Address_Dtl_ID = "Customer_Address_Dtl_ID";
    /**
     * Coordinates are kept as strings. Callers must parse them, and an unset value reads back as
     * "" rather than zero.
     */
    private static final String KEY_My_Latitude = "My_Latitude";
    private static final String KEY_My_Longitude = "My_Longitude";

    private static final String KEY_Selected_Airport = "Selected_Airport";
    private static final String KEY_Selected_Terminal = "Selected_Terminal";
    private static final String KEY_Selected_Gate = "Selected_Gate";

    public PrefManager(Context context) {
        this.context = context;
        pref = this.context.getSharedPreferences(PREF_NAME,
                PRIVATE_MODE);
        // This one editor is reused by every setter. Puts from different setters build up on it,
        // and each apply or commit writes all pending puts together.
        editor = pref.edit();
    }


    /**
     * Resets only the login flag and the customer ID. Names, email, branch and outlet IDs,
     * selections, cart count and the address and location keys all stay in the file. Writing ""
     * for Customer_ID makes getCustomer_ID return the same value as when it was never set.
     */
    public void clearData() {
        setIsLoggedIn(false);
        setCustomer_ID("");
    }

    public void createLogin(String strBranchID, String strCompanyID, String strApplicationRegistrationID,
                            String strLanguageCode, String IMEI_NO, String FrontID, String CartCount, String OrderType,
                            String Publish_ImageUrl, String DeliverHereFloorPlanID, String LastName,
                            String FirstName, String Email, String Customer_ID,  String OutletID) {
    }

    /**
     * apply makes the new flag visible to isLoggedIn at once, while the disk write finishes in the
     * background.
     */
    public void setIsLoggedIn(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGED_IN, isLoggedIn);
        // commit changes
        editor.apply();
    }

    /**
     * Returns false when the flag was never written, so a new install reads as logged out.
     */
    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }


    public String getFrontID() {
        return pref.getString(KEY_FrontID, "");
    }

    /**
     * Returns its argument unchanged, so a caller can store the value and use it in one
     * expression. The other setters that return a String do the same.
     */
    public String setFrontID(String data) {

        editor.putString(KEY_FrontID, data);
        editor.apply();
        return data;

    }

    public String getOutletID() {
        return pref.getString(KEY_OutletID, "");
    }

    public String setOutletID(String data) {

        editor.putString(KEY_OutletID, data);
        editor.apply();
        return data;

    }


    public String getIMEI_NO() {
        return pref.getString(KEY_IMEI_NO, "");
    }

    public String setIMEI_NO(String data) {

        editor.putString(KEY_IMEI_NO, data);
        editor.apply();
        return data;

    }


    public String getBranchID() {
        return pref.getString(KEY_BranchID, "");
    }

    public String setBranchID(String data) {

        editor.putString(KEY_BranchID, data);
        editor.apply();
        return data;

    }

    public String getCompanyID() {
        return pref.getString(KEY_CompanyID, "");
    }

    public String setCompanyID(String data) {

        editor.putString(KEY_CompanyID, data);
        editor.apply();
        return data;

    }

    public void setLanguageCode(String data) {
        editor.putString(KEY_LANGUAGE_CODE, data);
        // commit writes to disk on the calling thread, unlike the apply used by the ID setters.
        // Its boolean result is not checked here.
        editor.commit();
    }

    public String getLanguageCode() {
        return pref.getString(KEY_LANGUAGE_CODE, "");
    }


    public void setCartCount(String data) {
        editor.putString(KEY_Cart_Count, data);
        editor.commit();
    }

    public String getCartCount() {
        // The default is "0" rather than "", so an unset count can still be parsed as a number.
        // For example, Integer.parseInt(getCartCount()) on a new install gives 0.
        return pref.getString(KEY_Cart_Count, "0");
    }

    /**
     * The order type is free text. getORDER_TYPE returns "" until this has been called.
     */
    public void setORDER_TYPE(String data) {
        editor.putString(KEY_ORDER_TYPE, data);
        editor.commit();
    }

    public String getORDER_TYPE() {
        return pref.getString(KEY_ORDER_TYPE, "");
    }


    public String getPublish_ImageUrl() {
        return pref.getString(KEY_Publish_ImageUrl, "");
    }

    public String setPublish_ImageUrl(String data) {

        editor.putString(KEY_Publish_ImageUrl, data);
        editor.apply();
        return data;

    }

    public void setDeliverHereFloorPlanID(String data) {
        editor.putString(KEY_DeliverHereFloorPlanID, data);
        editor.commit();
    }

    public String getDeliverHereFloorPlanID() {
        return pref.getString(KEY_DeliverHereFloorPlanID, "");
    }

    public void setLastName(String data) {
        editor.putString(KEY_LastName, data);
        editor.commit();
    }

    public String getLastName() {
        return pref.getString(KEY_LastName, "");
    }

    public void setFirstName(String data) {
        editor.putString(KEY_FirstName, data);
        editor.commit();
    }

    public String getFirstName() {
        return pref.getString(KEY_FirstName, "");
    }

    public void setEmail(String data) {
        editor.putString(KEY_Email, data);
        editor.commit();
    }

    public String getEmail() {
        return pref.getString(KEY_Email, "");
    }

    public void setCustomer_ID(String data) {
        editor.putString(KEY_Customer_ID, data);
        editor.commit();
    }

    public String getCustomer_ID() {
        return pref.getString(KEY_Customer_ID, "");
    }


    /**
     * The registration ID lives under its own key and is not touched by clearData.
     */
    public void setKEY_ApplicationRegistrationID(String data) {
        editor.putString(KEY_ApplicationRegistrationID, data);
        editor.commit();
    }

    public String getKEY_ApplicationRegistrationID() {
        return pref.getString(KEY_ApplicationRegistrationID, "");
    }

    public String getSelectedBranchID() {
        return pref.getString(KEY_SelectedBranchID, "");
    }

    public String setSelectedBranchID(String data) {
        editor.putString(KEY_SelectedBranchID, data);
        editor.apply();
        return data;

    }

    public String getSelectedOutletID() {
        return pref.getString(KEY_SelectedOutletID, "");
    }

    public String setSelectedOutletID(String data) {
        editor.putString(KEY_SelectedOutletID, data);
        editor.apply();
        return data;

    }

    public String getSelectedCompanyID() {
        return pref.getString(KEY_SelectedCompanyID, "");
    }

    public String setSelectedCompanyID(String data) {

        editor.putString(KEY_SelectedCompanyID, data);
        editor.apply();
        return data;

    }

    public String getSelectedFrontID() {
        return pref.getString(KEY_SelectedFrontID, "");
    }

    public String setSelectedFrontID(String data) {
        editor.putString(KEY_SelectedFrontID, data);
        editor.apply();
        return data;

    }


    public String getSelectedAirport() {
        return pref.getString(KEY_Selected_Airport, "");
    }

    /**
     * Airport, terminal and gate are three separate keys. Setting one leaves the other two as they
     * were.
     */
    public String setSelectedAirport(String data) {

        editor.putString(KEY_Selected_Airport, data);
        editor.apply();
        return data;

    }

    public String getSelectedTerminal () {
        return pref.getString(KEY_Selected_Terminal, "");
    }

    public String setSelectedTerminal(String data) {

        editor.putString(KEY_Selected_Terminal, data);
        editor.apply();
        return data;

    }

    public String getSelectedGate() {
        return pref.getString(KEY_Selected_Gate, "");
    }

    public String setSelectedGate(String data) {

        editor.putString(KEY_Selected_Gate, data);
        editor.apply();
        return data;

    }

    /**
     * The kiosk flow value is stored as a plain string. Callers compare it as text, and it reads
     * "" when unset.
     */
    public void setKioskFlow(String data) {
        editor.putString(KEY_KioskFlow, data);
        editor.commit();
    }

    public String getKioskFlow() {
        return pref.getString(KEY_KioskFlow, "");
    }

    public void setOrderOutletType(String data) {
        editor.putString(KEY_OrderOutletType, data);
        editor.commit();
    }

    public String getOrderOutletType() {
        return pref.getString(KEY_OrderOutletType, "");
    }

    /**
     * Stored as a string rather than a boolean, so a caller checking visibility must compare text.
     * An unset value reads "", not "false".
     */
    public void setHomeFragmentVisible(String data) {
        editor.putString(KEY_HomeFragmentVisible, data);
        editor.commit();
    }

    public String getHomeFragmentVisible() {
        return pref.getString(KEY_HomeFragmentVisible, "");
    }

    /**
     * The address detail ID is kept apart from Customer_ID, and clearData leaves it in place.
     */
    public void setCustomer_Address_Dtl_ID(String data) {
        editor.putString(KEY_Customer_Address_Dtl_ID, data);
        editor.commit();
    }

    public String getCustomer_Address_Dtl_ID() {
        return pref.getString(KEY_Customer_Address_Dtl_ID, "");
    }

    public void setMy_Latitude(String data) {
        editor.putString(KEY_My_Latitude, data);
        editor.commit();
    }

    public String getMy_Latitude() {
        return pref.getString(KEY_My_Latitude, "");
    }


    public void setMy_Longitude(String data) {
        editor.putString(KEY_My_Longitude, data);
        editor.commit();
    }

    /**
     * Returns "" until setMy_Longitude has run; getMy_Latitude behaves the same way for its key.
     */
    public String getMy_Longitude() {
        return pref.getString(KEY_My_Longitude, "");
    }


}
