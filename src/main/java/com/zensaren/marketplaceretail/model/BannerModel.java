/*
 * Jackson binding for one banner subscription entry, with its outlet, plan, image, display
 * duration and daily cost.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Null fields are left out when this is written as JSON, while the primitive fields are always
 * written. Keys come out in the listed order. Without ignoreUnknown, unmapped keys fail
 * deserialization unless the ObjectMapper is set otherwise.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "BaseObject",
        "OrderType",
        "OutletName",
        "PlanName",
        "BannerDispDuration",
        "BannerImage",
        "CurrencySymbol",
        "PerDayCost",
        "BannerName",
        "OutletID",
        "BannerSubscribtionID"
})
public class BannerModel {

    // BaseObject and OrderType are declared as Object, so Jackson binds whatever JSON shape
    // arrives, such as a map, a list or a scalar.
    @JsonProperty("BaseObject")
    public Object baseObject;
    @JsonProperty("OrderType")
    public Object orderType;
    @JsonProperty("OutletName")
    public String outletName;
    @JsonProperty("PlanName")
    public String planName;
    @JsonProperty("BannerDispDuration")
    public int bannerDispDuration;
    @JsonProperty("BannerImage")
    public String bannerImage;
    @JsonProperty("CurrencySymbol")
    public String currencySymbol;
    @JsonProperty("PerDayCost")
    public double perDayCost;
    @JsonProperty("BannerName")
    public String bannerName;
    @JsonProperty("OutletID")
    public int outletID;
    @JsonProperty("BannerSubscribtionID")
    public String bannerSubscribtionID;

}
