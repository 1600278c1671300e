/*
 * Jackson payload of order feedback; keys come verbatim from the annotations, including the
 * underscored "Order_ID", "Feedback_Value" and "Feedback_Source", so renaming a field leaves what
 * is sent unchanged.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SaveFeedback {
    @JsonProperty("Order_ID")
    public String Order_ID;
    @JsonProperty("CustomerID")
    public String CustomerID;
    @JsonProperty("Feedback_Value")
    public String Feedback_Value;
    @JsonProperty("Feedback_Source")
    public String Feedback_Source;
    @JsonProperty("OutletID")
    public String OutletID;
    @JsonProperty("BaseObject")
    public BaseObject baseObject;
}
