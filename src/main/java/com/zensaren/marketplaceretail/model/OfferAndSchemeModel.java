/*
 * Carries one offer or scheme image reference, which Jackson fills from the JSON key Image while
 * ignoring all other keys.
 */
package com.zensaren.marketplaceretail.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferAndSchemeModel {

    @JsonProperty("Image")
    public String image;

    @JsonCreator
    public OfferAndSchemeModel() {

    }

}
