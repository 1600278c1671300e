/*
 * Groups the product specification and accessory lists, parsed from JSON under the keys
 * ProductSpecificationList and ProductAccessoryList, while skipping unknown keys.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomisationListModel {
    @JsonProperty("ProductSpecificationList")
    ArrayList<ProductSpecificationListModel> productSpecificationListModels;
    @JsonProperty("ProductAccessoryList")
    ArrayList<ProductAccessoryListModel> productAccessoryListModel;

    @JsonCreator
    public CustomisationListModel() {
    }

}
