/*
 * Wraps a response holding a list of DishType entries and a list of OutletOffer entries, which
 * Jackson fills through the annotated setters after the no-argument constructor runs.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "DishTypes",
        "OutletOffers"
})
public class DishTypeModel {

    // Both lists stay null until the JSON supplies them or a setter runs, and null lists are left
    // out when written.
    @JsonProperty("DishTypes")
    private List<DishType> dishTypes = null;
    @JsonProperty("OutletOffers")
    private List<OutletOffer> outletOffers = null;

    @JsonCreator
    public DishTypeModel() {

    }

    @JsonProperty("DishTypes")
    public List<DishType> getDishTypes() {
        return dishTypes;
    }

    @JsonProperty("DishTypes")
    public void setDishTypes(List<DishType> dishTypes) {
        this.dishTypes = dishTypes;
    }

    @JsonProperty("OutletOffers")
    public List<OutletOffer> getOutletOffers() {
        return outletOffers;
    }

    @JsonProperty("OutletOffers")
    public void setOutletOffers(List<OutletOffer> outletOffers) {
        this.outletOffers = outletOffers;
    }
}
