/*
 * Pairs a title string with a description string, both given to the constructor.
 */
package com.zensaren.marketplaceretail.model;

public class MLanguage {

    public String title;
    public String desc;

    public MLanguage(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }


}
