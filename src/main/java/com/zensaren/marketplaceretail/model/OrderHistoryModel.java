/*
 * Holds one order-history entry as it arrives from JSON through Jackson, with its product lines in
 * the nested PrdList, and lets both types travel between Android components as Parcelables.
 * Jackson fills the public fields after calling the no-argument constructors, matching each field
 * by its @JsonProperty key. A Parcel round trip goes through writeToParcel and then CREATOR, which
 * calls the Parcel constructor. The outer writeToParcel hands prdList to writeTypedList, so each
 * line is flattened by PrdList.writeToParcel and rebuilt by PrdList.CREATOR. A Parcel holds values
 * by position, not by name, so read and write order must stay identical in both classes.
 */
package com.zensaren.marketplaceretail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;

import java.util.ArrayList;

/**
 * NON_NULL drops null references, such as an unset prdList or string, when serializing. Primitive
 * fields can never be null, so they are always written; for example, an unset netAmount is written
 * as 0.0. The order list fixes the key order in the written JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "IsActiveOutlet",
        "DeliveryTypeName",
        "PrdList",
        "NoOfPages",
        "PageSize",
        "PageNumber",
        "BaseObject",
        "CurrencySymbol",
        "DeliveryTime",
        "DeliveryDate",
        "NetAmount",
        "FeedbackID",
        "FeedbackValue",
        "ItemCount",
        "OrderRating",
        "OutletRating",
        "OrderName",
        "CustomerID",
        "OutletLocation",
        "OutletName",
        "OutletsID",
        "RejectionReasonDetail",
        "RejectionReason",
        "Packed",
        "Processed",
        "OrderAccept",
        "IsOrderDelivered",
        "DeliveryType",
        "OrderTime",
        "OrderDate",
        "OrderNumber",
        "SalesReserveID",
        "SrNo"
})
public class OrderHistoryModel implements Parcelable {

    @JsonProperty("IsActiveOutlet")
    public boolean isActiveOutlet;
    @JsonProperty("DeliveryTypeName")
    public String deliveryTypeName;
    // Starts null and stays null when the JSON has no PrdList key, so readers must check it before
    // iterating.
    @JsonProperty("PrdList")
    public ArrayList<PrdList> prdList = null;
    @JsonProperty("NoOfPages")
    public int noOfPages;
    @JsonProperty("PageSize")
    public int pageSize;
    @JsonProperty("PageNumber")
    public int pageNumber;
    @JsonProperty("BaseObject")
    public BaseObject baseObject;
    @JsonProperty("CurrencySymbol")
    public String currencySymbol;
    @JsonProperty("DeliveryTime")
    public String deliveryTime;
    @JsonProperty("DeliveryDate")
    public String deliveryDate;
    @JsonProperty("NetAmount")
    public double netAmount;
    @JsonProperty("FeedbackID")
    public String feedbackID;
    @JsonProperty("FeedbackValue")
    public String feedbackValue;
    @JsonProperty("ItemCount")
    public int itemCount;
    @JsonProperty("OrderRating")
    public int orderRating;
    @JsonProperty("OutletRating")
    public int outletRating;
    @JsonProperty("OrderName")
    public String orderName;
    @JsonProperty("CustomerID")
    public String customerID;
    @JsonProperty("OutletLocation")
    public String outletLocation;
    @JsonProperty("OutletName")
    public String outletName;
    @JsonProperty("OutletsID")
    public int outletsID;
    @JsonProperty("RejectionReasonDetail")
    public String rejectionReasonDetail;
    @JsonProperty("RejectionReason")
    public String rejectionReason;
    @JsonProperty("Packed")
    public int packed;
    @JsonProperty("Processed")
    public int processed;
    @JsonProperty("OrderAccept")
    public int orderAccept;
    @JsonProperty("IsOrderDelivered")
    public int isOrderDelivered;
    @JsonProperty("DeliveryType")
    public String deliveryType;
    @JsonProperty("OrderTime")
    public String orderTime;
    @JsonProperty("OrderDate")
    public String orderDate;
    @JsonProperty("OrderNumber")
    public String orderNumber;
    @JsonProperty("SalesReserveID")
    public String salesReserveID;
    @JsonProperty("SrNo")
    public int srNo;

    // Jackson calls this no-argument constructor and then assigns each field from its JSON key.
    @JsonCreator
    public OrderHistoryModel() {
    }

    // Rebuilds an instance from the values writeToParcel wrote. Each read must match the write at
    // the same position in type and order; otherwise later fields take the wrong bytes or reading
    // fails. A new field must go into the same slot in both methods.
    protected OrderHistoryModel(Parcel in) {
        // The boolean was written as byte 1 or 0, and any non-zero byte reads back as true.
        isActiveOutlet = in.readByte() != 0;
        deliveryTypeName = in.readString();
        // Rebuilds the list with PrdList.CREATOR. A null list, which writeTypedList writes as
        // length -1, comes back null rather than empty.
        prdList = in.createTypedArrayList(PrdList.CREATOR);
        noOfPages = in.readInt();
        pageSize = in.readInt();
        pageNumber = in.readInt();
        currencySymbol = in.readString();
        deliveryTime = in.readString();
        deliveryDate = in.readString();
        netAmount = in.readDouble();
        feedbackID = in.readString();
        feedbackValue = in.readString();
        itemCount = in.readInt();
        orderRating = in.readInt();
        outletRating = in.readInt();
        orderName = in.readString();
        customerID = in.readString();
        outletLocation = in.readString();
        outletName = in.readString();
        outletsID = in.readInt();
        rejectionReasonDetail = in.readString();
        rejectionReason = in.readString();
        packed = in.readInt();
        processed = in.readInt();
        orderAccept = in.readInt();
        isOrderDelivered = in.readInt();
        deliveryType = in.readString();
        orderTime = in.readString();
        orderDate = in.readString();
        orderNumber = in.readString();
        salesReserveID = in.readString();
        srNo = in.readInt();
    }

    // Android looks this up by the exact name CREATOR, which must be public static final, to
    // rebuild instances from a Parcel.
    public static final Creator<OrderHistoryModel> CREATOR = new Creator<OrderHistoryModel>() {
        @Override
        public OrderHistoryModel createFromParcel(Parcel in) {
            return new OrderHistoryModel(in);
        }

        @Override
        public OrderHistoryModel[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new OrderHistoryModel[size];
        }
    };

    // Writes the fields in exactly the order the Parcel constructor reads them, and the flags are
    // not used.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isActiveOutlet ? 1 : 0));
        dest.writeString(deliveryTypeName);
        // Writes the list size, or -1 for null, and then each element through
        // PrdList.writeToParcel.
        dest.writeTypedList(prdList);
        dest.writeInt(noOfPages);
        dest.writeInt(pageSize);
        dest.writeInt(pageNumber);
        dest.writeString(currencySymbol);
        dest.writeString(deliveryTime);
        dest.writeString(deliveryDate);
        dest.writeDouble(netAmount);
        dest.writeString(feedbackID);
        dest.writeString(feedbackValue);
        dest.writeInt(itemCount);
        dest.writeInt(orderRating);
        dest.writeInt(outletRating);
        dest.writeString(orderName);
        dest.writeString(customerID);
        dest.writeString(outletLocation);
        dest.writeString(outletName);
        dest.writeInt(outletsID);
        dest.writeString(rejectionReasonDetail);
        dest.writeString(rejectionReason);
        dest.writeInt(packed);
        dest.writeInt(processed);
        dest.writeInt(orderAccept);
        dest.writeInt(isOrderDelivered);
        dest.writeString(deliveryType);
        dest.writeString(orderTime);
        dest.writeString(orderDate);
        dest.writeString(orderNumber);
        dest.writeString(salesReserveID);
        dest.writeInt(srNo);
    }

    // 0 declares that no file descriptors are among the written values.
    @Override
    public int describeContents() {
        return 0;
    }

    // One product line of an order. The same NON_NULL and key-order rules as the outer class apply
    // to it.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "OutletFeedbackValue",
            "OutletRating",
            "OutletLocation",
            "OutletName",
            "OutletsID",
            "SpecificationValues",
            "Specification",
            "Modifiers",
            "Unit",
            "EachRatePostVoucherDiscount",
            "Quantity",
            "ImagePath",
            "SalesReserveProductID",
            "ProductRating",
            "ProductName",
            "ProductID"
    })
    public static class PrdList implements Parcelable {

        @JsonProperty("OutletFeedbackValue")
        public String outletFeedbackValue;
        @JsonProperty("OutletRating")
        public int outletRating;
        @JsonProperty("OutletLocation")
        public String outletLocation;
        @JsonProperty("OutletName")
        public String outletName;
        @JsonProperty("OutletsID")
        public int outletsID;
        @JsonProperty("SpecificationValues")
        public String specificationValues;
        @JsonProperty("Specification")
        public String specification;
        @JsonProperty("Modifiers")
        public String modifiers;
        @JsonProperty("Unit")
        public String unit;
        // A double, so a per-unit rate such as 12.75 keeps its fraction and crosses the Parcel
        // with writeDouble.
        @JsonProperty("EachRatePostVoucherDiscount")
        public double eachRatePostVoucherDiscount;
        // Also a double, so fractional amounts such as 1.5 are allowed.
        @JsonProperty("Quantity")
        public double quantity;
        @JsonProperty("ImagePath")
        public String imagePath;
        @JsonProperty("SalesReserveProductID")
        public int salesReserveProductID;
        @JsonProperty("ProductRating")
        public int productRating;
        @JsonProperty("ProductName")
        public String productName;
        @JsonProperty("ProductID")
        public String productID;

        // Reads the 16 values in the order writeToParcel writes them. Ints and doubles sit between
        // the strings, so moving one read shifts every later field.
        protected PrdList(Parcel in) {
            outletFeedbackValue = in.readString();
            outletRating = in.readInt();
            outletLocation = in.readString();
            outletName = in.readString();
            outletsID = in.readInt();
            specificationValues = in.readString();
            specification = in.readString();
            modifiers = in.readString();
            unit = in.readString();
            eachRatePostVoucherDiscount = in.readDouble();
            quantity = in.readDouble();
            imagePath = in.readString();
            salesReserveProductID = in.readInt();
            productRating = in.readInt();
            productName = in.readString();
            productID = in.readString();
        }

        // Used by the outer Parcel constructor through createTypedArrayList, and by Android for
        // any PrdList parceled alone.
        public static final Creator<PrdList> CREATOR = new Creator<PrdList>() {
            @Override
            public PrdList createFromParcel(Parcel in) {
                return new PrdList(in);
            }

            @Override
            public PrdList[] newArray(int size) {
                return new PrdList[size];
            }
        };

        // Jackson builds line items through this constructor, while the Parcel constructor is
        // reached only through CREATOR.
        @JsonCreator
        public PrdList() {
        }

        // Mirrors the Parcel constructor field for field. Reordering here without reordering there
        // corrupts every value that follows.
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(outletFeedbackValue);
            dest.writeInt(outletRating);
            dest.writeString(outletLocation);
            dest.writeString(outletName);
            dest.writeInt(outletsID);
            dest.writeString(specificationValues);
            dest.writeString(specification);
            dest.writeString(modifiers);
            dest.writeString(unit);
            dest.writeDouble(eachRatePostVoucherDiscount);
            dest.writeDouble(quantity);
            dest.writeString(imagePath);
            dest.writeInt(salesReserveProductID);
            dest.writeInt(productRating);
            dest.writeString(productName);
            dest.writeString(productID);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
