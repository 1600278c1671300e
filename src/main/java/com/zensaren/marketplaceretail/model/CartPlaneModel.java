/*
 * Holds a whole cart parsed from JSON: its line items in cartListModels, its per-tax entries in
 * cartTaxDtlLists, and order-level amounts, discounts, coupon and timing values kept as text.
 * Jackson builds an empty instance and then fills the annotated fields, ignoring unknown keys. As
 * a Parcelable it writes its sixteen string fields in declaration order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CartPlaneModel implements Parcelable {

    /**
     * The JSON key CartTaxDtlList fills this list of per-tax entries. Like cartListModels, its
     * setter accepts only an ArrayList, although the field and its getter are typed as List.
     */
    @JsonProperty("CartTaxDtlList")
    List<CartTaxDtlList>cartTaxDtlLists;
    /**
     * Line items arrive under the key CartMstList, and each one is parsed as a CartListModel,
     * which also skips unknown keys.
     */
    @JsonProperty("CartMstList")
    List<CartListModel>cartListModels;
    @JsonProperty("AppliedCoupon")
    String AppliedCoupon;
    @JsonProperty("TotalLineDiscount")
    String TotalLineDiscount;
    @JsonProperty("MaxDeliveryTime")
    String MaxDeliveryTime;
    @JsonProperty("MaxPreparationTime")
    String MaxPreparationTime;
    @JsonProperty("BaseObject")
    String BaseObject;
    /**
     * RoundingNetAmt, NetAmount, GrossAmount and TotalAmount are kept exactly as received. This
     * class does no arithmetic or rounding, so NetAmountToDisplay is whatever string the JSON
     * supplied.
     */
    @JsonProperty("RoundingNetAmt")
    String RoundingNetAmt;
    @JsonProperty("NetAmount")
    String NetAmount;
    @JsonProperty("GrossAmount")
    String GrossAmount;
    @JsonProperty("DiscountUserID")
    String DiscountUserID;
    @JsonProperty("DiscountValue")
    String DiscountValue;
    @JsonProperty("DiscountType")
    String DiscountType;
    @JsonProperty("DiscountPlanID")
    String DiscountPlanID;
    @JsonProperty("InvoiceDiscount")
    String InvoiceDiscount;
    @JsonProperty("TotalAmount")
    String TotalAmount;
    @JsonProperty("NetAmountToDisplay")
    String NetAmountToDisplay;
    @JsonProperty("TotalTaxAmount")
    String TotalTaxAmount;



    /**
     * Jackson uses this empty constructor and then sets the annotated fields; any key absent from
     * the JSON leaves its field null.
     */
    @JsonCreator
    public CartPlaneModel() {

    }

    /**
     * Reads the sixteen strings in exactly the order writeToParcel writes them. A parcel carries
     * no field names, so a change made on one side only shifts every later value into the wrong
     * field.
     */
    protected CartPlaneModel(Parcel in) {
        AppliedCoupon = in.readString();
        TotalLineDiscount = in.readString();
        MaxDeliveryTime = in.readString();
        MaxPreparationTime = in.readString();
        BaseObject = in.readString();
        RoundingNetAmt = in.readString();
        NetAmount = in.readString();
        GrossAmount = in.readString();
        DiscountUserID = in.readString();
        DiscountValue = in.readString();
        DiscountType = in.readString();
        DiscountPlanID = in.readString();
        InvoiceDiscount = in.readString();
        TotalAmount = in.readString();
        NetAmountToDisplay = in.readString();
        TotalTaxAmount = in.readString();
    }

    /**
     * Returning 0 marks the flattened form as containing no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AppliedCoupon);
        dest.writeString(TotalLineDiscount);
        dest.writeString(MaxDeliveryTime);
        dest.writeString(MaxPreparationTime);
        dest.writeString(BaseObject);
        dest.writeString(RoundingNetAmt);
        dest.writeString(NetAmount);
        dest.writeString(GrossAmount);
        dest.writeString(DiscountUserID);
        dest.writeString(DiscountValue);
        dest.writeString(DiscountType);
        dest.writeString(DiscountPlanID);
        dest.writeString(InvoiceDiscount);
        dest.writeString(TotalAmount);
        dest.writeString(NetAmountToDisplay);
        dest.writeString(TotalTaxAmount);
    }

    /**
     * CREATOR is the static entry point Android uses to rebuild this class from a parcel and to
     * allocate typed arrays with null slots.
     */
    public static final Creator<CartPlaneModel> CREATOR = new Creator<CartPlaneModel>() {
        @Override
        public CartPlaneModel createFromParcel(Parcel in) {
            return new CartPlaneModel(in);
        }

        @Override
        public CartPlaneModel[] newArray(int size) {
            return new CartPlaneModel[size];
        }
    };

    public String getAppliedCoupon() {
        return AppliedCoupon;
    }

    public void setAppliedCoupon(String appliedCoupon) {
        AppliedCoupon = appliedCoupon;
    }

    public String getTotalLineDiscount() {
        return TotalLineDiscount;
    }

    public void setTotalLineDiscount(String totalLineDiscount) {
        TotalLineDiscount = totalLineDiscount;
    }

    public String getMaxDeliveryTime() {
        return MaxDeliveryTime;
    }

    public void setMaxDeliveryTime(String maxDeliveryTime) {
        MaxDeliveryTime = maxDeliveryTime;
    }

    public String getMaxPreparationTime() {
        return MaxPreparationTime;
    }

    public void setMaxPreparationTime(String maxPreparationTime) {
        MaxPreparationTime = maxPreparationTime;
    }

    public String getBaseObject() {
        return BaseObject;
    }

    public void setBaseObject(String baseObject) {
        BaseObject = baseObject;
    }

    public String getRoundingNetAmt() {
        return RoundingNetAmt;
    }

    public void setRoundingNetAmt(String roundingNetAmt) {
        RoundingNetAmt = roundingNetAmt;
    }

    public String getNetAmount() {
        return NetAmount;
    }

    public void setNetAmount(String netAmount) {
        NetAmount = netAmount;
    }

    public String getGrossAmount() {
        return GrossAmount;
    }

    public void setGrossAmount(String grossAmount) {
        GrossAmount = grossAmount;
    }

    public String getDiscountUserID() {
        return DiscountUserID;
    }

    public void setDiscountUserID(String discountUserID) {
        DiscountUserID = discountUserID;
    }

    public String getDiscountValue() {
        return DiscountValue;
    }

    public void setDiscountValue(String discountValue) {
        DiscountValue = discountValue;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }

    public String getDiscountPlanID() {
        return DiscountPlanID;
    }

    public void setDiscountPlanID(String discountPlanID) {
        DiscountPlanID = discountPlanID;
    }

    public String getInvoiceDiscount() {
        return InvoiceDiscount;
    }

    public void setInvoiceDiscount(String invoiceDiscount) {
        InvoiceDiscount = invoiceDiscount;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getNetAmountToDisplay() {
        return NetAmountToDisplay;
    }

    public void setNetAmountToDisplay(String netAmountToDisplay) {
        NetAmountToDisplay = netAmountToDisplay;
    }

    public String getTotalTaxAmount() {
        return TotalTaxAmount;
    }

    public void setTotalTaxAmount(String totalTaxAmount) {
        TotalTaxAmount = totalTaxAmount;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it affect this cart.
     */
    public List<CartListModel> getCartListModels() {
        return cartListModels;
    }

    /**
     * Stores the given ArrayList reference without copying it.
     */
    public void setCartListModels(ArrayList<CartListModel> cartListModels) {
        this.cartListModels = cartListModels;
    }

    public List<CartTaxDtlList> getCartTaxDtlLists() {
        return cartTaxDtlLists;
    }

    public void setCartTaxDtlLists(ArrayList<CartTaxDtlList> cartTaxDtlLists) {
        this.cartTaxDtlLists = cartTaxDtlLists;
    }
}
