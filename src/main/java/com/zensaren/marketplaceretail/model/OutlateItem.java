/*
 * Holds one outlet's details (identifiers, postal address, contact numbers, opening hours,
 * minimum-order and delivery terms, map coordinates and a selection flag) as a mutable bean filled
 * through setters. It implements Android's Parcelable so an instance can travel inside an Intent
 * or Bundle. writeToParcel flattens every field into a Parcel in a fixed sequence, and CREATOR
 * rebuilds a copy through the protected Parcel constructor, which reads the same sequence back.
 * The two sequences form a positional contract, so any field added, removed or moved must change
 * both methods identically.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Setters accept any text, including null, with no validation. equals and hashCode are not
 * overridden, so two items with the same ID are still distinct objects in lists and sets.
 */
public class OutlateItem implements Parcelable {

    /**
     * All thirty-three of these are parceled as strings. Numeric-looking values such as minimum
     * order, delivery charge, rating and the from/to values are kept as raw text, so any
     * arithmetic or comparison depends on the caller parsing them and handling null or non-numeric
     * input.
     */
    private String strOutlateID,strOutlateAddrID,strOutlateName,strOutlateAddr1,strOutlateAddr2,strOutlateCity,
            strOutlateCountry,strOutlateState,strOutlatePostalCode,strOutlateMobNo,strOutlatePhoneNo,
            strOutlateEmail,strOutlateFromTime,strOutlateToTime,strOutlateOpenDay,strOutlateMinimumOrder,
            strOutlateMinimumOrderFreeDelivery,strOutlateDeliveryChargesBelowMinimumOrder,strOutlateDeliveryDurationIn,
            strOutlateFromValue,strOutlateToValue,strOutlateRating,strOutlateDeliveryAreasID,strOutlateDeliveryAreasDtlID,strOutlateDeliveryAreaName,
            strOutlateDeliveryType,strOutlateDeliveryTermsID,strOutlateDefault,strOutlateLocation,strFloorPlanID,
             strComponentName, strCurrencySymbol, strOutletImage;

    /**
     * Both coordinates read 0.0 until set, so a freshly built item reports latitude 0, longitude
     * 0. These fields alone cannot tell that apart from a real location at that point.
     */
    private double OutletLatitude,OutlateLongitude;
    /**
     * Has no access modifier, so classes in this package can read or toggle it directly without
     * setSelected. It is parceled as a single byte.
     */
    boolean isSelected;


    /**
     * Leaves every string null, both coordinates 0.0 and isSelected false, for building an item
     * field by field through setters.
     */
    public OutlateItem(){}

    /**
     * Like every string getter here, returns the stored reference unchanged, so an unset field
     * yields null rather than an empty string.
     */
    public String getStrOutlateID() {
        return strOutlateID;
    }

    public void setStrOutlateID(String strOutlateID) {
        this.strOutlateID = strOutlateID;
    }

    public String getStrOutlateAddrID() {
        return strOutlateAddrID;
    }

    public void setStrOutlateAddrID(String strOutlateAddrID) {
        this.strOutlateAddrID = strOutlateAddrID;
    }

    public String getStrOutlateName() {
        return strOutlateName;
    }

    public void setStrOutlateName(String strOutlateName) {
        this.strOutlateName = strOutlateName;
    }


    public String getStrOutlateAddr1() {
        return strOutlateAddr1;
    }

    public void setStrOutlateAddr1(String strOutlateAddr1) {
        this.strOutlateAddr1 = strOutlateAddr1;
    }

    public String getStrOutlateAddr2() {
        return strOutlateAddr2;
    }

    public void setStrOutlateAddr2(String strOutlateAddr2) {
        this.strOutlateAddr2 = strOutlateAddr2;
    }

    public String getStrOutlateCountry() {
        return strOutlateCountry;
    }

    public void setStrOutlateCountry(String strOutlateCountry) {
        this.strOutlateCountry = strOutlateCountry;
    }

    public String getStrOutlateState() {
        return strOutlateState;
    }

