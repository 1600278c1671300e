/*
 * Holds one specification combination read from JSON, with its combination ID, an integer price, a
 * price list and a product ID.
 */
package com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ProductSpecificationCombinationList {

    @JsonProperty("CombinationSpecificationID")
    public int combinationSpecificationID;
    @JsonProperty("Price")
    public int price;
    @JsonProperty("PriceListID")
    public String priceListID;
    @JsonProperty("ProductID")
    public String productID;
    /**
     * Private with no getter, so Jackson fills it through the annotation but no other class can
     * read it.
     */
    @JsonProperty("ProductSpecificationCombinationID")
    private int productSpecificationCombinationID;

    @JsonCreator
    public ProductSpecificationCombinationList() {
    }
}
