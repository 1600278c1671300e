/*
 * Jackson payload for a one-time-password request: the mobile number as a String plus the shared
 * BaseObject, built through the two-argument constructor or empty through the Jackson creator.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SendOTP {
    @JsonProperty("MobileNumber")
    public String MobileNumber ;

    @JsonProperty("BaseObject")
    public BaseObject baseObject;

    public SendOTP(String mobileNumber, BaseObject baseObject) {
        MobileNumber = mobileNumber;
        this.baseObject = baseObject;
    }

    @JsonCreator
    public SendOTP() {
    }
}
