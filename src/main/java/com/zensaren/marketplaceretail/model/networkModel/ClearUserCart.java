/*
 * Request body naming the cart to clear by registration and customer ID, plus the shared
 * BaseObject; it holds fields only and has no logic.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ClearUserCart {

    @JsonProperty("ApplicationRegistrationID")
    public String ApplicationRegistrationID;
    @JsonProperty("CustomerID")
    public String CustomerID;
    @JsonProperty("BaseObject")
    public BaseObject baseObject;

}