    public void setStrOutlateState(String strOutlateState) {
        this.strOutlateState = strOutlateState;
    }

    public String getStrOutlateCity() {
        return strOutlateCity;
    }

    public void setStrOutlateCity(String strOutlateCity) {
        this.strOutlateCity = strOutlateCity;
    }

    public String getStrOutlatePostalCode() {
        return strOutlatePostalCode;
    }

    public void setStrOutlatePostalCode(String strOutlatePostalCode) {
        this.strOutlatePostalCode = strOutlatePostalCode;
    }

    public String getStrOutlatePhoneNo() {
        return strOutlatePhoneNo;
    }

    public void setStrOutlatePhoneNo(String strOutlatePhoneNo) {
        this.strOutlatePhoneNo = strOutlatePhoneNo;
    }

    public String getStrOutlateMobNo() {
        return strOutlateMobNo;
    }

    public void setStrOutlateMobNo(String strOutlateMobNo) {
        this.strOutlateMobNo = strOutlateMobNo;
    }

    public String getStrOutlateEmail() {
        return strOutlateEmail;
    }

    public void setStrOutlateEmail(String strOutlateEmail) {
        this.strOutlateEmail = strOutlateEmail;
    }

    public String getStrOutlateFromTime() {
        return strOutlateFromTime;
    }

    public void setStrOutlateFromTime(String strOutlateFromTime) {
        this.strOutlateFromTime = strOutlateFromTime;
    }

    public String getStrOutlateToTime() {
        return strOutlateToTime;
    }

    public void setStrOutlateToTime(String strOutlateToTime) {
        this.strOutlateToTime = strOutlateToTime;
    }

    public String getStrOutlateOpenDay() {
        return strOutlateOpenDay;
    }

    public void setStrOutlateOpenDay(String strOutlateOpenDay) {
        this.strOutlateOpenDay = strOutlateOpenDay;
    }


    public String getStrOutlateMinimumOrder() {
        return strOutlateMinimumOrder;
    }

    public void setStrOutlateMinimumOrder(String strOutlateMinimumOrder) {
        this.strOutlateMinimumOrder = strOutlateMinimumOrder;
    }

    public String getStrOutlateMinimumOrderFreeDelivery() {
        return strOutlateMinimumOrderFreeDelivery;
    }

    public void setStrOutlateMinimumOrderFreeDelivery(String strOutlateMinimumOrderFreeDelivery) {
        this.strOutlateMinimumOrderFreeDelivery = strOutlateMinimumOrderFreeDelivery;
    }

    /**
     * Plain text. Nothing here ties it to the minimum-order fields, so deciding when this charge
     * applies is left to whoever reads it.
     */
    public String getStrOutlateDeliveryChargesBelowMinimumOrder() {
        return strOutlateDeliveryChargesBelowMinimumOrder;
    }

    public void setStrOutlateDeliveryChargesBelowMinimumOrder(String strOutlateDeliveryChargesBelowMinimumOrder) {
        this.strOutlateDeliveryChargesBelowMinimumOrder = strOutlateDeliveryChargesBelowMinimumOrder;
    }

    public String getStrOutlateDeliveryDurationIn() {
        return strOutlateDeliveryDurationIn;
    }

    public void setStrOutlateDeliveryDurationIn(String strOutlateDeliveryDurationIn) {
        this.strOutlateDeliveryDurationIn = strOutlateDeliveryDurationIn;
    }

    public String getStrOutlateFromValue() {
        return strOutlateFromValue;
    }

    public void setStrOutlateFromValue(String strOutlateFromValue) {
        this.strOutlateFromValue = strOutlateFromValue;
    }

    public String getStrOutlateToValue() {
        return strOutlateToValue;
    }

    public void setStrOutlateToValue(String strOutlateToValue) {
        this.strOutlateToValue = strOutlateToValue;
    }

    public String getStrOutlateRating() {
        return strOutlateRating;
    }

    public void setStrOutlateRating(String strOutlateRating) {
        this.strOutlateRating = strOutlateRating;
    }

    public String getStrOutlateDeliveryAreasID() {
        return strOutlateDeliveryAreasID;
    }

