/*
 * Request body for applying one coupon: four identifying strings plus the shared BaseObject, all
 * public fields written under their capitalised JSON keys, with no logic of its own.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ApplyDiscountCoupons {

    @JsonProperty("ApplicationRegistrationID")
    public String ApplicationRegistrationID;
    @JsonProperty("SalesType")
    public String SalesType;
    @JsonProperty("CustomerID")
    public String CustomerID;

    @JsonProperty("CouponNumber")
    public String CouponNumber;

    @JsonProperty("BaseObject")
    public BaseObject baseObject;

}
