/*
 * Holds a single int image value, set after construction.
 */
package com.zensaren.marketplaceretail.model;

public class MBanner {

    public MBanner() {
    }

    public int imageDrawable;

}
