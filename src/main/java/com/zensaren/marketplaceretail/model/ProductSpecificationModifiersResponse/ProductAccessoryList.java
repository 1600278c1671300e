/*
 * Holds one accessory group read from JSON, with its free-item settings, minimum and maximum
 * limits as strings, a display name and type, and the nested accessory details. Jackson fills the
 * public fields directly.
 */
package com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProductAccessoryList {

    @JsonProperty("FreeType")
    public String freeType;
    @JsonProperty("FreeValue")
    public String freeValue;
    @JsonProperty("MaximumValue")
    public String maximumValue;
    @JsonProperty("MinimumValue")
    public String minimumValue;
    @JsonProperty("MiscName")
    public String miscName;
    @JsonProperty("ProductAccessoryType")
    public String productAccessoryType;
    /**
     * Stays null when the JSON has no "ProductAccessoryDtlList" key, so callers must check it
     * before looping over it.
     */
    @JsonProperty("ProductAccessoryDtlList")
    public List<ProductAccessoryDtlList> productAccessoryDtlList = null;

    @JsonCreator
    public ProductAccessoryList() {
    }
}
