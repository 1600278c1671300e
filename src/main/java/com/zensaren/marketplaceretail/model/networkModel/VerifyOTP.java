/*
 * Request body for APIInterface.getVerifyOTP, whose reply is read as a UserLoginModel; each public
 * field is bound to the JSON key given in its annotation.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class VerifyOTP {

    @JsonProperty("MobileNumber")
    public String MobileNumber;
    @JsonProperty("OTPNumber")
    public String OTPNumber;
    @JsonProperty("Local_Application_Registration_ID")
    public String Local_Application_Registration_ID;
    @JsonProperty("BaseObject")
    public BaseObject baseObject;

    @JsonCreator
    public VerifyOTP(){
    }

    /**
     * Fills all four fields at once for callers building a request; Jackson itself uses the empty
     * creator above.
     */
    public VerifyOTP(String mobileNumber, String otpNumber, String local_Application_Registration_ID, BaseObject baseObject) {
        MobileNumber = mobileNumber;
        OTPNumber = otpNumber;
        Local_Application_Registration_ID = local_Application_Registration_ID;
        this.baseObject = baseObject;
    }
}
