/*
 * Request body for floor plans filtered by order type, sales type and floor plan type, optionally
 * narrowed by FloorPlanID, with the shared BaseObject; the fields are public and set either
 * through the constructors or directly.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetFloorPlanList {

    @JsonProperty("OrderTypeValue")
    public String OrderTypeValue;

    @JsonProperty("SalesTypeValue")
    public String SalesTypeValue;

    @JsonProperty("FloorPlanType")
    public String FloorPlanType;

    @JsonProperty("FloorPlanID")
    public String FloorPlanID;

    @JsonProperty("BaseObject")
    public BaseObject baseObject;


    /**
     * The four-argument form leaves FloorPlanID null.
     */
    public GetFloorPlanList(String orderTypeValue, String salesTypeValue, String floorPlanType, BaseObject baseObject) {
        OrderTypeValue = orderTypeValue;
        SalesTypeValue = salesTypeValue;
        FloorPlanType = floorPlanType;
        this.baseObject = baseObject;
    }

    /**
     * The five-argument form takes FloorPlanID first, ahead of the order type, so its argument
     * order differs from the four-argument form.
     */
    public GetFloorPlanList(String floorPlanID, String orderTypeValue, String salesTypeValue, String floorPlanType, BaseObject baseObject) {
        FloorPlanID = floorPlanID;
        OrderTypeValue = orderTypeValue;
        SalesTypeValue = salesTypeValue;
        FloorPlanType = floorPlanType;
        this.baseObject = baseObject;
    }

    public GetFloorPlanList() {
    }
}
