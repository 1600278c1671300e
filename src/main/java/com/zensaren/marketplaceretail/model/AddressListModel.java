/*
 * Describes one saved customer address, with its country, state and city as both ids and names,
 * plus postal code, landmark, coordinates and a default flag. It can be filled by Jackson from the
 * annotated keys, or from an org.json JSONObject through the JSON constructor. Because it
 * implements Serializable, it can be passed whole, for example in an Intent extra or a Bundle. The
 * JSONObject path reads a fixed set of keys and fails on the first one that is absent. Customer_ID
 * and isSelected are set only by Jackson or by their setters.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unknown keys are ignored, so the Jackson path tolerates payloads with more fields than are
 * mapped here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressListModel implements Serializable {

    @JsonProperty("Customer_Address_Dtl_ID")
    String Customer_Address_Dtl_ID;

    @JsonProperty("Customer_ID")
    String Customer_ID;

    @JsonProperty("Address_Type")
    String Address_Type;

    @JsonProperty("Country_Name")
    String Country_Name;

    @JsonProperty("State_Name")
    String State_Name;

    @JsonProperty("City_Name")
    String City_Name;

    /**
     * Unlike the other flags, this one is never read by the JSONObject constructor. It changes
     * only through Jackson or setSelected.
     */
    @JsonProperty("isSelected")
    boolean isSelected;

    @JsonProperty("Country_ID")
    String Country_ID;

    @JsonProperty("State_ID")
    String State_ID;

    @JsonProperty("City_ID")
    String City_ID;

    @JsonProperty("Postal_Code")
    String Postal_Code;

    @JsonProperty("Landmark")
    String Landmark;

    @JsonProperty("Location")
    String Location;

    /**
     * Coordinates are kept as strings, so map or distance code must parse them into numbers before
     * use.
     */
    @JsonProperty("Latitude_Value")
    String Latitude_Value;

    @JsonProperty("Longitude_Value")
    String Longitude_Value;

    @JsonProperty("Customer_Address_Lang_ID")
    String Customer_Address_Lang_ID;

    @JsonProperty("Address1")
    String Address1;

    @JsonProperty("Address2")
    String Address2;

    /**
     * Marks this address as the customer's default one. The JSONObject constructor reads it with
     * getBoolean.
     */
    @JsonProperty("Is_DefaultAddress")
    boolean Is_DefaultAddress;

    @JsonCreator
    public AddressListModel() {
    }

    public AddressListModel(AddressListModel addressListModel) {
        this.addressListModel = addressListModel;
    }

    public String getCustomer_Address_Dtl_ID() {
        return Customer_Address_Dtl_ID;
    }

    public void setCustomer_Address_Dtl_ID(String customer_Address_Dtl_ID) {
        Customer_Address_Dtl_ID = customer_Address_Dtl_ID;
    }

    public String getCustomer_ID() {
        return Customer_ID;
    }

    public void setCustomer_ID(String customer_ID) {
        Customer_ID = customer_ID;
    }

    public String getAddress_Type() {
        return Address_Type;
    }

    public void setAddress_Type(String address_Type) {
        Address_Type = address_Type;
    }

    public String getCountry_Name() {
        return Country_Name;
    }

    public void setCountry_Name(String country_Name) {
        Country_Name = country_Name;
    }

    public String getState_Name() {
        return State_Name;
    }

    public void setState_Name(String state_Name) {
        State_Name = state_Name;
    }

    public String getCity_Name() {
        return City_Name;
    }

    public void setCity_Name(String city_Name) {
        City_Name = city_Name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCountry_ID() {
        return Country_ID;
    }

    public void setCountry_ID(String country_ID) {
        Country_ID = country_ID;
    }

    public String getState_ID() {
        return State_ID;
    }

    public void setState_ID(String state_ID) {
        State_ID = state_ID;
    }

    public String getCity_ID() {
        return City_ID;
    }

    public void setCity_ID(String city_ID) {
        City_ID = city_ID;
    }

    public String getPostal_Code() {
        return Postal_Code;
    }

    public void setPostal_Code(String postal_Code) {
        Postal_Code = postal_Code;
    }

    public String getLandmark() {
        return Landmark;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getLatitude_Value() {
        return Latitude_Value;
    }

    public void setLatitude_Value(String latitude_Value) {
        Latitude_Value = latitude_Value;
    }

    public String getLongitude_Value() {
        return Longitude_Value;
    }

    public void setLongitude_Value(String longitude_Value) {
        Longitude_Value = longitude_Value;
    }

    public String getCustomer_Address_Lang_ID() {
        return Customer_Address_Lang_ID;
    }

    public void setCustomer_Address_Lang_ID(String customer_Address_Lang_ID) {
        Customer_Address_Lang_ID = customer_Address_Lang_ID;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public boolean isIs_DefaultAddress() {
        return Is_DefaultAddress;
    }

    public void setIs_DefaultAddress(boolean is_DefaultAddress) {
        Is_DefaultAddress = is_DefaultAddress;
    }

    /**
     * Being a field of a Serializable class, it is written out together with the rest of the
     * object's state.
     */
    AddressListModel addressListModel;


    /**
     * Each getString and getBoolean call throws JSONException when its key is missing. A single
     * absent key aborts construction, and the fields assigned before it are lost with the
     * half-built object.
     */
    public AddressListModel(JSONObject json) throws JSONException {

        Customer_Address_Dtl_ID = json.getString("Customer_Address_Dtl_ID");
        Address_Type = json.getString("Address_Type");
        Country_Name = json.getString("Country_Name");
        State_Name = json.getString("State_Name");
        City_Name = json.getString("City_Name");
        Country_ID = json.getString("Country_ID");
        State_ID = json.getString("State_ID");
        City_ID = json.getString("City_ID");
        Postal_Code = json.getString("Postal_Code");
        Landmark = json.getString("Landmark");
        Location = json.getString("Location");
        Latitude_Value = json.getString("Latitude_Value");
        Longitude_Value = json.getString("Longitude_Value");
        Customer_Address_Lang_ID = json.getString("Customer_Address_Lang_ID");
        Address1 = json.getString("Address1");
        Address2 = json.getString("Address2");
        // Read last, so the JSON must also carry a boolean-compatible Is_DefaultAddress after all
        // the string keys succeed.
        Is_DefaultAddress = json.getBoolean("Is_DefaultAddress");
    }

}
