/*
 * Request body for the dish type list, holding a sales type value and the shared BaseObject;
 * Jackson creates it through the marked empty constructor, and the accessors simply read and write
 * the two public fields.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class GetDishTypes implements Serializable {

    @JsonProperty("SalesTypeValue")
    public String SalesTypeValue;

    @JsonProperty("BaseObject")
    public BaseObject baseObject;

    @JsonCreator
    public GetDishTypes() {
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
