/*
 * Request body for the language list, with the same four keys as GetAppSettings: setting type,
 * company, front and MAC ID; the full constructor sets them all, and Jackson uses the empty one.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GetLanguageList {

    @JsonProperty("SettingType")
    public String SettingType;

    @JsonProperty("CompanyID")
    public String CompanyID;

    @JsonProperty("FrontID")
    public String FrontID;

    @JsonProperty("MACID")
    public String MACID;


    public GetLanguageList(String settingType, String companyID, String frontID, String MACID) {
        SettingType = settingType;
        CompanyID = companyID;
        FrontID = frontID;
        this.MACID = MACID;
    }
    @JsonCreator
    public GetLanguageList() {
    }
}
