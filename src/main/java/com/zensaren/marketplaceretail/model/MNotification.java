/*
 * Holds a notification's ID, title, message and SkipTime date, filled by Jackson or by the
 * three-argument constructor.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class MNotification {

    /**
     * Stays -1 when built by hand or when the JSON omits ID.
     */
    @JsonProperty("ID")
    public int notificationID = -1;
    @JsonProperty("Title")
    public String title = null;
    @JsonProperty("Message")
    public String message = null;
    @JsonProperty("SkipTime")
    public Date skipTime = null;

    @JsonCreator
    public MNotification() {

    }

    public MNotification(String title, String message, Date skipTime) {
        this.title = title;
        this.message = message;
        this.skipTime = skipTime;
    }

}
