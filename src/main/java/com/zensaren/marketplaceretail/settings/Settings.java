package com.zensaren.marketplaceretail.settings;

/**
 * App-wide default settings.
 */
public interface Settings {

    /**
     * How long the splash screen is displayed.
     */
    int SPLASH_TIME_OUT = 1200;
}
