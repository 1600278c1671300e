/*
 * Holds a logged-in user's names, mobile number, user and customer IDs, email and registration ID
 * as read from JSON. It also implements Parcelable so it can be passed between Android components.
 * writeToParcel writes the seven strings in a fixed order, and the Parcel constructor reads them
 * back in that same order; CREATOR is how Android rebuilds the object.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserLoginModel implements Parcelable {
    @JsonProperty("LastName")
    public String LastName;
    @JsonProperty("FirstName")
    public String FirstName;
    @JsonProperty("MobileNumber")
    public String MobileNumber;
    @JsonProperty("User_ID")
    public String User_ID;
    /**
     * Accepts either "Customer_ID" or "CustomerID" when reading. Because no JsonProperty is given,
     * the name used on output comes from the field name.
     */
    @JsonAlias(value = {"Customer_ID", "CustomerID"})
    public String customerID;
    /**
     * Reads the email from either "EmailID" or "Email".
     */
    @JsonAlias(value = {"EmailID", "Email"})
    public String email;
    @JsonProperty("Application_Registration_ID")
    public String registrationID;
    @JsonCreator
    public UserLoginModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; changing either order without
     * the other swaps values, for example putting the first name into LastName.
     */
    protected UserLoginModel(Parcel in) {
        LastName = in.readString();
        FirstName = in.readString();
        MobileNumber = in.readString();
        User_ID = in.readString();
        customerID = in.readString();
        email = in.readString();
        registrationID = in.readString();
    }


    /**
     * Each string is written in the order the Parcel constructor expects; null strings are allowed
     * by Parcel.writeString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(LastName);
        dest.writeString(FirstName);
        dest.writeString(MobileNumber);
        dest.writeString(User_ID);
        dest.writeString(customerID);
        dest.writeString(email);
        dest.writeString(registrationID);
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel and to size arrays of
     * them.
     */
    public static final Creator<UserLoginModel> CREATOR = new Creator<UserLoginModel>() {
        @Override
        public UserLoginModel createFromParcel(Parcel in) {
            return new UserLoginModel(in);
        }

        @Override
        public UserLoginModel[] newArray(int size) {
            return new UserLoginModel[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance.
     */
    public static Creator<UserLoginModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
