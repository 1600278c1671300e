package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A chosen place: title, address and coordinates kept as text. Stored as JSON by AppData.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MLocation {

    public String title;
    public String address;
    public String latitude;
    public String longitude;

    @JsonCreator
    public MLocation() {
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
