/*
 * Holds one cart line item, which Jackson parses from JSON and which Android passes between
 * components as a Parcelable. Jackson builds an empty instance and then fills the annotated fields
 * by their exact JSON keys, skipping keys it does not know. For parceling, writeToParcel flattens
 * every instance field in one fixed sequence, including the add-on list and a nested
 * MenuListModel. The Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. Amounts, rates and IDs stay as the text received, and booleans travel as single bytes.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Unknown keys in the incoming JSON are skipped rather than failing the parse, so extra keys added
 * to the payload later do not break this model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CartListModel implements Parcelable {
    /**
     * Android looks up this public static field by name to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Creator<CartListModel> CREATOR = new Creator<CartListModel>() {
        @Override
        public CartListModel createFromParcel(Parcel in) {
            return new CartListModel(in);
        }

        @Override
        public CartListModel[] newArray(int size) {
            return new CartListModel[size];
        }
    };
    @JsonProperty("DeliverHereFloorPlanID")
    String DeliverHereFloorPlanID;
    @JsonProperty("DeliveryType")
    String DeliveryType;
    @JsonProperty("ModifiersID")
    String ModifiersID;
    /**
     * FinalRowTotal, LineDiscount and Rate are kept as the text received. Nothing in this class
     * parses or adds them, so code converting them to numbers has to cope with null or malformed
     * text itself.
     */
    @JsonProperty("FinalRowTotal")
    String FinalRowTotal;
    @JsonProperty("SalesReserveID")
    String SalesReserveID;
    @JsonProperty("CurrencySymbol")
    String CurrencySymbol;
    @JsonProperty("IsSpecificationBased")
    boolean IsSpecificationBased;
    @JsonProperty("IsModifier")
    boolean IsModifier;
    @JsonProperty("LineDiscount")
    String LineDiscount;
    @JsonProperty("Rate")
    String Rate;
    /**
     * Quantity is a primitive int, so a missing key leaves it at 0 rather than null. It is
     * parceled with writeInt and readInt, not as a string.
     */
    @JsonProperty("Quantity")
    int Quantity;
    @JsonProperty("PriceListID")
    String PriceListID;
    @JsonProperty("RestaurantMenuID")
    String RestaurantMenuID;
    @JsonProperty("ImageSpecificationCombinationID")
    String ImageSpecificationCombinationID;
    @JsonProperty("PriceSpecificationCombinationID")
    String PriceSpecificationCombinationID;
    @JsonProperty("SpecificationID")
    String SpecificationID;
    @JsonProperty("SpecificationSearch")
    String SpecificationSearch;
    @JsonProperty("PriceUnitName")
    String PriceUnitName;
    @JsonProperty("PriceUnitID")
    String PriceUnitID;
    @JsonProperty("ParentID")
    String ParentID;
    @JsonProperty("ProductType")
    String ProductType;
    @JsonProperty("CategoryID")
    String CategoryID;
    @JsonProperty("ProductName")
    String ProductName;
    @JsonProperty("ProductID")
    String ProductID;
    @JsonProperty("IsNonVeg")
    boolean IsNonVeg;
    @JsonProperty("OrderDateTime")
    String OrderDateTime;
    @JsonProperty("OutletID")
    String OutletID;
    @JsonProperty("CartType")
    String CartType;
    @JsonProperty("CustomerID")
    String CustomerID;
    @JsonProperty("ApplicationRegistrationID")
    String ApplicationRegistrationID;
    @JsonProperty("UpdateType")
    String UpdateType;
    @JsonProperty("CartID")
    String CartID;
    @JsonProperty("OutletName")
    String OutletName;
    /**
     * The JSON key AddOnDtlsList differs from the field name ListAddOns. Because unknown keys are
     * ignored, changing the annotation string alone would silently leave the add-ons null instead
     * of raising an error.
     */
    @JsonProperty("AddOnDtlsList")
    List<AddOnDtlsList> ListAddOns;
    /**
     * The lower-case field modifiers is bound to the capitalised key Modifiers and holds text. It
     * is separate from ModifiersID above and from the IsModifier and IsCartModifier flags.
     */
    @JsonProperty("Modifiers")
    String modifiers;
    /**
     * IsCartModifier is an int, not a boolean, and passes through the parcel with writeInt and
     * readInt, so whatever integer the JSON supplies is kept unchanged.
     */
    @JsonProperty("IsCartModifier")
    int IsCartModifier;
    @JsonProperty("DeliveryTime")
    String DeliveryTime;
    @JsonProperty("ValidDeliverable")
    boolean ValidDeliverable;

    /**
     * menuListModel has no JSON mapping, and within this class only the Parcel constructor assigns
     * it, so after JSON parsing it stays null.
     */
    MenuListModel menuListModel;


    /**
     * Jackson creates an empty instance through this constructor and then sets the annotated
     * fields. Fields whose keys are absent keep their Java defaults of null, 0 or false.
     */
    @JsonCreator
    public CartListModel() {
    }

    /**
     * A Parcel carries no field names, only values in sequence. Adding, removing or reordering a
     * field on only one side shifts every later value into the wrong field, or mismatches a string
     * with an int or byte read.
     */
    protected CartListModel(Parcel in) {
        DeliverHereFloorPlanID = in.readString();
        DeliveryType = in.readString();
        ModifiersID = in.readString();
        FinalRowTotal = in.readString();
        SalesReserveID = in.readString();
        CurrencySymbol = in.readString();
        // Each boolean is stored as one byte, and any non-zero byte reads back as true, matching
        // the 1 or 0 that writeToParcel writes.
        IsSpecificationBased = in.readByte() != 0;
        IsModifier = in.readByte() != 0;
        LineDiscount = in.readString();
        Rate = in.readString();
        Quantity = in.readInt();
        PriceListID = in.readString();
        RestaurantMenuID = in.readString();
        ImageSpecificationCombinationID = in.readString();
        PriceSpecificationCombinationID = in.readString();
        SpecificationID = in.readString();
        SpecificationSearch = in.readString();
        PriceUnitName = in.readString();
        PriceUnitID = in.readString();
        ParentID = in.readString();
        ProductType = in.readString();
        CategoryID = in.readString();
        ProductName = in.readString();
        ProductID = in.readString();
        IsNonVeg = in.readByte() != 0;
        OrderDateTime = in.readString();
        OutletID = in.readString();
        CartType = in.readString();
        CustomerID = in.readString();
        ApplicationRegistrationID = in.readString();
        UpdateType = in.readString();
        // OutletName, IsCartModifier, modifiers and CartID come here in a different order from
        // their field declarations. This sequence, not the declaration order, is what has to match
        // writeToParcel.
        OutletName = in.readString();
        IsCartModifier = in.readInt();
        modifiers = in.readString();
        CartID = in.readString();
        DeliveryTime = in.readString();
        // read in the same order as writeToParcel writes
        ListAddOns = new ArrayList<>();
        // Passing the AddOnDtlsList class loader lets the parcel locate that class when it
        // rebuilds each stored element.
        in.readList(ListAddOns, AddOnDtlsList.class.getClassLoader());
        ValidDeliverable = in.readByte() != 0;
        // A null menuListModel written by writeParcelable reads back as null here, so this field
        // may still be null after unparceling.
        menuListModel = in.readParcelable(MenuListModel.class.getClassLoader());
    }

    public String getDeliveryTime() {
        return DeliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        DeliveryTime = deliveryTime;
    }

    public boolean isValidDeliverable() {
        return ValidDeliverable;
    }

    public void setValidDeliverable(boolean validDeliverable) {
        ValidDeliverable = validDeliverable;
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

    public String getImageSpecificationCombinationID() {
        return ImageSpecificationCombinationID;
    }

    public void setImageSpecificationCombinationID(String imageSpecificationCombinationID) {
        ImageSpecificationCombinationID = imageSpecificationCombinationID;
    }

    public String getPriceSpecificationCombinationID() {
        return PriceSpecificationCombinationID;
    }

    public void setPriceSpecificationCombinationID(String priceSpecificationCombinationID) {
        PriceSpecificationCombinationID = priceSpecificationCombinationID;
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

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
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

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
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

    public String getOutletName() {
        return OutletName;
    }

    public void setOutletName(String outletName) {
        OutletName = outletName;
    }

    /**
     * Returns the stored list reference itself, not a copy, so a caller that adds or removes
     * add-ons changes this item directly.
     */
    public List<AddOnDtlsList> getListAddOns() {
        return ListAddOns;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show up in this item.
     */
    public void setListAddOns(List<AddOnDtlsList> listAddOns) {
        ListAddOns = listAddOns;
    }

    public boolean isSpecificationBased() {
        return IsSpecificationBased;
    }

    public void setSpecificationBased(boolean specificationBased) {
        IsSpecificationBased = specificationBased;
    }

    public boolean isNonVeg() {
        return IsNonVeg;
    }

    public void setNonVeg(boolean nonVeg) {
        IsNonVeg = nonVeg;
    }

    public String getModifiers() {
        return modifiers;
    }

    public int getIsCartModifier() {
        return IsCartModifier;
    }

    public void setIsCartModifier(int isCartModifier) {
        IsCartModifier = isCartModifier;
    }

    public void setModifiers(String modifiers) {
        this.modifiers = modifiers;
    }

    /**
     * Returning 0 declares that the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DeliverHereFloorPlanID);
        dest.writeString(DeliveryType);
        dest.writeString(ModifiersID);
        dest.writeString(FinalRowTotal);
        dest.writeString(SalesReserveID);
        dest.writeString(CurrencySymbol);
        dest.writeByte((byte) (IsSpecificationBased ? 1 : 0));
        dest.writeByte((byte) (IsModifier ? 1 : 0));
        dest.writeString(LineDiscount);
        dest.writeString(Rate);
        dest.writeInt(Quantity);
        dest.writeString(PriceListID);
        dest.writeString(RestaurantMenuID);
        dest.writeString(ImageSpecificationCombinationID);
        dest.writeString(PriceSpecificationCombinationID);
        dest.writeString(SpecificationID);
        dest.writeString(SpecificationSearch);
        dest.writeString(PriceUnitName);
        dest.writeString(PriceUnitID);
        dest.writeString(ParentID);
        dest.writeString(ProductType);
        dest.writeString(CategoryID);
        dest.writeString(ProductName);
        dest.writeString(ProductID);
        dest.writeByte((byte) (IsNonVeg ? 1 : 0));
        dest.writeString(OrderDateTime);
        dest.writeString(OutletID);
        dest.writeString(CartType);
        dest.writeString(CustomerID);
        dest.writeString(ApplicationRegistrationID);
        dest.writeString(UpdateType);
        dest.writeString(OutletName);
        dest.writeInt(IsCartModifier);
        dest.writeString(modifiers);
        dest.writeString(CartID);
        dest.writeString(DeliveryTime);
        // writeList records the element count and then each element, and a null list is recorded
        // as a marker that the reader turns into an empty list.
        dest.writeList(ListAddOns);
        dest.writeByte((byte) (ValidDeliverable ? 1 : 0));
        // The flag is passed on to menuListModel's own writeToParcel.
        dest.writeParcelable(menuListModel, PARCELABLE_WRITE_RETURN_VALUE);
    }
}
