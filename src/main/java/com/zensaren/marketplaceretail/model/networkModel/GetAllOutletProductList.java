/*
 * Request body for one page of an outlet's products, filtered by floor plan, order type, sales
 * type and a veg-only flag, with the shared BaseObject; the getters and setters only read and
 * write the public fields.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetAllOutletProductList {


    @JsonProperty("FloorPlanID")
    public String FloorPlanID;

    @JsonProperty("FloorPlanType")
    public String FloorPlanType;

    /**
     * PageSize and PageNo are primitive ints, so unset values are sent as 0 rather than being left
     * out or sent as null.
     */
    @JsonProperty("PageSize")
    public int PageSize;

    @JsonProperty("PageNo")
    public int PageNo;

    @JsonProperty("OrderTypeValue")
    public String OrderTypeValue;

    @JsonProperty("SalesTypeValue")
    public String SalesTypeValue;

    /**
     * Primitive boolean, so the veg-only filter is false unless a caller turns it on; its getter
     * is named isIs_VegOnly.
     */
    @JsonProperty("Is_VegOnly")
    public boolean Is_VegOnly;

    @JsonProperty("BaseObject")
    public BaseObject baseObject;

    public String getFloorPlanID() {
        return FloorPlanID;
    }

    public void setFloorPlanID(String floorPlanID) {
        FloorPlanID = floorPlanID;
    }

    public String getFloorPlanType() {
        return FloorPlanType;
    }

    public void setFloorPlanType(String floorPlanType) {
        FloorPlanType = floorPlanType;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageNo() {
        return PageNo;
    }

    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }

    public String getOrderTypeValue() {
        return OrderTypeValue;
    }

    public void setOrderTypeValue(String orderTypeValue) {
        OrderTypeValue = orderTypeValue;
    }

    public String getSalesTypeValue() {
        return SalesTypeValue;
    }

    public void setSalesTypeValue(String salesTypeValue) {
        SalesTypeValue = salesTypeValue;
    }

    public boolean isIs_VegOnly() {
        return Is_VegOnly;
    }

    public void setIs_VegOnly(boolean is_VegOnly) {
        Is_VegOnly = is_VegOnly;
    }

    public BaseObject getBaseObject() {
        return baseObject;
    }

    public void setBaseObject(BaseObject baseObject) {
        this.baseObject = baseObject;
    }
}
