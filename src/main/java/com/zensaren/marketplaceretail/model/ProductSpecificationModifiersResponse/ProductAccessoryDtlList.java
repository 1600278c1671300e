/*
 * Holds one accessory detail read from JSON into public fields, including its name, IDs, image
 * path, price, quantity, unit and flags. Because the class is not marked to ignore unknown keys, a
 * payload with an extra property makes the read fail unless the mapper is set to allow it.
 */
package com.zensaren.marketplaceretail.model.ProductSpecificationModifiersResponse;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ProductAccessoryDtlList {

    @JsonProperty("AccessoryName")
    public String accessoryName;
    @JsonProperty("CategoryID")
    public String categoryID;
    @JsonProperty("ComponentID")
    public String componentID;
    @JsonProperty("ImagePath")
    public String imagePath;
    /**
     * Boxed, so it stays null when the key is missing, unlike isSelected below, which defaults to
     * false.
     */
    @JsonProperty("IsMandatoryChargeable")
    public Boolean isMandatoryChargeable;
    @JsonProperty("isSelected")
    public boolean isSelected;
    /**
     * Price and quantity are boxed doubles and are null when the JSON leaves them out.
     */
    @JsonProperty("Price")
    public Double price;
    @JsonProperty("PriceListID")
    public String priceListID;
    @JsonProperty("Quantity")
    public Double quantity;
    @JsonProperty("UnitID")
    public String unitID;

    @JsonCreator
    public ProductAccessoryDtlList() {
    }
}
