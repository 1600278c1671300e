/*
 * Request body for listing coupons; same shape as ApplyDiscountCoupons without CouponNumber, just
 * public fields serialised under capitalised keys.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AvailableDiscountCoupons {

    @JsonProperty("ApplicationRegistrationID")
    public String ApplicationRegistrationID;
    @JsonProperty("SalesType")
    public String SalesType;
    @JsonProperty("CustomerID")
    public String CustomerID;

    @JsonProperty("BaseObject")
    public BaseObject baseObject;

}
