/*
 * Jackson payload for rating a product within an order, with typed fields: the rating is a double,
 * and the outlet and row-order IDs are ints.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Null references are left out of the JSON, and properties are written in the listed order. The
 * double and int fields are primitives and can never be null, so they are always written, as 0
 * when unset.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "RatingType",
        "CustomerID",
        "RatingValue",
        "OutletID",
        "OrderID",
        "RowOrderID",
        "ProductID",
        "BaseObject",
        "UserID"
})
public class ProductRating {

    @JsonProperty("RatingType")
    public String ratingType;
    @JsonProperty("CustomerID")
    public String customerID;
    @JsonProperty("RatingValue")
    public double ratingValue;
    @JsonProperty("OutletID")
    public int outletID;
    @JsonProperty("OrderID")
    public String orderID;
    @JsonProperty("RowOrderID")
    public int rowOrderID;
    @JsonProperty("ProductID")
    public String productID;
    @JsonProperty("BaseObject")
    public BaseObject baseObject;
    @JsonProperty("UserID")
    public String userID;

}
