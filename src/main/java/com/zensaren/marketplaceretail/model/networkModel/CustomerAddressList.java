/*
 * Request body identifying one customer address by a numeric detail ID and a customer ID, with the
 * shared BaseObject; the full constructor sets all three, while the empty one leaves the ID at 0.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CustomerAddressList {

    @JsonProperty("Customer_Address_Dtl_ID")
    public int Customer_Address_Dtl_ID;
    @JsonProperty("Customer_ID")
    public String CustomerID;
    @JsonProperty("BaseObject")
    public BaseObject baseObject;

    public CustomerAddressList(int customer_Address_Dtl_ID, String customerID, BaseObject baseObject) {
        Customer_Address_Dtl_ID = customer_Address_Dtl_ID;
        CustomerID = customerID;
        this.baseObject = baseObject;
    }

    public CustomerAddressList() {
    }
}
