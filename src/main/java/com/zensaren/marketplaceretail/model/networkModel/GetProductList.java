/*
 * Jackson payload for a product-list call: each public field travels under the key in its
 * JsonProperty annotation, with the shared BaseObject nested under "BaseObject".
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetProductList {
    @JsonProperty("SalesTypeValue")
    public String SalesTypeValue ;
    @JsonProperty("RestaurantMenuID")
    public String RestaurantMenuID;
    @JsonProperty("DishType")
    public String DishType;
    @JsonProperty("Is_VegOnly")
    public boolean Is_VegOnly;
    @JsonProperty("ApplicationRegistrationID")
    public String ApplicationRegistrationID;
    /**
     * Sent as "PageSize" even though the field is named page; paging defaults to 200 items on page
     * 1, and neither constructor changes these two values.
     */
    @JsonProperty("PageSize")
    public int page = 200;
    @JsonProperty("PageNo")
    public int pageNo = 1;

    @JsonProperty("BaseObject")
    public BaseObject baseObject;

    public GetProductList() {
    }

    /**
     * Fills every field except the two paging values, which keep their defaults of 200 and 1.
     */
    public GetProductList(String salesTypeValue, String restaurantMenuID, String dishType, boolean is_VegOnly, String applicationRegistrationID, BaseObject baseObject) {
        SalesTypeValue = salesTypeValue;
        RestaurantMenuID = restaurantMenuID;
        DishType = dishType;
        Is_VegOnly = is_VegOnly;
        ApplicationRegistrationID = applicationRegistrationID;
        this.baseObject = baseObject;
    }
}
