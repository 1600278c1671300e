/*
 * Holds one accessory group read from JSON, with its type, display name, free-item settings,
 * minimum and maximum limits, and its list of accessory details. Jackson builds it through the
 * no-argument constructor and fills each annotated field from the capitalised key named on it;
 * keys with no matching field are skipped rather than failing the read. The numeric-looking limits
 * and free values are kept as strings, so any caller that compares or adds them has to parse them
 * first.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductAccessoryListModel implements Serializable {

    @JsonProperty("ProductAccessoryType")
    String ProductAccessoryType;
    @JsonProperty("MiscName")
    String MiscName;
    @JsonProperty("FreeValue")
    String FreeValue;
    @JsonProperty("FreeType")
    String FreeType;
    @JsonProperty("MaximumValue")
    String MaximumValue;
    @JsonProperty("MinimumValue")
    String MinimumValue;

    /**
     * Jackson sets this private field directly from the "ProductAccessoryDtlListModel" key; callers
     * read it through getProductAccessoryDtlListModels.
     */
    @JsonProperty("ProductAccessoryDtlListModel")
    private List<ProductAccessoryDtlListModel> productAccessoryDtlListModels;

    /**
     * A second list of the same detail type that is not tied to a named JSON key by annotation;
     * code fills it through setProductAccessoryCustomiseList, and it stays null until then.
     */
    ArrayList<ProductAccessoryDtlListModel> productAccessoryCustomiseList;

    @JsonCreator
    public ProductAccessoryListModel() {
    }

    /**
     * Returns the raw string from the "MaximumValue" key, or null when the key was absent.
     */
    public String getMaximumValue() {
        return MaximumValue;
    }

    public void setMaximumValue(String maximumValue) {
        MaximumValue = maximumValue;
    }

    public String getMinimumValue() {
        return MinimumValue;
    }

    public void setMinimumValue(String minimumValue) {
        MinimumValue = minimumValue;
    }

    public String getFreeValue() {
        return FreeValue;
    }

    public void setFreeValue(String freeValue) {
        FreeValue = freeValue;
    }

    public String getFreeType() {
        return FreeType;
    }

    public void setFreeType(String freeType) {
        FreeType = freeType;
    }

    public String getProductAccessoryType() {
        return ProductAccessoryType;
    }

    public void setProductAccessoryType(String productAccessoryType) {
        ProductAccessoryType = productAccessoryType;
    }

    public String getMiscName() {
        return MiscName;
    }

    public void setMiscName(String miscName) {
        MiscName = miscName;
    }

    /**
     * Returns the field itself rather than a copy, so changes made by the caller show up in this
     * object; it is null when the JSON had no "ProductAccessoryDtlListModel" key.
     */
    public List<ProductAccessoryDtlListModel> getProductAccessoryDtlListModels() {
        return productAccessoryDtlListModels;
    }

    /**
     * Returns the stored list as is, which is null until the setter has been called.
     */
    public ArrayList<ProductAccessoryDtlListModel> getProductAccessoryCustomiseList() {
        return productAccessoryCustomiseList;
    }

    public void setProductAccessoryCustomiseList(ArrayList<ProductAccessoryDtlListModel> productAccessoryCustomiseList) {
        this.productAccessoryCustomiseList = productAccessoryCustomiseList;
    }
}
