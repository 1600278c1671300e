/*
 * Holds one language entry's seven string settings as public fields that Jackson fills directly
 * after the no-argument constructor, with unknown keys ignored. It also travels through an Android
 * Parcel, where writeToParcel and the Parcel constructor handle all seven strings in one fixed
 * order.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LanguageModel implements Parcelable {
    /**
     * Fields are public and have no accessors, so callers read and write them directly.
     */
    @JsonProperty("LanguageID")
    public String LanguageID;
    @JsonProperty("LanguageCode")
    public String LanguageCode;
    @JsonProperty("LanguageValue")
    public String LanguageValue;
    @JsonProperty("LanguageImagePath")
    public String LanguageImagePath;
    @JsonProperty("LanguageName")
    public String LanguageName;
    @JsonProperty("LayoutDirection")
    public String LayoutDirection;
    @JsonProperty("SettingModifiedDate")
    public String SettingModifiedDate;

    @JsonCreator
    public LanguageModel() {

    }

    /**
     * Reads run in the same order as writeToParcel, from LanguageID through SettingModifiedDate; a
     * field added to one side must be added at the same spot on the other.
     */
    protected LanguageModel(Parcel in) {
        LanguageID = in.readString();
        LanguageCode = in.readString();
        LanguageValue = in.readString();
        LanguageImagePath = in.readString();
        LanguageName = in.readString();
        LayoutDirection = in.readString();
        SettingModifiedDate = in.readString();
    }

    public static final Creator<LanguageModel> CREATOR = new Creator<LanguageModel>() {
        @Override
        public LanguageModel createFromParcel(Parcel in) {
            return new LanguageModel(in);
        }

        @Override
        public LanguageModel[] newArray(int size) {
            return new LanguageModel[size];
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
        dest.writeString(LanguageID);
        dest.writeString(LanguageCode);
        dest.writeString(LanguageValue);
        dest.writeString(LanguageImagePath);
        dest.writeString(LanguageName);
        dest.writeString(LayoutDirection);
        dest.writeString(SettingModifiedDate);
    }
}
