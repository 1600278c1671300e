/*
 * Holds one product entry of a popular-items list, with every value kept as a String. An instance
 * comes from one of three routes: Jackson deserialization through the annotated no-argument
 * constructor, construction from an org.json JSONObject, or reading back from an Android Parcel.
 * The fields are package-private, so code outside the package goes through the getter and setter
 * pairs.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keys in incoming JSON that match no field are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PopularOutletListModel implements Serializable {

    @JsonProperty("ProductID")
    String ProductID;

    @JsonProperty("ProductName")
    String ProductName;

    @JsonProperty("ImagePath")
    String ImagePath;

    @JsonProperty("CompanyID")
    String CompanyID;

    @JsonProperty("BranchID")
    String BranchID;

    @JsonProperty("OutletsID")
    String OutletsID;

    @JsonProperty("FrontID")
    String FrontID;

    @JsonProperty("SalesQtyWeekwise")
    String SalesQtyWeekwise;


    @JsonCreator
    public PopularOutletListModel() {

    }

    /**
     * All eight keys must be present, because JSONObject.getString throws JSONException for a
     * missing key. The exception leaves the constructor, so the caller never gets a partly filled
     * object.
     */
    public PopularOutletListModel(JSONObject jsonObject) throws JSONException {

        this.ProductID = jsonObject.getString("ProductID");
        this.ProductName = jsonObject.getString("ProductName");
        this.ImagePath= jsonObject.getString("ImagePath");
        this.CompanyID=jsonObject.getString("CompanyID");
        this.BranchID=jsonObject.getString("BranchID");
        this.OutletsID=jsonObject.getString("OutletsID");
        this.FrontID=jsonObject.getString("FrontID");
        this.SalesQtyWeekwise=jsonObject.getString("SalesQtyWeekwise");

    }


    /**
     * Reads eight strings in this exact sequence. Each readString call takes the next value, so
     * the parcel must have been written in the same order; swapping two lines here moves values
     * into the wrong fields.
     */
    protected PopularOutletListModel(Parcel in) {
        ProductID = in.readString();
        ProductName = in.readString();
        ImagePath = in.readString();
        CompanyID=in.readString();
        BranchID=in.readString();
        OutletsID=in.readString();
        FrontID=in.readString();
        SalesQtyWeekwise=in.readString();
    }
    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public String getOutletsID() {
        return OutletsID;
    }

    public void setOutletsID(String outletsID) {
        OutletsID = outletsID;
    }

    public String getFrontID() {
        return FrontID;
    }

    public void setFrontID(String frontID) {
        FrontID = frontID;
    }

    public String getSalesQtyWeekwise() {
        return SalesQtyWeekwise;
    }

    public void setSalesQtyWeekwise(String salesQtyWeekwise) {
        SalesQtyWeekwise = salesQtyWeekwise;
    }
}
