/*
 * Top-level response read from JSON: a status code, a message and a data block. The nested Data
 * class groups the three lists the response carries, which are specification groups, specification
 * combinations and accessory groups. Jackson builds both classes through their no-argument
 * constructors.
 */
package com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProductCutomisation {

    @JsonProperty("data")
    public Data data;
    @JsonProperty("message")
    public String message;
    /**
     * A primitive, so it reads as 0 when the "statuscode" key is missing.
     */
    @JsonProperty("statuscode")
    public int statusCode;

    @JsonCreator
    public ProductCutomisation() {
    }

    /**
     * Static, so Jackson can create it without an outer instance; each list is null when its key
     * is absent.
     */
    public static class Data {
        @JsonProperty("ProductSpecificationList")
        public List<ProductSpecificationList> productSpecificationList;
        @JsonProperty("ProductSpecificationCombinationList")
        public List<ProductSpecificationCombinationList> productSpecificationCombinationList ;
        @JsonProperty("ProductAccessoryList")
        public List<ProductAccessoryList> productAccessoryList = null;

        @JsonCreator
        public Data() {
        }
    }
}
