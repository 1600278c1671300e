/*
 * Jackson payload with a customer ID and the shared BaseObject, each written under the key in its
 * JsonProperty annotation.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetUserProfile {

    @JsonProperty("CustomerID")
    public String CustomerID;
    @JsonProperty("BaseObject")
    public BaseObject baseObject;

    public GetUserProfile(String customerID, BaseObject baseObject) {
        CustomerID = customerID;
        this.baseObject = baseObject;
    }

    public GetUserProfile() {
    }
}
