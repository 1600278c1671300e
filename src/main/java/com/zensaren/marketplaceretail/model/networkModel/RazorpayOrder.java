/*
 * Two-field Jackson payload with lowercase keys: amount is an int and is always written, while
 * current is left out when null.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "amount",
        "current"
})
public class RazorpayOrder {

    @JsonProperty("amount")
    public int amount;
    @JsonProperty("current")
    public String current;

}
