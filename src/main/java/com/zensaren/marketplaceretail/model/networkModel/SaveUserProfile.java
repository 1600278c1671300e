/*
 * Jackson payload carrying a customer's first name, last name and email against registration and
 * customer IDs, with the shared BaseObject nested.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SaveUserProfile {
    @JsonProperty("ApplicationRegistrationID")
    public String ApplicationRegistrationID;

    @JsonProperty("CustomerID")
    public String CustomerID;

    @JsonProperty("FirstName")
    public String FirstName;

    @JsonProperty("LastName")
    public String LastName;

    @JsonProperty("EmailID")
    public String EmailID;

    @JsonProperty("BaseObject")
    public BaseObject baseObject;

    /**
     * Jackson builds instances through this empty constructor, while the six-argument one fills
     * every field in a single call.
     */
    @JsonCreator
    public SaveUserProfile() {
    }

    public SaveUserProfile(String applicationRegistrationID, String customerID, String firstName, String lastName, String emailID, BaseObject baseObject) {
        ApplicationRegistrationID = applicationRegistrationID;
        CustomerID = customerID;
        FirstName = firstName;
        LastName = lastName;
        EmailID = emailID;
        this.baseObject = baseObject;
    }
}
