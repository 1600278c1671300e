/*
 * Holds one specification group read from JSON, with its IDs, value and display name, plus the
 * detail rows nested under the "ProductSpecificationDtlDEs" key. Jackson builds it through the
 * no-argument constructor and skips unknown keys. A separate list of the same row type, not tied
 * to a named JSON key, can be attached by code through setToppingsSingleItemList, so one object
 * can carry both the rows that were read and a second list built later.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductSpecificationListModel implements Serializable {

    @JsonProperty("SpecificationDtlID")
    String SpecificationDtlID;
    @JsonProperty("MiscID")
    String MiscID;
    @JsonProperty("SpecificationID")
    String SpecificationID;
    @JsonProperty("Value")
    String Value;
    @JsonProperty("MiscName")
    String MiscName;

    /**
     * This holds specification details read from the "ProductSpecificationDtlDEs" key. Jackson
     * sets it directly, and callers read it through getProductAccessoryDtlListModels.
     */
    @JsonProperty("ProductSpecificationDtlDEs")
    private List<ProductSpecificationDtlListModel> productAccessoryDtlListModels;

    /**
     * Not bound to a named JSON key by annotation; it is null until setToppingsSingleItemList is
     * called.
     */
    ArrayList<ProductSpecificationDtlListModel> toppingsSingleItemList;

    @JsonCreator
    public ProductSpecificationListModel() {
    }

    public String getMiscName() {
        return MiscName;
    }

    public void setMiscName(String miscName) {
        MiscName = miscName;
    }

    public String getSpecificationID() {
        return SpecificationID;
    }

    public void setSpecificationID(String specificationID) {
        SpecificationID = specificationID;
    }

    public String getMiscID() {
        return MiscID;
    }

    public void setMiscID(String miscID) {
        MiscID = miscID;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getSpecificationDtlID() {
        return SpecificationDtlID;
    }

    public void setSpecificationDtlID(String specificationDtlID) {
        SpecificationDtlID = specificationDtlID;
    }

    /**
     * Despite its name, this returns the specification detail rows, not accessory rows; it hands
     * back the field itself and gives null when the key was absent.
     */
    public List<ProductSpecificationDtlListModel> getProductAccessoryDtlListModels() {
        return productAccessoryDtlListModels;
    }

    /**
     * Returns the list passed to the setter, or null if none was set.
     */
    public ArrayList<ProductSpecificationDtlListModel> getToppingsSingleItemList() {
        return toppingsSingleItemList;
    }

    /**
     * Stores the caller's list reference, so later edits to that list are seen through the getter.
     */
    public void setToppingsSingleItemList(ArrayList<ProductSpecificationDtlListModel> toppingsSingleItemList) {
        this.toppingsSingleItemList = toppingsSingleItemList;
    }
}
