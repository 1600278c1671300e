/*
 * Holds one dish type as Jackson maps it to and from JSON, plus screen-side state that never
 * enters the JSON. The ten JSON keys are bound through annotated private fields and matching
 * getters and setters. The adapter and the two MenuListModel lists are public fields marked
 * ignored. Callers fill menuListModels and displayMenuListModels themselves; nothing in the class
 * links them to each other or to the adapter.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zensaren.marketplaceretail.adapters.MenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Null String and Object fields are left out of written JSON, but the two int fields are always
 * written, as 0 when never set; keys come out in the listed order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ConsumptionTime",
        "PreparationTime",
        "BaseObject",
        "SalesTypeValue",
        "DishTypeImagePath",
        "DishTypeName",
        "DishType",
        "MenuID",
        "Dish_Sr_No",
        "Product_Count"
})
public class DishType {

    @JsonProperty("ConsumptionTime")
    private String consumptionTime;
    @JsonProperty("PreparationTime")
    private String preparationTime;
    // Typed as Object, so Jackson fills it with whatever shape the JSON holds, such as a map for
    // an object, a list for an array, or a plain string or number.
    @JsonProperty("BaseObject")
    private Object baseObject;
    @JsonProperty("SalesTypeValue")
    private Object salesTypeValue;
    @JsonProperty("DishTypeImagePath")
    private String dishTypeImagePath;
    @JsonProperty("DishTypeName")
    private String dishTypeName;
    @JsonProperty("DishType")
    private String dishType;
    @JsonProperty("MenuID")
    private String menuID;
    // A missing key leaves the int at 0 rather than null.
    @JsonProperty("Dish_Sr_No")
    private int dishSrNo;
    @JsonProperty("Product_Count")
    private int productCount;

    // Ignored by Jackson, so it is neither read nor written; it stays null until setMenuAdapter or
    // a direct assignment sets it.
    @JsonIgnore
    public MenuAdapter menuAdapter;
    // Both lists start empty, so callers can add to them at once without a null check.
    @JsonIgnore
    public List<MenuListModel> menuListModels = new ArrayList<>();
    @JsonIgnore
    public List<MenuListModel> displayMenuListModels = new ArrayList<>();

    @JsonProperty("ConsumptionTime")
    public String getConsumptionTime() {
        return consumptionTime;
    }

    @JsonProperty("ConsumptionTime")
    public void setConsumptionTime(String consumptionTime) {
        this.consumptionTime = consumptionTime;
    }

    @JsonProperty("PreparationTime")
    public String getPreparationTime() {
        return preparationTime;
    }

    @JsonProperty("PreparationTime")
    public void setPreparationTime(String preparationTime) {
        this.preparationTime = preparationTime;
    }

    @JsonProperty("BaseObject")
    public Object getBaseObject() {
        return baseObject;
    }

    @JsonProperty("BaseObject")
    public void setBaseObject(Object baseObject) {
        this.baseObject = baseObject;
    }

    @JsonProperty("SalesTypeValue")
    public Object getSalesTypeValue() {
        return salesTypeValue;
    }

    @JsonProperty("SalesTypeValue")
    public void setSalesTypeValue(Object salesTypeValue) {
        this.salesTypeValue = salesTypeValue;
    }

    @JsonProperty("DishTypeImagePath")
    public String getDishTypeImagePath() {
        return dishTypeImagePath;
    }

    @JsonProperty("DishTypeImagePath")
    public void setDishTypeImagePath(String dishTypeImagePath) {
        this.dishTypeImagePath = dishTypeImagePath;
    }

    @JsonProperty("DishTypeName")
    public String getDishTypeName() {
        return dishTypeName;
    }

    @JsonProperty("DishTypeName")
    public void setDishTypeName(String dishTypeName) {
        this.dishTypeName = dishTypeName;
    }

    @JsonProperty("DishType")
    public String getDishType() {
        return dishType;
    }

    @JsonProperty("DishType")
    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    @JsonProperty("MenuID")
    public String getMenuID() {
        return menuID;
    }

    @JsonProperty("MenuID")
    public void setMenuID(String menuID) {
        this.menuID = menuID;
    }

    @JsonProperty("Dish_Sr_No")
    public int getDishSrNo() {
        return dishSrNo;
    }

    @JsonProperty("Dish_Sr_No")
    public void setDishSrNo(int dishSrNo) {
        this.dishSrNo = dishSrNo;
    }

    @JsonProperty("Product_Count")
    public int getProductCount() {
        return productCount;
    }

    @JsonProperty("Product_Count")
    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    // Returns the list itself, not a copy, so changes made through it change this object.
    public List<MenuListModel> getMenuListModels() {
        return menuListModels;
    }

    // A null argument replaces the empty default, and later adds through the field would then
    // throw.
    public void setMenuListModels(List<MenuListModel> menuListModels) {
        this.menuListModels = menuListModels;
    }

    public MenuAdapter getMenuAdapter() {
        return menuAdapter;
    }

    public void setMenuAdapter(MenuAdapter menuAdapter) {
        this.menuAdapter = menuAdapter;
    }
}