    public void setStrOutlateDeliveryAreasID(String strOutlateDeliveryAreasID) {
        this.strOutlateDeliveryAreasID = strOutlateDeliveryAreasID;
    }

    public String getStrOutlateDeliveryAreasDtlID() {
        return strOutlateDeliveryAreasDtlID;
    }

    public void setStrOutlateDeliveryAreasDtlID(String strOutlateDeliveryAreasDtlID) {
        this.strOutlateDeliveryAreasDtlID = strOutlateDeliveryAreasDtlID;
    }

    public String getStrOutlateDeliveryAreaName() {
        return strOutlateDeliveryAreaName;
    }

    public void setStrOutlateDeliveryAreaName(String strOutlateDeliveryAreaName) {
        this.strOutlateDeliveryAreaName = strOutlateDeliveryAreaName;
    }

    public String getStrOutlateDeliveryType() {
        return strOutlateDeliveryType;
    }

    public void setStrOutlateDeliveryType(String strOutlateDeliveryType) {
        this.strOutlateDeliveryType = strOutlateDeliveryType;
    }

    public String getStrOutlateDeliveryTermsID() {
        return strOutlateDeliveryTermsID;
    }

    public void setStrOutlateDeliveryTermsID(String strOutlateDeliveryTermsID) {
        this.strOutlateDeliveryTermsID = strOutlateDeliveryTermsID;
    }

    public String getStrOutlateDefault() {
        return strOutlateDefault;
    }

    public void setStrOutlateDefault(String strOutlateDefault) {
        this.strOutlateDefault = strOutlateDefault;
    }

    public String getStrOutlateLocation() {
        return strOutlateLocation;
    }

    public void setStrOutlateLocation(String strOutlateLocation) {
        this.strOutlateLocation = strOutlateLocation;
    }

    public String getStrFloorPlanID() {
        return strFloorPlanID;
    }

    public void setStrFloorPlanID(String strFloorPlanID) {
        this.strFloorPlanID = strFloorPlanID;
    }

    public String getStrComponentName() {
        return strComponentName;
    }

    public void setStrComponentName(String strComponentName) {
        this.strComponentName = strComponentName;
    }

    public String getStrCurrencySymbol() {
        return strCurrencySymbol;
    }

    public void setStrCurrencySymbol(String strCurrencySymbol) {
        this.strCurrencySymbol = strCurrencySymbol;
    }

    public String getStrOutletImage() {
        return strOutletImage;
    }

    public void setStrOutletImage(String strOutletImage) {
        this.strOutletImage = strOutletImage;
    }

    /**
     * The selection flag is carried through parceling, so a copy rebuilt from a Parcel keeps the
     * selected state of the original.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public double getOutletLatitude() {
        return OutletLatitude;
    }

    /**
     * No range check: any double, including NaN or values beyond ±90, is stored and later parceled
     * as is.
     */
    public void setOutletLatitude(double outletLatitude) {
        OutletLatitude = outletLatitude;
    }

    public double getOutlateLongitude() {
        return OutlateLongitude;
    }

