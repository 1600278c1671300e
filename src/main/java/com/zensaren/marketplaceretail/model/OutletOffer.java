/*
 * Maps one loyalty offer or scheme entry to and from JSON with Jackson. The four known keys bind
 * to typed fields through the annotated getters and setters. Any other key is caught by the
 * any-setter into a map and written back out by the any-getter, so a round trip keeps keys this
 * class does not model. On output, null fields are omitted and the four known keys come first in
 * the listed order.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL drops any of the four fields that are null when serializing, so a partly filled offer
 * produces a shorter JSON object rather than explicit nulls.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "LoyaltyMstID",
        "LoyaltyType",
        "SchemeID",
        "SchemeName"
})
public class OutletOffer {

    @JsonProperty("LoyaltyMstID")
    private String loyaltyMstID;
    @JsonProperty("LoyaltyType")
    private String loyaltyType;
    @JsonProperty("SchemeID")
    private String schemeID;
    @JsonProperty("SchemeName")
    private String schemeName;
    // @JsonIgnore keeps the map itself from appearing as a nested property. It is initialised here
    // and never replaced, so the any-setter never sees null.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public OutletOffer() {
    }

    /**
     * 
     * @return
     *     The loyaltyMstID
     */
    @JsonProperty("LoyaltyMstID")
    public String getLoyaltyMstID() {
        return loyaltyMstID;
    }

    /**
     * 
     * @param loyaltyMstID
     *     The LoyaltyMstID
     */
    @JsonProperty("LoyaltyMstID")
    public void setLoyaltyMstID(String loyaltyMstID) {
        this.loyaltyMstID = loyaltyMstID;
    }

    /**
     * 
     * @return
     *     The loyaltyType
     */
    @JsonProperty("LoyaltyType")
    public String getLoyaltyType() {
        return loyaltyType;
    }

    /**
     * 
     * @param loyaltyType
     *     The LoyaltyType
     */
    @JsonProperty("LoyaltyType")
    public void setLoyaltyType(String loyaltyType) {
        this.loyaltyType = loyaltyType;
    }

    /**
     * 
     * @return
     *     The schemeID
     */
    @JsonProperty("SchemeID")
    public String getSchemeID() {
        return schemeID;
    }

    /**
     * 
     * @param schemeID
     *     The SchemeID
     */
    @JsonProperty("SchemeID")
    public void setSchemeID(String schemeID) {
        this.schemeID = schemeID;
    }

    /**
     * 
     * @return
     *     The schemeName
     */
    @JsonProperty("SchemeName")
    public String getSchemeName() {
        return schemeName;
    }

    /**
     * 
     * @param schemeName
     *     The SchemeName
     */
    @JsonProperty("SchemeName")
    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so entries added through it are written out as extra
        // top-level keys beside the four known ones.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this once per unrecognised key. A repeated key overwrites the earlier
        // value because the entries go into a HashMap.
        this.additionalProperties.put(name, value);
    }

}
