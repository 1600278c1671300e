/*
 * Holds one menu product entry with its pricing, dish details, outlet and cart state. Jackson
 * fills it from JSON whose keys match the @JsonProperty names, and Android components pass it
 * between them as a Parcelable. On the JSON path, Jackson calls the no-argument constructor and
 * then assigns the annotated public fields. On the Parcel path, writeToParcel runs on the sender,
 * then CREATOR.createFromParcel calls the Parcel constructor on the receiver. The Parcel
 * constructor and writeToParcel share one fixed field order, so a field added to one must be added
 * at the same position in the other.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys with no matching property are skipped instead of failing deserialization. Fields
 * absent from the JSON keep their Java defaults: null for the strings, false for the booleans and
 * 0 for CartQuantity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class MenuListModel implements Parcelable {


    /**
     * Android finds this static CREATOR field by name when unparcelling, so it must stay public
     * static final. createFromParcel delegates to the Parcel constructor, and newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<MenuListModel> CREATOR = new Creator<MenuListModel>() {
        @Override
        public MenuListModel createFromParcel(Parcel parcel) {
            return new MenuListModel(parcel);
        }

        @Override
        public MenuListModel[] newArray(int size) {
            return new MenuListModel[size];
        }
    };
    /**
     * IsSpecificationBased is declared first but is parceled as the third boolean, after IsNonVeg
     * and IsModifierBased. The parcel order, not the declaration order, is what must match between
     * reader and writer.
     */
    @JsonProperty("IsSpecificationBased")
    public boolean IsSpecificationBased;
    @JsonProperty("RestaurantMenuID")
    public String RestaurantMenuID;
    @JsonProperty("CategoryID")
    public String CategoryID;
    @JsonProperty("ProductImagePath")
    public String ProductImagePath;
    @JsonProperty("CurrencySymbol")
    public String CurrencySymbol;
    @JsonProperty("PriceUnitID")
    public String PriceUnitID;
    @JsonProperty("Price")
    public String Price;
    @JsonProperty("PriceListID")
    public String PriceListID;
    @JsonProperty("ProductName")
    public String ProductName;
    @JsonProperty("ProductID")
    public String ProductID;
    @JsonProperty("Product_Specification_Combination_ID")
    public String Product_Specification_Combination_ID;
    @JsonProperty("DishType")
    public String DishType;
    @JsonProperty("DishTypeName")
    public String DishTypeName;
    @JsonProperty("PreparationTime")
    public String PreparationTime;
    @JsonProperty("Ingredients")
    public String Ingredients;
    @JsonProperty("Recipe")
    public String Recipe;
    @JsonProperty("Food_Allergy_Content")
    public String Food_Allergy_Content;
    @JsonProperty("Description")
    public String Description;
    @JsonProperty("CustomPrice")
    public String CustomPrice;
    @JsonProperty("IsNonVeg")
    public boolean IsNonVeg;
    @JsonProperty("IsModifierBased")
    public boolean IsModifierBased;
    @JsonProperty("ProductOutletID")
    public String ProductOutletID;
    /**
     * The JSON key OutletName is mapped onto the lowercase-initial field outletName. The
     * annotation, not the field name, decides which key is read.
     */
    @JsonProperty("OutletName")
    public String outletName;
    @JsonProperty("ProductTempQuant")
    public String ProductTempQuant;
    /**
     * CartQuantity is the only int among the fields and is parceled with writeInt and readInt.
     * When the JSON lacks the key, it stays 0.
     */
    @JsonProperty("CartQuantity")
    public int CartQuantity;
    @JsonProperty("ProductCount")
    public String ProductCount;
    @JsonProperty("CartID")
    public String CartID;
    @JsonProperty("ModifiersID")
    public String ModifiersID;

    /**
     * Jackson calls this constructor before assigning fields. Nothing is initialised here, so
     * every String starts as null and every boolean as false.
     */
    @JsonCreator
    public MenuListModel() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them: 18 strings, 3 booleans
     * stored as bytes, 3 strings, one int and 3 strings. A Parcel holds no field names, so
     * reordering or dropping one read shifts every later value into the wrong field.
     */
    protected MenuListModel(Parcel parcel) {
        RestaurantMenuID = parcel.readString();
        CategoryID = parcel.readString();
        ProductImagePath = parcel.readString();
        CurrencySymbol = parcel.readString();
        PriceUnitID = parcel.readString();
        Price = parcel.readString();
        PriceListID = parcel.readString();
        ProductName = parcel.readString();
        ProductID = parcel.readString();
        Product_Specification_Combination_ID = parcel.readString();
        DishType = parcel.readString();
        DishTypeName = parcel.readString();
        PreparationTime = parcel.readString();
        Ingredients = parcel.readString();
        Recipe = parcel.readString();
        Food_Allergy_Content = parcel.readString();
        Description = parcel.readString();
        CustomPrice = parcel.readString();
        // Each boolean is rebuilt from its byte, which was written as 1 for true and 0 for false.
        // So readByte() != 0 turns 1 back into true and 0 into false.
        IsNonVeg = parcel.readByte() != 0;
        IsModifierBased = parcel.readByte() != 0;
        IsSpecificationBased = parcel.readByte() != 0;

        ProductOutletID = parcel.readString();
        outletName = parcel.readString();
        ProductTempQuant = parcel.readString();
        CartQuantity = parcel.readInt();
        ProductCount = parcel.readString();
        CartID = parcel.readString();
        ModifiersID = parcel.readString();

    }

    /**
     * Returns 0 because none of the parceled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parceled fields in the same order the Parcel constructor reads them; the flags
     * argument is not used. Parcel.writeString accepts null and readString returns it as null, so
     * unset strings survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(RestaurantMenuID);
        parcel.writeString(CategoryID);
        parcel.writeString(ProductImagePath);
        parcel.writeString(CurrencySymbol);
        parcel.writeString(PriceUnitID);
        parcel.writeString(Price);
        parcel.writeString(PriceListID);
        parcel.writeString(ProductName);
        parcel.writeString(ProductID);
        parcel.writeString(Product_Specification_Combination_ID);
        parcel.writeString(DishType);
        parcel.writeString(DishTypeName);
        parcel.writeString(PreparationTime);
        parcel.writeString(Ingredients);
        parcel.writeString(Recipe);
        parcel.writeString(Food_Allergy_Content);
        parcel.writeString(Description);
        parcel.writeString(CustomPrice);
        // Booleans travel as single bytes. For example, IsNonVeg true writes (byte) 1, which the
        // reader maps back to true because 1 != 0.
        parcel.writeByte((byte) (IsNonVeg ? 1 : 0));
        parcel.writeByte((byte) (IsModifierBased ? 1 : 0));
        parcel.writeByte((byte) (IsSpecificationBased ? 1 : 0));
        parcel.writeString(ProductOutletID);
        parcel.writeString(outletName);
        parcel.writeString(ProductTempQuant);
        // The int sits between ProductTempQuant and ProductCount here, matching the position of
        // readInt in the Parcel constructor.
        parcel.writeInt(CartQuantity);
        parcel.writeString(ProductCount);
        parcel.writeString(CartID);
        parcel.writeString(ModifiersID);
    }

    /**
     * The accessors below only read or assign the public fields and do no conversion. Price,
     * CustomPrice and ProductCount stay exactly the strings given.
     */
    public String getRestaurantMenuID() {
        return RestaurantMenuID;
    }

    public void setRestaurantMenuID(String restaurantMenuID) {
        RestaurantMenuID = restaurantMenuID;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getProductImagePath() {
        return ProductImagePath;
    }

    public void setProductImagePath(String productImagePath) {
        ProductImagePath = productImagePath;
    }

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        CurrencySymbol = currencySymbol;
    }

    public String getPriceUnitID() {
        return PriceUnitID;
    }

    public void setPriceUnitID(String priceUnitID) {
        PriceUnitID = priceUnitID;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getPriceListID() {
        return PriceListID;
    }

    public void setPriceListID(String priceListID) {
        PriceListID = priceListID;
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

    public String getProduct_Specification_Combination_ID() {
        return Product_Specification_Combination_ID;
    }

    public void setProduct_Specification_Combination_ID(String product_Specification_Combination_ID) {
        Product_Specification_Combination_ID = product_Specification_Combination_ID;
    }

    public String getDishType() {
        return DishType;
    }

    public void setDishType(String dishType) {
        DishType = dishType;
    }

    public String getDishTypeName() {
        return DishTypeName;
    }

    public void setDishTypeName(String dishTypeName) {
        DishTypeName = dishTypeName;
    }

    public String getPreparationTime() {
        return PreparationTime;
    }

    public void setPreparationTime(String preparationTime) {
        PreparationTime = preparationTime;
    }

    public String getIngredients() {
        return Ingredients;
    }

    public void setIngredients(String ingredients) {
        Ingredients = ingredients;
    }

    public String getRecipe() {
        return Recipe;
    }

    public void setRecipe(String recipe) {
        Recipe = recipe;
    }

    public String getFood_Allergy_Content() {
        return Food_Allergy_Content;
    }

    public void setFood_Allergy_Content(String food_Allergy_Content) {
        Food_Allergy_Content = food_Allergy_Content;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCustomPrice() {
        return CustomPrice;
    }

    public void setCustomPrice(String customPrice) {
        CustomPrice = customPrice;
    }

    /**
     * isNonVeg and setNonVeg drop the Is prefix but read and write the IsNonVeg field; the same
     * pattern holds for the modifier and specification flags.
     */
    public boolean isNonVeg() {
        return IsNonVeg;
    }

    public void setNonVeg(boolean nonVeg) {
        IsNonVeg = nonVeg;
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

    public String getProductOutletID() {
        return ProductOutletID;
    }

    public void setProductOutletID(String productOutletID) {
        ProductOutletID = productOutletID;
    }

    public String getProductTempQuant() {
        return ProductTempQuant;
    }

    public void setProductTempQuant(String productTempQuant) {
        ProductTempQuant = productTempQuant;
    }

    /**
     * CartQuantity is an int, while ProductTempQuant and ProductCount are strings. setCartQuantity
     * stores any int, including zero or negatives, without checking.
     */
    public int getCartQuantity() {
        return CartQuantity;
    }

    public void setCartQuantity(int cartQuantity) {
        CartQuantity = cartQuantity;
    }

    public String getProductCount() {
        return ProductCount;
    }

    public void setProductCount(String productCount) {
        ProductCount = productCount;
    }

    public String getCartID() {
        return CartID;
    }

    public void setCartID(String cartID) {
        CartID = cartID;
    }
}
