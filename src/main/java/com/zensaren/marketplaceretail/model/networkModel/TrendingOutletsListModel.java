/*
 * Holds one outlet entry of a trending-outlets list, with all ten values kept as Strings,
 * including OrderValueWeekwisePostTax and OutletRating. An instance is built by Jackson through
 * the annotated no-argument constructor, from an org.json JSONObject, or from an Android Parcel.
 * Each route fills the same package-private fields that the getter and setter pairs expose, and
 * Jackson skips JSON keys that match no field.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrendingOutletsListModel implements Serializable {

    @JsonProperty("OutletID")
    String OutletID;

    @JsonProperty("OrderValueWeekwisePostTax")
    String OrderValueWeekwisePostTax;

    @JsonProperty("OutletName")
    String OutletName;

    @JsonProperty("OutletLogo")
    String OutletLogo;

    @JsonProperty("ConceptName")
    String ConceptName;

    @JsonProperty("CompanyID")
    String CompanyID;

    @JsonProperty("BranchID")
    String BranchID;

    @JsonProperty("FrontID")
    String FrontID;

    @JsonProperty("OutletType")
    String OutletType;

    @JsonProperty("OutletRating")
    String OutletRating;



    @JsonCreator
    public TrendingOutletsListModel() {
    }

    /**
     * Needs all ten keys; getString throws JSONException at the first missing one, and because the
     * exception leaves the constructor, no instance is returned.
     */
    public TrendingOutletsListModel(JSONObject jsonObject) throws JSONException {

        this.OutletID = jsonObject.getString("OutletID");
        this.OrderValueWeekwisePostTax = jsonObject.getString("OrderValueWeekwisePostTax");
        this.OutletName= jsonObject.getString("OutletName");
        this.OutletLogo=jsonObject.getString("OutletLogo");
        this.ConceptName=jsonObject.getString("ConceptName");
        this.CompanyID=jsonObject.getString("CompanyID");
        this.BranchID=jsonObject.getString("BranchID");
        this.FrontID=jsonObject.getString("FrontID");
        this.OutletType=jsonObject.getString("OutletType");
        this.OutletRating=jsonObject.getString("OutletRating");
    }


    /**
     * Reads ten strings in a fixed sequence that differs from both the field declarations and the
     * JSON constructor: it starts with OrderValueWeekwisePostTax and reads OutletID ninth.
     * Whatever writes the parcel must use this same sequence, since each readString takes the next
     * value.
     */
    protected TrendingOutletsListModel(Parcel in) {
        OrderValueWeekwisePostTax = in.readString();
        OutletName = in.readString();
        OutletLogo = in.readString();
        ConceptName=in.readString();
        OutletRating=in.readString();
        OutletType=in.readString();
        CompanyID=in.readString();
        BranchID=in.readString();
        OutletID=in.readString();
        FrontID=in.readString();
    }

    /**
     * The accessors follow the parcel's reading order rather than the field order; their order has
     * no effect on behavior.
     */
    public String getOrderValueWeekwisePostTax() {
        return OrderValueWeekwisePostTax;
    }

    public void setOrderValueWeekwisePostTax(String orderValueWeekwisePostTax) {
        OrderValueWeekwisePostTax = orderValueWeekwisePostTax;
    }

    public String getOutletName() {
        return OutletName;
    }

    public void setOutletName(String outletName) {
        OutletName = outletName;
    }

    public String getOutletLogo() {
        return OutletLogo;
    }

    public void setOutletLogo(String outletLogo) {
        OutletLogo = outletLogo;
    }

    public String getConceptName() {
        return ConceptName;
    }

    public void setConceptName(String conceptName) {
        ConceptName = conceptName;
    }

    public String getOutletRating() {
        return OutletRating;
    }

    public void setOutletRating(String outletRating) {
        OutletRating = outletRating;
    }

    public String getOutletType() {
        return OutletType;
    }

    public void setOutletType(String outletType) {
        OutletType = outletType;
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

    public String getOutletID() {
        return OutletID;
    }

    public void setOutletID(String outletID) {
        OutletID = outletID;
    }

    public String getFrontID() {
        return FrontID;
    }

    public void setFrontID(String frontID) {
        FrontID = frontID;
    }
}
