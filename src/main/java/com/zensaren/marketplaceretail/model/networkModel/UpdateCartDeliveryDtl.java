/*
 * Jackson payload for a cart's delivery address and time. DeliveryTime is a plain String sent in
 * whatever format the caller uses, alongside the registration and customer IDs and the shared
 * BaseObject.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateCartDeliveryDtl {
    @JsonProperty("ApplicationRegistrationID")
    public String ApplicationRegistrationID;
    @JsonProperty("CustomerAddressDtlID")
    public String CustomerAddressDtlID;
    @JsonProperty("DeliveryTime")
    public String DeliveryTime;
    @JsonProperty("CustomerID")
    public String CustomerID;

    @JsonProperty("BaseObject")
    public BaseObject baseObject;
}
