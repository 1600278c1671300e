/*
 * Pairs an int image value with an order-type string, both given at construction.
 */
package com.zensaren.marketplaceretail.model;

public class MOrderType {

    public int imageDrawable;
    public String orderType;

    public MOrderType(int imageDrawable, String orderType) {
        this.imageDrawable = imageDrawable;
        this.orderType = orderType;
    }
}
