/*
 * Keys and result codes for the address lookup: FetchAddressIntentService reads the location and
 * ResultReceiver extras under these names and replies with SUCCESS_RESULT or FAILURE_RESULT plus a
 * message under RESULT_DATA_KEY.
 */
package com.zensaren.marketplaceretail.utils;

/**
 * Defines constants used for address lookup.
 */

public final class MapConstants {

    public static final String PACKAGE_NAME = "com.zensaren.marketplaceretail.retailmarketplace";

    public static final int SUCCESS_RESULT = 0;

    public static final int FAILURE_RESULT = 1;

    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";

    public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";

    public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";

}
