/*
 * Jackson payload for an order rating with feedback text; every field is public and RatingValue is
 * a String, and with no declared constructor the caller fills the fields directly.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OrderRatingReview {
    @JsonProperty("OrderID")
    public String OrderID;
    @JsonProperty("OutletID")
    public String OutletID;
    @JsonProperty("CustomerID")
    public String CustomerID;
    @JsonProperty("RatingType")
    public String RatingType;
    @JsonProperty("RatingValue")
    public String RatingValue;
    @JsonProperty("UserID")
    public String UserID;
    @JsonProperty("FeedBackValue")
    public String FeedBackValue;

    @JsonProperty("BaseObject")
    public BaseObject baseObject;
    }
