/*
 * Holds one accessory line for a product decoded from JSON by Jackson: name, quantity, price,
 * image path, component, category, unit and price-list identifiers, plus two flags. Quantity and
 * Price are kept as text, so any total needs parsing first. Unknown keys are ignored. Because the
 * class is Serializable, every field here must stay serializable.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductAccessoryDtlListModel  implements Serializable {

    @JsonProperty("AccessoryName")
    String AccessoryName;

    @JsonProperty("Quantity")
    String Quantity;

    @JsonProperty("ComponentID")
    String ComponentID;

    @JsonProperty("Price")
    String Price;

    @JsonProperty("ImagePath")
    String ImagePath;

    @JsonProperty("CategoryID")
    String CategoryID;

    @JsonProperty("UnitID")
    String UnitID;

    @JsonProperty("PriceListID")
    String PriceListID;

    /**
     * Primitive boolean, so a response missing this key leaves it false. The annotation's spelling
     * must match the key exactly for the value to bind.
     */
    @JsonProperty("isMandetoryChargeble")
    boolean isMandetoryChargeble;

    /**
     * Also bound from JSON, so the selection state can arrive preset in the response before
     * setSelected changes it.
     */
    @JsonProperty("isSelected")
    boolean isSelected;


    /**
     * Jackson instantiates through this no-argument constructor, then fills the fields from their
     * annotated keys.
     */
    public @JsonCreator
    ProductAccessoryDtlListModel() {
    }

    public String getQuantity() {
        // Returned as received text, for example "2", or null if the key was absent.
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }


    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getPriceListID() {
        return PriceListID;
    }

    public void setPriceListID(String priceListID) {
        PriceListID = priceListID;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getAccessoryName() {
        return AccessoryName;
    }

    public void setAccessoryName(String accessoryName) {
        AccessoryName = accessoryName;
    }

    public String getComponentID() {
        return ComponentID;
    }

    public void setComponentID(String componentID) {
        ComponentID = componentID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isMandetoryChargeble() {
        return isMandetoryChargeble;
    }

    public void setMandetoryChargeble(boolean mandetoryChargeble) {
        isMandetoryChargeble = mandetoryChargeble;
    }
}
