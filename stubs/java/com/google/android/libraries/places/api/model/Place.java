// Stand-in for Google Places SDK's Place (library not available here): a parcelable holder of
// the id, name, address and coordinates of a place found by the widget stand-ins.
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class Place implements Parcelable {

    /**
     * Five fields only; the SDK's Place.Field has many more, such as PHONE_NUMBER.
     */
    public enum Field {
        ID,
        NAME,
        ADDRESS,
        LAT_LNG,
        ADDRESS_COMPONENTS
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    /**
     * The SDK's Place is abstract and is built with Place.builder(), not constructed.
     */
    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    protected Place(Parcel in) {
        id = in.readString();
        name = in.readString();
        address = in.readString();
        latLng = in.readInt() == 1 ? new LatLng(in.readDouble(), in.readDouble()) : null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address);
        if (latLng != null) {
            dest.writeInt(1);
            dest.writeDouble(latLng.latitude);
            dest.writeDouble(latLng.longitude);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

}
