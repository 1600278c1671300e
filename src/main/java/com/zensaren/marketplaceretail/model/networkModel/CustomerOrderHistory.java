/*
 * Request body for one page of a customer's order history; PageSize and PageNumber are strings
 * here, and all fields are sent under their annotated keys.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CustomerOrderHistory {

    @JsonProperty("OrderName")
    public String OrderName;
    @JsonProperty("PageSize")
    public String PageSize;
    @JsonProperty("PageNumber")
    public String PageNumber;
    @JsonProperty("CustomerID")
    public String CustomerID;

    @JsonProperty("BaseObject")
    public BaseObject baseObject;

}
