/*
 * Holds one add-on line attached to a cart item. Jackson fills it from the JSON keys named in the
 * annotations, and it is passed between Android components as a Parcelable. The Parcel constructor
 * reads the fields back in exactly the order writeToParcel writes them. CREATOR is the link
 * Android uses to call that constructor.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys without a matching field are skipped, so extra keys from the server do not make
 * deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddOnDtlsList implements Parcelable {

    @JsonProperty("Cart_AddOn_Product_Dtl_ID")
    public int dtlID;

    @JsonProperty("ComponentID")
    public String ComponentID;

    @JsonProperty("CategoryID")
    public String CategoryID;

    @JsonProperty("PriceListID")
    public String PriceListID;

    @JsonProperty("Quantity")
    public int Quantity;

    @JsonProperty("Is_Free")
    public boolean Is_Free;

    @JsonProperty("Rate")
    public double Rate;

    /**
     * Row_Total and Line_Discount are kept as text while Rate is a double, so any arithmetic on
     * them must parse them first.
     */
    @JsonProperty("Row_Total")
    public String Row_Total;

    @JsonProperty("Line_Discount")
    public String Line_Discount;

    @JsonProperty("UnitID")
    public String UnitID;

    /**
     * Jackson builds instances through this no-arg constructor. Keys missing from the JSON leave
     * their fields at Java defaults: 0, false or null.
     */
    @JsonCreator
    public AddOnDtlsList() {
    }

    /**
     * Each read must match the type and position of the write in writeToParcel. A field added to
     * only one side shifts every later value.
     */
    protected AddOnDtlsList(Parcel in) {
        dtlID = in.readInt();
        ComponentID = in.readString();
        CategoryID = in.readString();
        PriceListID = in.readString();
        Quantity = in.readInt();
        // Decodes the boolean from the byte written below, so any nonzero byte counts as true.
        Is_Free = in.readByte() != 0;
        Rate = in.readDouble();
        Row_Total = in.readString();
        Line_Discount = in.readString();
        UnitID = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, and
     * whole arrays of them, from a Parcel.
     */
    public static final Creator<AddOnDtlsList> CREATOR = new Creator<AddOnDtlsList>() {
        @Override
        public AddOnDtlsList createFromParcel(Parcel in) {
            return new AddOnDtlsList(in);
        }

        @Override
        public AddOnDtlsList[] newArray(int size) {
            return new AddOnDtlsList[size];
        }
    };

    public int getDtlID() {
        return dtlID;
    }

    public void setDtlID(int dtlID) {
        this.dtlID = dtlID;
    }

    public String getComponentID() {
        return ComponentID;
    }

    public void setComponentID(String componentID) {
        ComponentID = componentID;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getPriceListID() {
        return PriceListID;
    }

    public void setPriceListID(String priceListID) {
        PriceListID = priceListID;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public boolean isIs_Free() {
        return Is_Free;
    }

    public void setIs_Free(boolean is_Free) {
        Is_Free = is_Free;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public String getRow_Total() {
        return Row_Total;
    }

    public void setRow_Total(String row_Total) {
        Row_Total = row_Total;
    }

    public String getLine_Discount() {
        return Line_Discount;
    }

    public void setLine_Discount(String line_Discount) {
        Line_Discount = line_Discount;
    }

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dtlID);
        dest.writeString(ComponentID);
        dest.writeString(CategoryID);
        dest.writeString(PriceListID);
        dest.writeInt(Quantity);
        // Parcel has no plain boolean write here, so true is stored as 1 and false as 0.
        dest.writeByte((byte) (Is_Free ? 1 : 0));
        dest.writeDouble(Rate);
        dest.writeString(Row_Total);
        dest.writeString(Line_Discount);
        dest.writeString(UnitID);
    }
}
