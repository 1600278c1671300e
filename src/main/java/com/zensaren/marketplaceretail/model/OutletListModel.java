/*
 * Describes one outlet entry decoded from JSON by Jackson. The no-argument constructor marked
 * @JsonCreator creates an empty instance, then each field is filled from the key named in its
 * @JsonProperty annotation. Keys not declared here are skipped instead of failing, so a response
 * carrying extra fields still decodes. The class is also Serializable, so an instance can go
 * through Java serialization whole.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * ignoreUnknown makes Jackson drop unrecognised keys silently, so a key spelled differently from
 * an annotation leaves that field null instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OutletListModel implements Serializable {
    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    /**
     * The annotations bind each field to its JSON key even though the fields are package-private
     * and have no modifier.
     */
    @JsonProperty("BranchID")
    String BranchID;

    @JsonProperty("Location")
    String Location;

    @JsonProperty("Address1")
    String Address1;

    @JsonProperty("BaseObject")
    String BaseObject;

    @JsonProperty("CompanyID")
    String CompanyID;

    @JsonProperty("FrontID")
    String FrontID;

    @JsonProperty("OutletLogo")
    String OutletLogo;

    @JsonProperty("OutletName")
    String OutletName;

    @JsonProperty("OutletID")
    String OutletID;

    @JsonProperty("OutletType")
    String OutletType;

    @JsonProperty("ConceptName")
    String ConceptName;

    /**
     * A primitive double, so a response that omits OutletRating leaves 0.0, which cannot be told
     * apart from a real zero rating.
     */
    @JsonProperty("OutletRating")
    double OutletRating;


    /**
     * Adding a constructor with parameters would remove Java's implicit no-argument one, so this
     * explicit form keeps Jackson able to instantiate the class before assigning properties.
     */
    public @JsonCreator
    OutletListModel() {
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getBaseObject() {
        return BaseObject;
    }

    public void setBaseObject(String baseObject) {
        BaseObject = baseObject;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getFrontID() {
        return FrontID;
    }

    public void setFrontID(String frontID) {
        FrontID = frontID;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public String getOutletLogo() {
        return OutletLogo;
    }

    public void setOutletLogo(String outletLogo) {
        OutletLogo = outletLogo;
    }

    public String getOutletName() {
        return OutletName;
    }

    public void setOutletName(String outletName) {
        OutletName = outletName;
    }

    public String getOutletID() {
        return OutletID;
    }

    public void setOutletID(String outletID) {
        OutletID = outletID;
    }

    public String getOutletType() {
        return OutletType;
    }

    public void setOutletType(String outletType) {
        OutletType = outletType;
    }

    public String getConceptName() {
        return ConceptName;
    }

    public void setConceptName(String conceptName) {
        ConceptName = conceptName;
    }

    public double getOutletRating() {
        return OutletRating;
    }

    public void setOutletRating(double outletRating) {
        OutletRating = outletRating;
    }
}
