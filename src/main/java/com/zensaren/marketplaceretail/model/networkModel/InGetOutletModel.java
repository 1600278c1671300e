/*
 * Jackson payload for an outlet lookup, carrying floor-plan, order-type and sales-type values with
 * the shared BaseObject; the two constructors differ in whether they add coordinates or a dish
 * type.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InGetOutletModel {
    @JsonProperty("FloorPlanID")
    public String FloorPlanID  ;
    @JsonProperty("OrderTypeValue")
    public String OrderTypeValue  ;
    @JsonProperty("FloorPlanType")
    public String FloorPlanType  ;
    @JsonProperty("SalesTypeValue")
    public String SalesTypeValue  ;
    @JsonProperty("DishTypeID")
    public String DishTypeID  ;
    @JsonProperty("LatitudeValue")
    public String LatitudeValue  ;
    @JsonProperty("LongitudeValue")
    public String LongitudeValue  ;
    @JsonProperty("BaseObject")
    public BaseObject baseObject;

    /**
     * Location variant: latitude and longitude are passed as Strings, and DishTypeID stays null.
     */
    public InGetOutletModel(String latitudeValue, String longitudeValue, String floorPlanID, String orderTypeValue, String floorPlanType, String salesTypeValue, BaseObject baseObject) {
        LatitudeValue = latitudeValue;
        LongitudeValue = longitudeValue;
        FloorPlanID = floorPlanID;
        OrderTypeValue = orderTypeValue;
        FloorPlanType = floorPlanType;
        SalesTypeValue = salesTypeValue;
        this.baseObject = baseObject;
    }

    /**
     * Dish-type variant: sets DishTypeID and leaves both coordinates null. Since every parameter
     * but the last is a String, the compiler tells the two constructors apart only by count (six
     * here, seven above), so argument order decides which field gets each value.
     */
    public InGetOutletModel(String floorPlanID, String orderTypeValue, String floorPlanType, String salesTypeValue, String dishTypeID, BaseObject baseObject) {
        FloorPlanID = floorPlanID;
        OrderTypeValue = orderTypeValue;
        FloorPlanType = floorPlanType;
        SalesTypeValue = salesTypeValue;
        DishTypeID = dishTypeID;
        this.baseObject = baseObject;
    }
}
