/*
 * Holds one specification detail row read from JSON. It also carries a price that never comes from
 * or goes to JSON.
 */
package com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ProductSpecificationDtlDEs {

    @JsonProperty("MiscID")
    public String MiscID;
    @JsonProperty("MiscName")
    public String MiscName;
    @JsonProperty("SpecificationID")
    public String SpecificationID;
    @JsonProperty("isSelected")
    public boolean isSelected;
    /**
     * Excluded from JSON by the annotation, so it starts at 0.0 and holds only what code sets.
     */
    @JsonIgnore
    public double price;
    /**
     * Boxed, so it is null when the JSON leaves it out.
     */
    @JsonProperty("SpecificationDtlID")
    public Integer specificationDtlID;
    @JsonProperty("Value")
    public String value;

    @JsonCreator
    public ProductSpecificationDtlDEs() {
    }
}
