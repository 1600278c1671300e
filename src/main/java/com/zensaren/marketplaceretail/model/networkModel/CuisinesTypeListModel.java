/*
 * Holds one dish type entry as strings: its name, image path, weekly order count and the owning
 * company, branch, outlet and front IDs. It can be built three ways. Jackson uses the empty
 * constructor and the annotated package-private fields. The JSONObject constructor reads each key
 * by name. The Parcel constructor reads values in a fixed order. The getters and setters just
 * expose the same eight fields.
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
 * Extra keys from the server are skipped when Jackson reads this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CuisinesTypeListModel implements Serializable {
    @JsonProperty("DishTypeID")
    String DishTypeID;
    @JsonProperty("DishTypeName")
    String DishTypeName;
    @JsonProperty("ImagePath")
    String ImagePath;
    @JsonProperty("OrderCountWeekwise")
    String OrderCountWeekwise;


    @JsonProperty("CompanyID")
    String CompanyID;
    @JsonProperty("BranchID")
    String BranchID;
    @JsonProperty("OutletsID")
    String OutletsID;
    @JsonProperty("FrontID")
    String FrontID;


    @JsonCreator
    public CuisinesTypeListModel() {
    }

    /**
     * Reads all eight keys with getString, which throws JSONException if any key is missing, so a
     * partial object fails the whole construction; the read order here does not matter because
     * each lookup is by name.
     */
    public CuisinesTypeListModel(JSONObject jsonObject) throws JSONException {
        DishTypeID = jsonObject.getString("DishTypeID");
        DishTypeName = jsonObject.getString("DishTypeName");
        ImagePath = jsonObject.getString("ImagePath");
        CompanyID = jsonObject.getString("CompanyID");
        BranchID = jsonObject.getString("BranchID");
        OutletsID = jsonObject.getString("OutletsID");
        FrontID = jsonObject.getString("FrontID");
        OrderCountWeekwise = jsonObject.getString("OrderCountWeekwise");
    }

    public String getDishTypeID() {
        return DishTypeID;
    }

    public void setDishTypeID(String dishTypeID) {
        DishTypeID = dishTypeID;
    }

    public String getDishTypeName() {
        return DishTypeName;
    }

    public void setDishTypeName(String dishTypeName) {
        DishTypeName = dishTypeName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getOrderCountWeekwise() {
        return OrderCountWeekwise;
    }

    public void setOrderCountWeekwise(String orderCountWeekwise) {
        OrderCountWeekwise = orderCountWeekwise;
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
    /**
     * Reads eight strings in this exact sequence, with OrderCountWeekwise fourth, unlike its last
     * place in the JSON constructor; the Parcel must have been written in the same order or values
     * land in the wrong fields.
     */
    protected CuisinesTypeListModel(Parcel in) {
        DishTypeID = in.readString();
        DishTypeName = in.readString();
        ImagePath = in.readString();
        OrderCountWeekwise = in.readString();
        CompanyID = in.readString();
        BranchID = in.readString();
        OutletsID = in.readString();
        FrontID = in.readString();



    }

}
