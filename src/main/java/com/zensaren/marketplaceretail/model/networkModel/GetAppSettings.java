/*
 * Request body for app settings, keyed by setting type, company, front and MAC ID strings; the
 * four-argument constructor fills all fields, and the empty one Jackson uses leaves them null.
 */
package com.zensaren.marketplaceretail.model.networkModel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GetAppSettings {

    @JsonProperty("SettingType")
    public String SettingType;

    @JsonProperty("CompanyID")
    public String CompanyID;

    @JsonProperty("FrontID")
    public String FrontID;

    @JsonProperty("MACID")
    public String MACID;



    public GetAppSettings(String settingType, String companyID, String frontID, String MACID) {
        SettingType = settingType;
        CompanyID = companyID;
        FrontID = frontID;
        this.MACID = MACID;
    }

    @JsonCreator
    public GetAppSettings() {
    }
}
