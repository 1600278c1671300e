/*
 * Carries one floor plan's name, ID and three flags, built by Jackson through the no-argument
 * constructor and annotated fields, by hand from an org.json JSONObject, or from an Android
 * Parcel. Every value, flags included, is a string, and writeToParcel and the Parcel constructor
 * move the five values in the same fixed order.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unbound keys are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FloorPlanListModel implements Parcelable {

    @JsonProperty("FloorPlanName")
    String FloorPlanName;
    @JsonProperty("FloorPlanID")
    String FloorPlanID;
    /**
     * Flags are kept as text, so a JSON true is stored as "true" by the JSONObject constructor and
     * callers must compare strings, not booleans.
     */
    @JsonProperty("IsDineIn")
    String IsDineIn;
    @JsonProperty("IsDeliverHere")
    String IsDeliverHere;
    @JsonProperty("IsAuditorium")
    String IsAuditorium;

    @JsonCreator
    public FloorPlanListModel() {

    }

    /**
     * Any absent key makes getString throw JSONException, so the object is built only when all
     * five keys exist.
     */
    public FloorPlanListModel(JSONObject jsonObject) throws JSONException {
        FloorPlanName = jsonObject.getString("FloorPlanName");
        FloorPlanID = jsonObject.getString("FloorPlanID");
        IsDineIn = jsonObject.getString("IsDineIn");
        IsDeliverHere = jsonObject.getString("IsDeliverHere");
        IsAuditorium = jsonObject.getString("IsAuditorium");
    }

    /**
     * Reads follow the write order exactly: name, ID, dine-in, deliver-here, auditorium.
     */
    protected FloorPlanListModel(Parcel in) {
        FloorPlanName = in.readString();
        FloorPlanID = in.readString();
        IsDineIn = in.readString();
        IsDeliverHere = in.readString();
        IsAuditorium = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FloorPlanName);
        dest.writeString(FloorPlanID);
        dest.writeString(IsDineIn);
        dest.writeString(IsDeliverHere);
        dest.writeString(IsAuditorium);
    }

    /**
     * Zero: no file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to recreate instances and typed arrays from a Parcel.
     */
    public static final Creator<FloorPlanListModel> CREATOR = new Creator<FloorPlanListModel>() {
        @Override
        public FloorPlanListModel createFromParcel(Parcel in) {
            return new FloorPlanListModel(in);
        }

        @Override
        public FloorPlanListModel[] newArray(int size) {
            return new FloorPlanListModel[size];
        }
    };

    public String getFloorPlanName() {
        return FloorPlanName;
    }

    public void setFloorPlanName(String floorPlanName) {
        FloorPlanName = floorPlanName;
    }

    public String getFloorPlanID() {
        return FloorPlanID;
    }

    public void setFloorPlanID(String floorPlanID) {
        FloorPlanID = floorPlanID;
    }

    public String getIsDineIn() {
        return IsDineIn;
    }

    public void setIsDineIn(String isDineIn) {
        IsDineIn = isDineIn;
    }

    public String getIsDeliverHere() {
        return IsDeliverHere;
    }

    public void setIsDeliverHere(String isDeliverHere) {
        IsDeliverHere = isDeliverHere;
    }

    public String getIsAuditorium() {
        return IsAuditorium;
    }

    public void setIsAuditorium(String isAuditorium) {
        IsAuditorium = isAuditorium;
    }
}
