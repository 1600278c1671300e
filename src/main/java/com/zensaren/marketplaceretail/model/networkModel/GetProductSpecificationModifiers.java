/*
 * Jackson payload asking for a product's specifications or modifiers: two boolean flags select
 * which kind, and the other fields name the product, price list and sales type, with the shared
 * BaseObject nested under "BaseObject". Values are set either through the six-argument constructor
 * or through the getter and setter pairs, and both routes read and write the same public fields.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetProductSpecificationModifiers {
    /**
     * Both flags are primitives, so an instance made with the no-argument constructor holds false
     * for each until it is set.
     */
    @JsonProperty("IsModifierBased")
    public boolean IsModifierBased;
    @JsonProperty("IsSpecificationBased")
    public boolean IsSpecificationBased;
    @JsonProperty("PriceListID")
    public String PriceListID;
    @JsonProperty("ProductID")
    public String ProductID;
    @JsonProperty("SalesTypeValue")
    public String SalesTypeValue;
    @JsonProperty("BaseObject")
    public BaseObject baseObject;

    public GetProductSpecificationModifiers(boolean isModifierBased, boolean isSpecificationBased, String priceListID, String productID, String salesTypeValue, BaseObject baseObject) {
        IsModifierBased = isModifierBased;
        IsSpecificationBased = isSpecificationBased;
        PriceListID = priceListID;
        ProductID = productID;
        SalesTypeValue = salesTypeValue;
        this.baseObject = baseObject;
    }

    /**
     * Leaves every reference field null and both flags false; the setters fill it in afterwards.
     */
    public GetProductSpecificationModifiers() {
    }

    public boolean isModifierBased() {
        return IsModifierBased;
    }

    public void setModifierBased(boolean modifierBased) {
        IsModifierBased = modifierBased;
    }

    public boolean isSpecificationBased() {
        return IsSpecificationBased;
    }

    public void setSpecificationBased(boolean specificationBased) {
        IsSpecificationBased = specificationBased;
    }

    public String getPriceListID() {
        return PriceListID;
    }

    public void setPriceListID(String priceListID) {
        PriceListID = priceListID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getSalesTypeValue() {
        return SalesTypeValue;
    }

    public void setSalesTypeValue(String salesTypeValue) {
        SalesTypeValue = salesTypeValue;
    }

    public BaseObject getBaseObject() {
        return baseObject;
    }

    public void setBaseObject(BaseObject baseObject) {
        this.baseObject = baseObject;
    }
}
