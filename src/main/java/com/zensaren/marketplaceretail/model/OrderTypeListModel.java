/*
 * Maps one order-type entry from JSON through Jackson and passes it between Android components as
 * a Parcelable. The parcel form carries only DefaultName followed by DefaultCode, which are read
 * back in that same order. These two values are also the only ones exposed through getters and
 * setters.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys in the JSON are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderTypeListModel implements Parcelable {

    @JsonCreator
    public OrderTypeListModel() {}

    /**
     * Package-private and without accessors, so code outside the package cannot read it. Jackson
     * still sets it through the annotation.
     */
    @JsonProperty("BranchID")
    String BranchID;

    @JsonProperty("CompanyID")
    String CompanyID;

    @JsonProperty("OutletID")
    String OutletID;

    @JsonProperty("DefaultName")
    String DefaultName;

    @JsonProperty("DefaultCode")
    String DefaultCode;

    /**
     * Must read DefaultName before DefaultCode to match writeToParcel.
     */
    protected OrderTypeListModel(Parcel in) {
        DefaultName = in.readString();
        DefaultCode = in.readString();
    }

    public static final Creator<OrderTypeListModel> CREATOR = new Creator<OrderTypeListModel>() {
        @Override
        public OrderTypeListModel createFromParcel(Parcel in) {
            return new OrderTypeListModel(in);
        }

        @Override
        public OrderTypeListModel[] newArray(int size) {
            return new OrderTypeListModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DefaultName);
        dest.writeString(DefaultCode);
    }

    public String getDefaultCode() {
        return DefaultCode;
    }

    public void setDefaultCode(String defaultCode) {
        DefaultCode = defaultCode;
    }

    public String getDefaultName() {
        return DefaultName;
    }

    public void setDefaultName(String defaultName) {
        DefaultName = defaultName;
    }
}
