/*
 * Request body for banners that holds only the shared BaseObject; with NON_NULL inclusion, a null
 * baseObject is left out of the JSON.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"BaseObject"})
public class GetBanners {

    @JsonProperty("BaseObject")
    public BaseObject baseObject;

}
