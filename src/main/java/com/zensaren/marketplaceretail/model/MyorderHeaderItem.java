/*
 * Holds the summary of one order as text: number, date and time, delivery type and timing, outlet,
 * customer, item count, net amount, currency symbol, progress flags, rejection reason, ratings,
 * feedback and a page count. Each field is a String with a getter and setter that store and return
 * it unchanged, without parsing or checks, so a field never set stays null.
 */
package com.zensaren.marketplaceretail.model;

public class MyorderHeaderItem {
    /**
     * NoOfPages is stored on each header item. Nothing in this class relates it to the other
     * fields or to other items.
     */
    String NoOfPages;
    /**
     * CurrencySymbol and NetAmount are separate strings. This class neither joins them for display
     * nor does math on NetAmount, which would need parsing first.
     */
    String CurrencySymbol;
    String DeliveryTime;
    String DeliveryDate;
    String NetAmount;
    /**
     * FeedbackID, FeedbackValue, OrderRating and OutletRating are free text here, so no rating
     * range or format is enforced.
     */
    String FeedbackID;
    String FeedbackValue;
    String ItemCount;
    String OrderRating;
    String OutletRating;
    String OrderName;
    String CustomerID;
    String OutletLocation;
    String OutletName;
    String OutletsID;
    /**
     * Rejection data comes as a short reason and a separate detail string. They are set
     * independently, and either may be null.
     */
    String RejectionReasonDetail;
    String RejectionReason;
    /**
     * Packed, Processed, OrderAccept and IsOrderDelivered hold status flags as strings, not
     * booleans. Their encoding is not checked here, and any comparison must match the exact text.
     */
    String Packed;
    String Processed;
    String OrderAccept;
    String IsOrderDelivered;
    /**
     * DeliveryType and DeliveryTypeName are kept side by side; setting one does not update the
     * other.
     */
    String DeliveryType;
    String DeliveryTypeName;
    /**
     * OrderDate, OrderTime, DeliveryDate and DeliveryTime are plain strings with no date parsing,
     * so no format or ordering between them is enforced.
     */
    String OrderTime;
    String OrderDate;
    String OrderNumber;
    /**
     * Like every field here, SalesReserveID has package access, so code in the same package can
     * change it without the setter.
     */
    String SalesReserveID;

    /**
     * The getters and setters below map one-to-one onto the fields and do no copying or
     * conversion.
     */
    public String getNoOfPages() {
        return NoOfPages;
    }

    public void setNoOfPages(String noOfPages) {
        NoOfPages = noOfPages;
    }

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        CurrencySymbol = currencySymbol;
    }

    public String getDeliveryTime() {
        return DeliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        DeliveryTime = deliveryTime;
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public String getNetAmount() {
        return NetAmount;
    }

    public void setNetAmount(String netAmount) {
        NetAmount = netAmount;
    }

    public String getFeedbackID() {
        return FeedbackID;
    }

    public void setFeedbackID(String feedbackID) {
        FeedbackID = feedbackID;
    }

    public String getFeedbackValue() {
        return FeedbackValue;
    }

    public void setFeedbackValue(String feedbackValue) {
        FeedbackValue = feedbackValue;
    }

    public String getItemCount() {
        return ItemCount;
    }

    public void setItemCount(String itemCount) {
        ItemCount = itemCount;
    }

    public String getOrderRating() {
        return OrderRating;
    }

    public void setOrderRating(String orderRating) {
        OrderRating = orderRating;
    }

    public String getOutletRating() {
        return OutletRating;
    }

    public void setOutletRating(String outletRating) {
        OutletRating = outletRating;
    }

    public String getOrderName() {
        return OrderName;
    }

    public void setOrderName(String orderName) {
        OrderName = orderName;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getOutletLocation() {
        return OutletLocation;
    }

    public void setOutletLocation(String outletLocation) {
        OutletLocation = outletLocation;
    }

    public String getOutletName() {
        return OutletName;
    }

    public void setOutletName(String outletName) {
        OutletName = outletName;
    }

    public String getOutletsID() {
        return OutletsID;
    }

    public void setOutletsID(String outletsID) {
        OutletsID = outletsID;
    }

    public String getRejectionReasonDetail() {
        return RejectionReasonDetail;
    }

    public void setRejectionReasonDetail(String rejectionReasonDetail) {
        RejectionReasonDetail = rejectionReasonDetail;
    }

    public String getRejectionReason() {
        return RejectionReason;
    }

    public void setRejectionReason(String rejectionReason) {
        RejectionReason = rejectionReason;
    }

    public String getPacked() {
        return Packed;
    }

    public void setPacked(String packed) {
        Packed = packed;
    }

    public String getProcessed() {
        return Processed;
    }

    public void setProcessed(String processed) {
        Processed = processed;
    }

    public String getOrderAccept() {
        return OrderAccept;
    }

    public void setOrderAccept(String orderAccept) {
        OrderAccept = orderAccept;
    }

    public String getIsOrderDelivered() {
        return IsOrderDelivered;
    }

    public void setIsOrderDelivered(String isOrderDelivered) {
        IsOrderDelivered = isOrderDelivered;
    }

    public String getDeliveryType() {
        return DeliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        DeliveryType = deliveryType;
    }

    public String getDeliveryTypeName() {
        return DeliveryTypeName;
    }

    public void setDeliveryTypeName(String deliveryTypeName) {
        DeliveryTypeName = deliveryTypeName;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getSalesReserveID() {
        return SalesReserveID;
    }

    public void setSalesReserveID(String salesReserveID) {
        SalesReserveID = salesReserveID;
    }
}
