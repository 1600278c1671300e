/*
 * Carries one front's name and ID together with outlet, branch and company ID strings. It can be
 * filled by Jackson through the no-argument constructor, by hand from an org.json JSONObject, or
 * from an Android Parcel, and the Parcel path keeps one fixed field order.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extra keys in the JSON are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FrontListModel implements Parcelable {

    @JsonProperty("FrontName")
    String FrontName;
    @JsonProperty("FrontID")
    String FrontID;
    @JsonProperty("OutletID")
    String OutletID;
    @JsonProperty("BranchID")
    String BranchID;
    @JsonProperty("CompanyID")
    String CompanyID;

    @JsonCreator
    public FrontListModel() {

    }

    /**
     * Each key must exist or getString throws JSONException; a numeric ID is stored as its text,
     * so 12 becomes "12".
     */
    public FrontListModel(JSONObject jsonObject) throws JSONException {
        FrontName = jsonObject.getString("FrontName");
        FrontID = jsonObject.getString("FrontID");
        OutletID = jsonObject.getString("OutletID");
        BranchID = jsonObject.getString("BranchID");
        CompanyID = jsonObject.getString("CompanyID");
    }

    /**
     * Must read in the order writeToParcel writes: front name, front ID, outlet, branch, company.
     */
    protected FrontListModel(Parcel in) {
        FrontName = in.readString();
        FrontID = in.readString();
        OutletID = in.readString();
        BranchID = in.readString();
        CompanyID = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<FrontListModel> CREATOR = new Creator<FrontListModel>() {
        @Override
        public FrontListModel createFromParcel(Parcel in) {
            return new FrontListModel(in);
        }

        @Override
        public FrontListModel[] newArray(int size) {
            return new FrontListModel[size];
        }
    };

    /**
     * Zero, as no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor; a new field must be added at the
        // same position on both sides.
        dest.writeString(FrontName);
        dest.writeString(FrontID);
        dest.writeString(OutletID);
        dest.writeString(BranchID);
        dest.writeString(CompanyID);
    }

    public String getFrontName() {
        return FrontName;
    }

    public void setFrontName(String frontName) {
        FrontName = frontName;
    }

    public String getFrontID() {
        return FrontID;
    }

    public void setFrontID(String frontID) {
        FrontID = frontID;
    }

    public String getOutletID() {
        return OutletID;
    }

    public void setOutletID(String outletID) {
        OutletID = outletID;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }
}
