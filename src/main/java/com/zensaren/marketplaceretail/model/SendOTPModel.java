/*
 * Reads the send-OTP response, taking the status code and the "data" value as a string.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SendOTPModel {

    @JsonProperty("statuscode")
    public int statusCode;
    /**
     * Maps the "data" key onto a field named otpNumber. It is null if the key is absent.
     */
    @JsonProperty("data")
    public String otpNumber;

    @JsonCreator
    public SendOTPModel() {
    }
}