    public void setOutlateLongitude(double outlateLongitude) {
        OutlateLongitude = outlateLongitude;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores bare values
     * without names, so reading out of order would silently assign one field's text to another or
     * misread the trailing doubles and byte. Being protected, it is reached from outside the
     * package and subclasses only through CREATOR.
     */
    protected OutlateItem(Parcel in) {
        // Parcel.readString returns null where writeString wrote null, so unset fields stay null
        // after a round trip.
        strOutlateID = in.readString();
        strOutlateAddrID = in.readString();
        strOutlateName = in.readString();
        strOutlateAddr1 = in.readString();
        strOutlateAddr2 = in.readString();
        strOutlateCity = in.readString();
        strOutlateCountry = in.readString();
        strOutlateState = in.readString();
        strOutlatePostalCode = in.readString();
        strOutlateMobNo = in.readString();
        strOutlatePhoneNo = in.readString();
        strOutlateEmail = in.readString();
        strOutlateFromTime = in.readString();
        strOutlateToTime = in.readString();
        strOutlateOpenDay = in.readString();
        strOutlateMinimumOrder = in.readString();
        strOutlateMinimumOrderFreeDelivery = in.readString();
        strOutlateDeliveryChargesBelowMinimumOrder = in.readString();
        strOutlateDeliveryDurationIn = in.readString();
        strOutlateFromValue = in.readString();
        strOutlateToValue = in.readString();
        strOutlateRating = in.readString();
        strOutlateDeliveryAreasID = in.readString();
        strOutlateDeliveryAreasDtlID = in.readString();
        strOutlateDeliveryAreaName = in.readString();
        strOutlateDeliveryType = in.readString();
        strOutlateDeliveryTermsID = in.readString();
        strOutlateDefault = in.readString();
        strOutlateLocation = in.readString();
        strFloorPlanID = in.readString();
        strComponentName = in.readString();
        strCurrencySymbol = in.readString();
        strOutletImage = in.readString();
        // The two doubles follow all 33 strings. For an item with latitude 12.5 and longitude
        // 77.6, these two reads return exactly those values because writeDouble keeps the full
        // 64-bit value.
        OutletLatitude = in.readDouble();
        OutlateLongitude = in.readDouble();
        // Any nonzero byte counts as true. writeToParcel writes only 1 or 0, so true becomes 1 and
        // reads back as true.
        isSelected = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract requires this public static field named CREATOR, which
     * rebuilds items when a parcelable extra or array is read back.
     */
    public static final Creator<OutlateItem> CREATOR = new Creator<OutlateItem>() {
        @Override
        public OutlateItem createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor so the read order is kept in a single place.
            return new OutlateItem(in);
        }

        @Override
        public OutlateItem[] newArray(int size) {
            // Returns an array of nulls of the requested length for the caller to fill.
            return new OutlateItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors are written, which matches the
        // Parcel holding only strings, doubles and one byte.
        return 0;
    }

    /**
     * flags is not consulted: every field is written the same way whether or not the parcel is a
     * return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // From here on the order is the layout: 33 strings, then latitude and longitude as
        // doubles, then the selection byte, matching the reading constructor line for line.
        dest.writeString(strOutlateID);
        dest.writeString(strOutlateAddrID);
        dest.writeString(strOutlateName);
        dest.writeString(strOutlateAddr1);
        dest.writeString(strOutlateAddr2);
        dest.writeString(strOutlateCity);
        dest.writeString(strOutlateCountry);
        dest.writeString(strOutlateState);
        dest.writeString(strOutlatePostalCode);
        dest.writeString(strOutlateMobNo);
        dest.writeString(strOutlatePhoneNo);
        dest.writeString(strOutlateEmail);
        dest.writeString(strOutlateFromTime);
        dest.writeString(strOutlateToTime);
        dest.writeString(strOutlateOpenDay);
        dest.writeString(strOutlateMinimumOrder);
        dest.writeString(strOutlateMinimumOrderFreeDelivery);
        dest.writeString(strOutlateDeliveryChargesBelowMinimumOrder);
        dest.writeString(strOutlateDeliveryDurationIn);
        dest.writeString(strOutlateFromValue);
        dest.writeString(strOutlateToValue);
        dest.writeString(strOutlateRating);
        dest.writeString(strOutlateDeliveryAreasID);
        dest.writeString(strOutlateDeliveryAreasDtlID);
        dest.writeString(strOutlateDeliveryAreaName);
        dest.writeString(strOutlateDeliveryType);
        dest.writeString(strOutlateDeliveryTermsID);
        dest.writeString(strOutlateDefault);
        dest.writeString(strOutlateLocation);
        dest.writeString(strFloorPlanID);
        dest.writeString(strComponentName);
        dest.writeString(strCurrencySymbol);
        dest.writeString(strOutletImage);
        dest.writeDouble(OutletLatitude);
        dest.writeDouble(OutlateLongitude);
        // Encodes the boolean as one byte, true as 1 and false as 0, which the constructor decodes
        // with a nonzero test.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
