/*
 * Jackson payload for saving a sales-reserve order together with its payments. The outer class
 * holds the order, delivery and transaction values, and each payment is a PaymentDetails entry in
 * the list sent under "PaymentDetails". Every value is a String, including the amounts.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SaveSalesReserveOrder {
    @JsonProperty("CustomerID")
    public String CustomerID;
    @JsonProperty("SalesReserveID")
    public String SalesReserveID;
    @JsonProperty("SalesReserveProductID")
    public String SalesReserveProductID;
    @JsonProperty("DeliverHereFloorPlanID")
    public String DeliverHereFloorPlanID;
    @JsonProperty("SalesTypeValue")
    public String SalesTypeValue;
    @JsonProperty("DeliveryType")
    public String DeliveryType;
    @JsonProperty("TransactionType")
    public String TransactionType;
    @JsonProperty("PaymentReferenceID")
    public String PaymentReferenceID;
    @JsonProperty("ApplicationType")
    public String ApplicationType;
    @JsonProperty("PaymentStatus")
    public String PaymentStatus;
    @JsonProperty("BaseObject")
    public BaseObject baseObject;
    /**
     * Starts null after the no-argument constructor, so a list has to be assigned before any
     * entries can be added.
     */
    @JsonProperty("PaymentDetails")
    public List<PaymentDetails> paymentDetails;

    @JsonCreator
    public SaveSalesReserveOrder() {
    }

   /**
    * Declared static so Jackson can create entries without an outer instance. PaymentAmount and
    * RefundAmount are Strings, so any number formatting happens before they are set.
    */
   public static class PaymentDetails {
        @JsonProperty("PaymentType")
        public String PaymentType;
        @JsonProperty("CardType")
        public String CardType;
        @JsonProperty("PaymentAmount")
        public String PaymentAmount;
        @JsonProperty("RefundAmount")
        public String RefundAmount;
        @JsonProperty("MiscFreeTypeID")
        public String MiscFreeTypeID;
        @JsonProperty("FreeReason")
        public String FreeReason;
        @JsonProperty("InstrumentNumber")
        public String InstrumentNumber;
        @JsonProperty("GiftVoucherID")
        public String GiftVoucherID;
        @JsonProperty("PaymentValueType")
        public String PaymentValueType;
        @JsonProperty("PaymentGatewayReferenceID")
        public String PaymentGatewayReferenceID;

        @JsonCreator
        public PaymentDetails() {
        }
    }
}
