/*
 * Carries four text settings that Jackson reads from a settings response: the outlet order type,
 * the image base URL, the receipt print type and the kiosk flow. It is a Parcelable so the
 * settings can be handed between screens. writeToParcel and the Parcel constructor handle the four
 * strings in the same fixed order, and CREATOR connects the constructor to Android's unparceling.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys in the settings JSON are ignored instead of failing the mapping.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppSettingModel implements Parcelable {

    @JsonProperty("OrderOutletType")
    String OrderOutletType;

    @JsonProperty("PublishImageURL")
    String PublishImageURL;


    @JsonProperty("PrintRecieptType")
    String PrintRecieptType;

    @JsonProperty("KioskFlow")
    String KioskFlow;


    @JsonCreator
    public AppSettingModel() {

    }

    /**
     * Reads the strings in the same order writeToParcel writes them. Swapping two lines here
     * silently exchanges their values.
     */
    protected AppSettingModel(Parcel in) {
        OrderOutletType = in.readString();
        PublishImageURL = in.readString();
        PrintRecieptType = in.readString();
        KioskFlow = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(OrderOutletType);
        dest.writeString(PublishImageURL);
        dest.writeString(PrintRecieptType);
        dest.writeString(KioskFlow);
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this public static field named CREATOR to recreate the object and its
     * arrays from a Parcel.
     */
    public static final Creator<AppSettingModel> CREATOR = new Creator<AppSettingModel>() {
        @Override
        public AppSettingModel createFromParcel(Parcel in) {
            return new AppSettingModel(in);
        }

        @Override
        public AppSettingModel[] newArray(int size) {
            return new AppSettingModel[size];
        }
    };

    public String getOrderOutletType() {
        return OrderOutletType;
    }

    public void setOrderOutletType(String orderOutletType) {
        OrderOutletType = orderOutletType;
    }

    public String getPublishImageURL() {
        return PublishImageURL;
    }

    public void setPublishImageURL(String publishImageURL) {
        PublishImageURL = publishImageURL;
    }

    public String getPrintRecieptType() {
        return PrintRecieptType;
    }

    public void setPrintRecieptType(String printRecieptType) {
        PrintRecieptType = printRecieptType;
    }

    public String getKioskFlow() {
        return KioskFlow;
    }

    public void setKioskFlow(String kioskFlow) {
        KioskFlow = kioskFlow;
    }
}
