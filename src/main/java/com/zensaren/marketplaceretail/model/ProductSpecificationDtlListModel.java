/*
 * Holds one specification detail row read from JSON: its detail, misc and specification IDs, a
 * display name, a value and a selected flag. Jackson creates it through the no-argument
 * constructor, fills each field from the key named on it, and skips unknown keys, so the object
 * can be read from a payload that carries extra properties.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductSpecificationDtlListModel implements Serializable {

    @JsonProperty("SpecificationDtlID")
    String SpecificationDtlID;
    @JsonProperty("MiscID")
    String MiscID;
    @JsonProperty("SpecificationID")
    String SpecificationID;
    @JsonProperty("MiscName")
    String MiscName;
    @JsonProperty("Value")
    String Value;
    /**
     * A primitive, so it reads as false whenever the "isSelected" key is missing from the JSON.
     */
    @JsonProperty("isSelected")
    boolean isSelected;


    @JsonCreator
    public ProductSpecificationDtlListModel() {
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getSpecificationDtlID() {
        return SpecificationDtlID;
    }

    public void setSpecificationDtlID(String specificationDtlID) {
        SpecificationDtlID = specificationDtlID;
    }

    public String getMiscID() {
        return MiscID;
    }

    public void setMiscID(String miscID) {
        MiscID = miscID;
    }

    public String getSpecificationID() {
        return SpecificationID;
    }

    public void setSpecificationID(String specificationID) {
        SpecificationID = specificationID;
    }

    public String getMiscName() {
        return MiscName;
    }

    public void setMiscName(String miscName) {
        MiscName = miscName;
    }

    /**
     * Reports the flag from JSON or from setSelected, whichever ran last.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Overwrites the flag that came from JSON, so the object can record a choice made after it was
     * read.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
