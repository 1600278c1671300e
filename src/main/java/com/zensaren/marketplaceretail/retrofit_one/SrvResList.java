/*
 * Like SrvRes, but data is read from a JSON array into List<T>. Jackson fills the private fields
 * through their annotations, and callers use only the getters.
 */
package com.zensaren.marketplaceretail.retrofit_one;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Server response envelope {"statuscode", "message", "data"} whose data is a list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SrvResList<T> {

    @JsonProperty("statuscode")
    private int statusCode;
    @JsonProperty("message")
    private String message;
    /**
     * null when the response has no data key, and an empty list for [].
     */
    @JsonProperty("data")
    private List<T> data;

    @JsonCreator
    public SrvResList() {
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
