/*
 * Shared context object that other request models embed under a BaseObject key, holding creator
 * identifiers, a language code and a mode as nullable strings. Each constructor fills a different
 * subset of fields and leaves the rest null, and the setters let a caller fill any gaps
 * afterwards. Jackson builds instances through the empty constructor. Nothing checks which fields
 * are set, so the caller must pick the constructor that matches what the receiving endpoint
 * expects.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in incoming JSON are skipped rather than causing the read to fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class BaseObject {

    @JsonProperty("CreatedByCompanyID")
    public String CreatedByCompanyID;
    @JsonProperty("CreatedByBranchID")
    public String CreatedByBranchID;
    @JsonProperty("CreatedByOutletID")
    public String CreatedByOutletID;
    @JsonProperty("CreatedByFrontID")
    public String  CreatedByFrontID;
    @JsonProperty("CreatedByPOSID")
    public String CreatedByPOSID;
    @JsonProperty("LangCode")
    public String LangCode;
    @JsonProperty("Mode")
    public String Mode;


    /**
     * Only Mode is set; every creator ID and LangCode stay null.
     */
    public BaseObject(String mode) {
        this.Mode = mode;
    }

    /**
     * Sets POS, front, language and mode while company, branch and outlet stay null; the POS ID
     * comes first in the parameter list, ahead of the front ID.
     */
    public BaseObject(String createdByPOSID, String createdByFrontID, String langCode, String mode) {
        CreatedByPOSID = createdByPOSID;
        CreatedByFrontID = createdByFrontID;
        LangCode = langCode;
        Mode = mode;
    }

    /**
     * With three strings the arguments are taken as POS ID, language and mode, and with two as
     * language and mode, so passing them in another order silently stores values in the wrong
     * fields.
     */
    public BaseObject(String createdByPOSID, String langCode, String mode) {
        this.CreatedByPOSID = createdByPOSID;
        LangCode = langCode;
        Mode = mode;
    }

    public BaseObject(String langCode, String mode) {
        LangCode = langCode;
        Mode = mode;
    }

    /**
     * Fills all seven fields; the parameters run from company down to POS, then language and mode.
     */
    public BaseObject(String createdByCompanyID, String createdByBranchID, String createdByOutletID, String createdByFrontID, String createdByPOSID, String langCode, String mode) {
        CreatedByCompanyID = createdByCompanyID;
        CreatedByBranchID = createdByBranchID;
        CreatedByOutletID = createdByOutletID;
        CreatedByFrontID = createdByFrontID;
        CreatedByPOSID = createdByPOSID;
        LangCode = langCode;
        Mode = mode;
    }

    /**
     * Same as the seven-argument form without the final mode, so Mode stays null and must be set
     * afterwards with setMode if the request needs it.
     */
    public BaseObject(String createdByCompanyID, String createdByBranchID, String createdByOutletID, String createdByFrontID, String createdByPOSID, String langCode) {
        CreatedByCompanyID = createdByCompanyID;
        CreatedByBranchID = createdByBranchID;
        CreatedByOutletID = createdByOutletID;
        CreatedByFrontID = createdByFrontID;
        CreatedByPOSID = createdByPOSID;
        LangCode=langCode;
    }

    /**
     * Empty constructor marked for Jackson; all fields start null.
     */
    @JsonCreator
    public BaseObject() {
    }

    public String getCreatedByCompanyID() {
        return CreatedByCompanyID;
    }

    public void setCreatedByCompanyID(String createdByCompanyID) {
        CreatedByCompanyID = createdByCompanyID;
    }

    public String getCreatedByBranchID() {
        return CreatedByBranchID;
    }

    public void setCreatedByBranchID(String createdByBranchID) {
        CreatedByBranchID = createdByBranchID;
    }

    public String getCreatedByOutletID() {
        return CreatedByOutletID;
    }

    public void setCreatedByOutletID(String createdByOutletID) {
        CreatedByOutletID = createdByOutletID;
    }

    public String getCreatedByFrontID() {
        return CreatedByFrontID;
    }

    public void setCreatedByFrontID(String createdByFrontID) {
        CreatedByFrontID = createdByFrontID;
    }

    public String getCreatedByPOSID() {
        return CreatedByPOSID;
    }

    public void setCreatedByPOSID(String createdByPOSID) {
        CreatedByPOSID = createdByPOSID;
    }

    public String getLangCode() {
        return LangCode;
    }

    public void setLangCode(String langCode) {
        LangCode = langCode;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

}
