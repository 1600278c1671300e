/*
 * Declares one API root URL constant, joined at compile time.
 */
package com.zensaren.marketplaceretail;

public interface AppConstants {

    String BASE_URL  = "https://retail-market-api" + ".example/";

}
