/*
 * Envelope that Retrofit's Jackson converter fills for a call that answers one object: a status
 * code, a message and data of type T, read only through the getters.
 */
package com.zensaren.marketplaceretail.retrofit_one;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Server response envelope {"statuscode", "message", "data"} with a single data value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SrvRes<T> {

    /**
     * A missing statuscode key leaves 0, because the field is a primitive int.
     */
    @JsonProperty("statuscode")
    private int statusCode;
    @JsonProperty("message")
    private String message;
    @JsonProperty("data")
    private T data;

    @JsonCreator
    public SrvRes() {
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
