/*
 * Request body for APIInterface.validateActiveOutlets; Jackson writes its three public fields
 * under the PascalCase keys named in their annotations.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ValidateActiveOutlets {

    @JsonProperty("CustomerID")
    public String CustomerID;
    @JsonProperty("ApplicationRegistrationID")
    public String ApplicationRegistrationID;
    @JsonProperty("BaseObject")
    public BaseObject baseObject;
}
