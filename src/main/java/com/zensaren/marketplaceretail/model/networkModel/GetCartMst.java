/*
 * Request body for fetching a customer's cart master: sales type, registration, customer and
 * address detail IDs as strings, plus the shared BaseObject.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetCartMst {

    @JsonProperty("SalesTypeValue")
    public String SalesTypeValue;

    @JsonProperty("ApplicationRegistrationID")
    public String ApplicationRegistrationID;

    @JsonProperty("CustomerID")
    public String CustomerID;

    /**
     * The address detail ID is a string here, while CustomerAddressList holds it as an int, so
     * that value must be turned into text before it goes here.
     */
    @JsonProperty("CustomerAddressDtlID")
    public String CustomerAddressDtlID;


    @JsonProperty("BaseObject")
    public BaseObject baseObject;



    /**
     * Fills all five fields; the empty constructor leaves them null.
     */
    public GetCartMst(String salesTypeValue, String applicationRegistrationID, String customerID, String customerAddressDtlID, BaseObject baseObject) {
        SalesTypeValue = salesTypeValue;
        ApplicationRegistrationID = applicationRegistrationID;
        CustomerID = customerID;
        CustomerAddressDtlID = customerAddressDtlID;
        this.baseObject = baseObject;

    }

    public GetCartMst() {
    }
}
