/*
 * Holds one specification group read from JSON, with its nested detail rows, and skips unknown
 * keys.
 */
package com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductSpecificationList {

    @JsonProperty("MiscID")
    public String MiscID;
    @JsonProperty("MiscName")
    public String MiscName;
    @JsonProperty("SpecificationDtlID")
    public String SpecificationDtlID;
    @JsonProperty("SpecificationID")
    public String SpecificationID;
    @JsonProperty("Value")
    public String Value;
    /**
     * Stays null when the "ProductSpecificationDtlDEs" key is missing.
     */
    @JsonProperty("ProductSpecificationDtlDEs")
    public List<ProductSpecificationDtlDEs> productSpecificationList = null;
    /**
     * Excluded from JSON, so it starts false on every read and holds only a value set by code.
     */
    @JsonIgnore
    public boolean isSelected=false;

    @JsonCreator
    public ProductSpecificationList() {
    }
}
