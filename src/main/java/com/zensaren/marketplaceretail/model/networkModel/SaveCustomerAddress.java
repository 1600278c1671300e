/*
 * Request body for saving a customer address. Callers fill it through the setters, and Jackson
 * writes each public field under the exact key in its annotation. baseObject carries the operation
 * mode.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of SaveCustomerAddress (add "A", modify "M", delete "D" through BaseObject.Mode). Key names
 * follow AddressListModel. Only setters, so Jackson writes each key once.
 */
public class SaveCustomerAddress {

    /**
     * A primitive int, so it is 0 when no setter ran.
     */
    @JsonProperty("Customer_Address_Dtl_ID")
    public int Customer_Address_Dtl_ID;
    @JsonProperty("Customer_ID")
    public String Customer_ID;
    @JsonProperty("UserID")
    public String UserID;
    @JsonProperty("Address_Type")
    public String Address_Type;
    @JsonProperty("Country_Name")
    public String Country_Name;
    @JsonProperty("State_Name")
    public String State_Name;
    @JsonProperty("City_Name")
    public String City_Name;
    @JsonProperty("Landmark")
    public String Landmark;
    @JsonProperty("Location")
    public String Location;
    /**
     * Coordinates are sent as text exactly as given; for example, "12.9361" stays that string.
     */
    @JsonProperty("Latitude_Value")
    public String Latitude_Value;
    @JsonProperty("Longitude_Value")
    public String Longitude_Value;
    @JsonProperty("Address1")
    public String Address1;
    @JsonProperty("Address2")
    public String Address2;
    /**
     * A primitive boolean, so the key is always written: false unless setDefaultAddress(true) was
     * called.
     */
    @JsonProperty("Is_DefaultAddress")
    public boolean Is_DefaultAddress;
    /**
     * Written as a nested object under "BaseObject".
     */
    @JsonProperty("BaseObject")
    public BaseObject baseObject;

    /**
     * Every field starts as null, 0 or false until a setter runs.
     */
    public SaveCustomerAddress() {
    }

    public void setCustomerAddressDtlID(int customerAddressDtlID) {
        Customer_Address_Dtl_ID = customerAddressDtlID;
    }

    public void setCustomerID(String customerID) {
        Customer_ID = customerID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setAddressType(String addressType) {
        Address_Type = addressType;
    }

    public void setCountryName(String countryName) {
        Country_Name = countryName;
    }

    public void setStateName(String stateName) {
        State_Name = stateName;
    }

    public void setCityName(String cityName) {
        City_Name = cityName;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setLatitudeValue(String latitudeValue) {
        Latitude_Value = latitudeValue;
    }

    public void setLongitudeValue(String longitudeValue) {
        Longitude_Value = longitudeValue;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    /**
     * Drops the Is_ prefix from its name but sets Is_DefaultAddress.
     */
    public void setDefaultAddress(boolean defaultAddress) {
        Is_DefaultAddress = defaultAddress;
    }

    public void setBaseObject(BaseObject baseObject) {
        this.baseObject = baseObject;
    }
}
