/*
 * Carries one dish-type entry that can be built three ways: by Jackson through the no-argument
 * constructor and annotated fields, by hand from an org.json JSONObject, or from an Android
 * Parcel. All six values, including the numeric-looking Dish_Sr_No and Product_Count, are held as
 * strings, and writeToParcel and the Parcel constructor move them in one fixed order.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keys not bound to a field are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DishTypeListModel implements Parcelable {

    @JsonProperty("DishTypeImagePath")
    String DishTypeImagePath;
    @JsonProperty("DishTypeName")
    String DishTypeName;
    @JsonProperty("DishType")
    String DishType;
    @JsonProperty("MenuID")
    String MenuID;
    @JsonProperty("Dish_Sr_No")
    String Dish_Sr_No;
    @JsonProperty("Product_Count")
    String Product_Count;

    @JsonCreator
    public DishTypeListModel() {

    }

    /**
     * getString throws JSONException when a key is absent, so one missing key aborts the whole
     * object; a non-string value is turned into text, so a JSON 4 becomes "4".
     */
    public DishTypeListModel(JSONObject jsonObject) throws JSONException {
        DishTypeImagePath = jsonObject.getString("DishTypeImagePath");
        DishTypeName = jsonObject.getString("DishTypeName");
        DishType = jsonObject.getString("DishType");
        MenuID = jsonObject.getString("MenuID");
        Dish_Sr_No = jsonObject.getString("Dish_Sr_No");
        Product_Count = jsonObject.getString("Product_Count");
    }

    public String getDishTypeImagePath() {
        return DishTypeImagePath;
    }

    public void setDishTypeImagePath(String dishTypeImagePath) {
        DishTypeImagePath = dishTypeImagePath;
    }

    public String getDishTypeName() {
        return DishTypeName;
    }

    public void setDishTypeName(String dishTypeName) {
        DishTypeName = dishTypeName;
    }

    public String getDishType() {
        return DishType;
    }

    public void setDishType(String dishType) {
        DishType = dishType;
    }

    public String getMenuID() {
        return MenuID;
    }

    public void setMenuID(String menuID) {
        MenuID = menuID;
    }

    /**
     * Reads must follow the exact order writeToParcel uses; swapping the first two reads would put
     * the name into the image path.
     */
    protected DishTypeListModel(Parcel in) {
        DishTypeImagePath = in.readString();
        DishTypeName = in.readString();
        DishType = in.readString();
        MenuID = in.readString();
        Dish_Sr_No = in.readString();
        Product_Count = in.readString();
    }

    /**
     * Android calls this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<DishTypeListModel> CREATOR = new Creator<DishTypeListModel>() {
        @Override
        public DishTypeListModel createFromParcel(Parcel in) {
            return new DishTypeListModel(in);
        }

        @Override
        public DishTypeListModel[] newArray(int size) {
            return new DishTypeListModel[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DishTypeImagePath);
        dest.writeString(DishTypeName);
        dest.writeString(DishType);
        dest.writeString(MenuID);
        dest.writeString(Dish_Sr_No);
        dest.writeString(Product_Count);
    }

    /**
     * Returns the raw string; callers that need a number must parse it.
     */
    public String getDish_Sr_No() {
        return Dish_Sr_No;
    }

    public void setDish_Sr_No(String dish_Sr_No) {
        Dish_Sr_No = dish_Sr_No;
    }

    public String getProduct_Count() {
        return Product_Count;
    }

    public void setProduct_Count(String product_Count) {
        Product_Count = product_Count;
    }
}
