/*
 * Holds one named tax and its calculated amount as text, which Jackson fills from JSON and which
 * Android passes between components as a Parcelable.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CartTaxDtlList implements Parcelable {
    public static final Creator<CartTaxDtlList> CREATOR = new Creator<CartTaxDtlList>() {
        @Override
        public CartTaxDtlList createFromParcel(Parcel in) {
            return new CartTaxDtlList(in);
        }

        @Override
        public CartTaxDtlList[] newArray(int size) {
            return new CartTaxDtlList[size];
        }
    };
    @JsonProperty("TaxName")
    String TaxName;
    @JsonProperty("CalculatedTax")
    String CalculatedTax;


    @JsonCreator
    public CartTaxDtlList() {
    }

    /**
     * Reads CalculatedTax before TaxName, the reverse of their field declarations, because that is
     * the order writeToParcel writes them. Both methods have to change together.
     */
    protected CartTaxDtlList(Parcel in) {
        CalculatedTax = in.readString();
        TaxName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CalculatedTax);
        dest.writeString(TaxName);
    }
}
