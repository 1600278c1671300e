/*
 * Carries one cart line between the app and the server as JSON. Jackson creates it through the
 * empty constructor and fills the public fields by their @JsonProperty keys. Callers can also set
 * the fields directly or through the paired getters and setters, which only read and write those
 * same fields. The nested BaseObject supplies the shared creator and language context, and
 * addOnDtlsListList holds the structured add-ons. Nothing is checked or computed here, so each
 * value is sent exactly as it was set.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zensaren.marketplaceretail.model.AddOnDtlsList;

import java.util.List;

/**
 * Keys in incoming JSON that match no property here are skipped instead of failing the read, so
 * extra server fields do not break deserialisation of a cart line.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddToCartModel {


    @JsonProperty("DeliverHereFloorPlanID")
    public String DeliverHereFloorPlanID;

    @JsonProperty("DeliveryType")
    public String DeliveryType;

    @JsonProperty("ModifiersID")
    public String ModifiersID;

    /**
     * FinalRowTotal, LineDiscount and Rate are strings, so this class does no arithmetic, rounding
     * or currency formatting; whatever text a caller sets is what gets sent.
     */
    @JsonProperty("FinalRowTotal")
    public String FinalRowTotal;


    @JsonProperty("SalesReserveID")
    public String SalesReserveID;

    @JsonProperty("CurrencySymbol")
    public String CurrencySymbol;


    /**
     * IsSpecificationBased and IsModifier are primitive booleans, so they read as false when never
     * set or when the key is missing from incoming JSON, and they can never be null.
     */
    @JsonProperty("IsSpecificationBased")
    public boolean IsSpecificationBased;

    /**
     * XMLListAddOns is a plain string sent alongside the structured addOnDtlsListList; nothing in
     * this class keeps the two descriptions of add-ons in step.
     */
    @JsonProperty("XMLListAddOns")
    public String XMLListAddOns;

    @JsonProperty("IsModifier")
    public boolean IsModifier;

    @JsonProperty("LineDiscount")
    public String LineDiscount;

    @JsonProperty("Rate")
    public String Rate;

    /**
     * Quantity is a primitive int, so an unset quantity is 0 rather than null, and no range check
     * happens here: zero or negative values go out as given.
     */
    @JsonProperty("Quantity")
    public int Quantity;

    @JsonProperty("PriceListID")
    public String PriceListID;

    @JsonProperty("RestaurantMenuID")
    public String RestaurantMenuID;

    @JsonProperty("SpecificationID")
    public String SpecificationID;

    @JsonProperty("SpecificationSearch")
    public String SpecificationSearch;


    @JsonProperty("PriceUnitName")
    public String PriceUnitName;

    @JsonProperty("PriceUnitID")
    public String PriceUnitID;

    @JsonProperty("CategoryID")
    public String CategoryID;


    @JsonProperty("ProductName")
    public String ProductName;

    @JsonProperty("ProductID")
    public String ProductID;

    @JsonProperty("OrderDateTime")

    public String OrderDateTime;

    @JsonProperty("OutletID")

    public String OutletID;

    @JsonProperty("CartType")

    public String CartType;

    @JsonProperty("ApplicationRegistrationID")
    public String ApplicationRegistrationID;

    @JsonProperty("UpdateType")
    public String UpdateType;

    @JsonProperty("CartID")
    public String CartID;

    /**
     * The remaining fields have lower-case Java names, but their annotations still send
     * capitalised keys such as CustomerID and DishTypeID.
     */
    @JsonProperty("CustomerID")
    public String customerID;

    @JsonProperty("DishTypeID")
    public String dishTypeID;


    /**
     * Nested context object written under the BaseObject key; it stays null unless a caller sets
     * it, and is then sent as null.
     */
    @JsonProperty("BaseObject")
    public BaseObject baseObject;

    @JsonProperty("ProductType")
    public String productType;

    /**
     * The JSON key is AddOnDtlsList while the Java field and its accessors say addOnDtlsListList;
     * a null list stays null rather than becoming empty.
     */
    @JsonProperty("AddOnDtlsList")
    public List<AddOnDtlsList> addOnDtlsListList;

    public List<AddOnDtlsList> getAddOnDtlsListList() {
        return addOnDtlsListList;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * also show up in this model.
     */
    public void setAddOnDtlsListList(List<AddOnDtlsList> addOnDtlsListList) {
        this.addOnDtlsListList = addOnDtlsListList;
    }

    /**
     * Marks the empty constructor as the one Jackson uses to create instances before filling the
     * fields.
     */
    @JsonCreator
    public AddToCartModel() { }

    public String getDeliverHereFloorPlanID() {
        return DeliverHereFloorPlanID;
    }

    public void setDeliverHereFloorPlanID(String deliverHereFloorPlanID) {
        DeliverHereFloorPlanID = deliverHereFloorPlanID;
    }

    public String getDeliveryType() {
        return DeliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        DeliveryType = deliveryType;
    }

    public String getModifiersID() {
        return ModifiersID;
    }

    public void setModifiersID(String modifiersID) {
        ModifiersID = modifiersID;
    }

    public String getFinalRowTotal() {
        return FinalRowTotal;
    }

    public void setFinalRowTotal(String finalRowTotal) {
        FinalRowTotal = finalRowTotal;
    }

    public String getSalesReserveID() {
        return SalesReserveID;
    }

    public void setSalesReserveID(String salesReserveID) {
        SalesReserveID = salesReserveID;
    }

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        CurrencySymbol = currencySymbol;
    }

    public boolean isSpecificationBased() {
        return IsSpecificationBased;
    }

    /**
     * The boolean accessors use the is prefix for reading and drop the Is from the field name when
     * writing, so the setter is setSpecificationBased, not setIsSpecificationBased.
     */
    public void setSpecificationBased(boolean specificationBased) {
        IsSpecificationBased = specificationBased;
    }

    public String getXMLListAddOns() {
        return XMLListAddOns;
    }

    public void setXMLListAddOns(String XMLListAddOns) {
        this.XMLListAddOns = XMLListAddOns;
    }

    public boolean isModifier() {
        return IsModifier;
    }

    public void setModifier(boolean modifier) {
        IsModifier = modifier;
    }

    public String getLineDiscount() {
        return LineDiscount;
    }

    public void setLineDiscount(String lineDiscount) {
        LineDiscount = lineDiscount;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public String getPriceListID() {
        return PriceListID;
    }

    public void setPriceListID(String priceListID) {
        PriceListID = priceListID;
    }

    public String getRestaurantMenuID() {
        return RestaurantMenuID;
    }

    public void setRestaurantMenuID(String restaurantMenuID) {
        RestaurantMenuID = restaurantMenuID;
    }

    public String getSpecificationID() {
        return SpecificationID;
    }

    public void setSpecificationID(String specificationID) {
        SpecificationID = specificationID;
    }

    public String getSpecificationSearch() {
        return SpecificationSearch;
    }

    public void setSpecificationSearch(String specificationSearch) {
        SpecificationSearch = specificationSearch;
    }

    public String getPriceUnitName() {
        return PriceUnitName;
    }

    public void setPriceUnitName(String priceUnitName) {
        PriceUnitName = priceUnitName;
    }

    public String getPriceUnitID() {
        return PriceUnitID;
    }

    public void setPriceUnitID(String priceUnitID) {
        PriceUnitID = priceUnitID;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getOrderDateTime() {
        return OrderDateTime;
    }

    public void setOrderDateTime(String orderDateTime) {
        OrderDateTime = orderDateTime;
    }

    public String getOutletID() {
        return OutletID;
    }

    public void setOutletID(String outletID) {
        OutletID = outletID;
    }

    public String getCartType() {
        return CartType;
    }

    public void setCartType(String cartType) {
        CartType = cartType;
    }

    public String getApplicationRegistrationID() {
        return ApplicationRegistrationID;
    }

    public void setApplicationRegistrationID(String applicationRegistrationID) {
        ApplicationRegistrationID = applicationRegistrationID;
    }

    public String getUpdateType() {
        return UpdateType;
    }

    public void setUpdateType(String updateType) {
        UpdateType = updateType;
    }

    public String getCartID() {
        return CartID;
    }

    public void setCartID(String cartID) {
        CartID = cartID;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getDishTypeID() {
        return dishTypeID;
    }

    public void setDishTypeID(String dishTypeID) {
        this.dishTypeID = dishTypeID;
    }

    public BaseObject getBaseObject() {
        return baseObject;
    }

    public void setBaseObject(BaseObject baseObject) {
        this.baseObject = baseObject;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
