/*
 * Carries one cart-line update as a Jackson-mapped JSON object: each public field is bound to the
 * exact PascalCase key in its @JsonProperty, and the nested AddOnDtlsList class models one add-on
 * row inside the AddOnDtlsList array. Jackson builds an instance through the no-argument
 * @JsonCreator constructor and then fills it by those keys. Code that builds a request does the
 * same, either with the setters or by assigning the public fields directly. Nothing is validated
 * or derived here: values go out exactly as they were set, and amounts such as Rate, LineDiscount
 * and FinalRowTotal travel as strings, not numbers.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UpdateCartModel {

    /**
     * Holds the add-on rows for this line and stays null until set. The field name ends in
     * ListList while the JSON key stays AddOnDtlsList, so renaming the field leaves the wire
     * format unchanged as long as the annotation is kept.
     */
    @JsonProperty("AddOnDtlsList")
    public List<AddOnDtlsList> addOnDtlsListList;

    @JsonProperty("DeliverHereFloorPlanID")
    public String DeliverHereFloorPlanID;
    @JsonProperty("DeliveryType")
    public String DeliveryType;
    @JsonProperty("ModifiersID")
    public String ModifiersID;
    @JsonProperty("FinalRowTotal")
    public String FinalRowTotal;
    @JsonProperty("SalesReserveID")
    public String SalesReserveID;
    @JsonProperty("CurrencySymbol")
    public String CurrencySymbol;
    @JsonProperty("IsSpecificationBased")
    public String IsSpecificationBased;
    @JsonProperty("XMLListAddOns")
    public String XMLListAddOns;
    /**
     * A primitive boolean cannot be null, so an object built without calling setModifier sends
     * false rather than leaving the flag out.
     */
    @JsonProperty("IsModifier")
    public boolean IsModifier;
    @JsonProperty("LineDiscount")
    public String LineDiscount;
    @JsonProperty("Rate")
    public String Rate;
    /**
     * Quantity is a primitive int here, while the add-on row stores its Quantity as a String. An
     * unset value reads as 0, never null.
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
    /**
     * dishTypeID has no getter or setter, so it is read and written only through the public field.
     * Its lower-case name does not matter on the wire, because the annotation fixes the key to
     * DishTypeID.
     */
    @JsonProperty("DishTypeID")
    public String dishTypeID;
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
     * Like dishTypeID, customerID is reached only through the public field, and the annotation
     * sends it as CustomerID.
     */
    @JsonProperty("CustomerID")
    public String customerID;
    /**
     * Stays null until setBaseObject or a direct assignment fills it. The same BaseObject key
     * appears in the other request models in this package, such as ValidateActiveOutlets and
     * VerifyOTP.
     */
    @JsonProperty("BaseObject")
    public BaseObject baseObject;

    public List<AddOnDtlsList> getAddOnDtlsListList() {
        return addOnDtlsListList;
    }

    public void setAddOnDtlsListList(List<AddOnDtlsList> addOnDtlsListList) {
        this.addOnDtlsListList = addOnDtlsListList;
    }

    /**
     * Marked as the creator, so Jackson instantiates through this empty constructor and then sets
     * properties by key. If constructors with arguments are ever added, keep a no-argument one, or
     * Jackson can no longer build the object without further annotations.
     */
    @JsonCreator
    public UpdateCartModel() {
    }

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

    public String getIsSpecificationBased() {
        return IsSpecificationBased;
    }

    public void setIsSpecificationBased(String isSpecificationBased) {
        IsSpecificationBased = isSpecificationBased;
    }

    public String getXMLListAddOns() {
        return XMLListAddOns;
    }

    public void setXMLListAddOns(String XMLListAddOns) {
        this.XMLListAddOns = XMLListAddOns;
    }

    /**
     * The accessor names follow the JavaBeans boolean pattern, isModifier and setModifier, rather
     * than the field's IsModifier spelling.
     */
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

    public BaseObject getBaseObject() {
        return baseObject;
    }

    public void setBaseObject(BaseObject baseObject) {
        this.baseObject = baseObject;
    }

    /**
     * One add-on row inside addOnDtlsListList, with types that differ from the outer line:
     * Quantity is a String here, Rate is a double, and Is_Free is a primitive boolean that
     * defaults to false. The class is static, so rows can be created without an outer
     * UpdateCartModel. It has package-private access, so only code in this package can name the
     * type.
     */
    static class AddOnDtlsList {

        @JsonProperty("Quantity")
        public String Quantity;
        @JsonProperty("Row_Total")
        public String Row_Total;
        @JsonProperty("Is_Free")
        public boolean Is_Free;
        @JsonProperty("Line_Discount")
        public String Line_Discount;
        /**
         * Because Rate is a double, a value such as 12.5 is written as a JSON number. The outer
         * Rate, by contrast, is sent as whatever string it holds.
         */
        @JsonProperty("Rate")
        public double Rate;
        @JsonProperty("PriceListID")
        public String PriceListID;
        @JsonProperty("ComponentID")
        public String ComponentID;
        @JsonProperty("CategoryID")
        public String CategoryID;

        /**
         * Empty creator for Jackson, as on the outer class; all fields start as null, false or
         * 0.0.
         */
        @JsonCreator
        public AddOnDtlsList() {
        }
    }
}
