/*
 * Holds one saved address for Jackson and for Android Parcels, as public fields: two ints, four
 * strings and three doubles.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MAddress implements Parcelable {

    /**
     * Starts at 0, which it keeps when the JSON has no AddressID.
     */
    @JsonProperty("AddressID")
    public int addressID = 0;
    @JsonProperty("UserID")
    public int userID;
    @JsonProperty("Label")
    public String label;
    @JsonProperty("House")
    public String house;
    @JsonProperty("Apartment")
    public String apartment;
    @JsonProperty("Location")
    public String location;
    /**
     * Doubles default to 0.0 when the key is absent.
     */
    @JsonProperty("Latitude")
    public double latitude;
    @JsonProperty("Longitude")
    public double longitude;
    @JsonProperty("DeliveryFee")
    public double deliveryFee;

    @JsonCreator
    public MAddress() {

    }

    /**
     * Reads mix types, so order matters even more: two ints, four strings, then three doubles,
     * exactly as writeToParcel writes them; reading a double where an int was written would
     * misread the bytes that follow.
     */
    protected MAddress(Parcel in) {
        addressID = in.readInt();
        userID = in.readInt();
        label = in.readString();
        house = in.readString();
        apartment = in.readString();
        location = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        deliveryFee = in.readDouble();
    }

    /**
     * Android uses this to rebuild addresses and arrays of them.
     */
    public static final Creator<MAddress> CREATOR = new Creator<MAddress>() {
        @Override
        public MAddress createFromParcel(Parcel in) {
            return new MAddress(in);
        }

        @Override
        public MAddress[] newArray(int size) {
            return new MAddress[size];
        }
    };

    /**
     * Zero: no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addressID);
        dest.writeInt(userID);
        dest.writeString(label);
        dest.writeString(house);
        dest.writeString(apartment);
        dest.writeString(location);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(deliveryFee);
    }
}
