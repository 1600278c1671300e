/*
 * Jackson payload with language, front, setting-type and company values and no BaseObject, built
 * through the four-argument constructor or created empty.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Ordertype {

    @JsonProperty("LanguageCode")
    public String LanguageCode;
    @JsonProperty("FrontID")
    public String FrontID;
    @JsonProperty("SettingType")
    public String SettingType;
    @JsonProperty("CompanyID")
    public String CompanyID;

    public Ordertype(String languageCode, String frontID, String settingType, String companyID) {
        LanguageCode = languageCode;
        FrontID = frontID;
        SettingType = settingType;
        CompanyID = companyID;
    }
    /**
     * Marked as the creator Jackson calls to make an instance before it assigns fields from the
     * JSON keys.
     */
    @JsonCreator
    public Ordertype() {
    }
    }
