/*
 * Holds a user's profile as read from JSON: first and last name, email, mobile number and
 * registration ID. Unknown keys are skipped. It implements Parcelable so it can be passed between
 * Android components. writeToParcel and the Parcel constructor handle the five strings in the same
 * fixed order, and CREATOR rebuilds objects from a Parcel. The getters and setters give access to
 * the package-private fields from other packages.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserProfileModel implements Parcelable {

    @JsonProperty("FirstName")
    String FirstName;
    @JsonProperty("LastName")
    String LastName;
    @JsonProperty("EmailID")
    String EmailID;
    @JsonProperty("MobileNumber")
    String MobileNumber;
    @JsonProperty("ApplicationRegistrationID")
    String ApplicationRegistrationID;

    @JsonCreator
    public UserProfileModel() {
    }

    /**
     * Reads in the same order writeToParcel writes; reordering only one side makes values land in
     * the wrong fields, for example the email going into LastName.
     */
    protected UserProfileModel(Parcel in) {
        FirstName = in.readString();
        LastName = in.readString();
        EmailID = in.readString();
        MobileNumber = in.readString();
        ApplicationRegistrationID = in.readString();
    }

    /**
     * The order of these five writes is the contract the Parcel constructor relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(EmailID);
        dest.writeString(MobileNumber);
        dest.writeString(ApplicationRegistrationID);
    }

    /**
     * Returns 0 because the object writes only strings and holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to restore one object and newArray to allocate arrays, whose
     * slots start as null.
     */
    public static final Creator<UserProfileModel> CREATOR = new Creator<UserProfileModel>() {
        @Override
        public UserProfileModel createFromParcel(Parcel in) {
            return new UserProfileModel(in);
        }

        @Override
        public UserProfileModel[] newArray(int size) {
            return new UserProfileModel[size];
        }
    };

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    /**
     * Returns the value from the "EmailID" key, or null if it was missing.
     */
    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getApplicationRegistrationID() {
        return ApplicationRegistrationID;
    }

    /**
     * Overwrites the registration ID that came from JSON; the new value is what writeToParcel
     * sends next.
     */
    public void setApplicationRegistrationID(String applicationRegistrationID) {
        ApplicationRegistrationID = applicationRegistrationID;
    }
}
