/*
 * Persists the app's model objects in one private SharedPreferences file, each serialized to a
 * JSON string by a shared Jackson ObjectMapper and kept under its own fixed key. Callers get the
 * lazily created singleton and pass a Context on every call, but only the first Context that
 * reaches getPreferences opens the file, whose handle is then cached statically and reused. Each
 * setter writes with apply(), so the new value is visible to the getters at once while the disk
 * write happens later. Each getter reads the string back and rebuilds the model, returning null
 * when the key is missing or the JSON does not map to the class.
 */
package com.zensaren.marketplaceretail.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zensaren.marketplaceretail.model.AppSettingModel;
import com.zensaren.marketplaceretail.model.FloorPlanListModel;
import com.zensaren.marketplaceretail.model.FrontListModel;
import com.zensaren.marketplaceretail.model.LanguageModel;
import com.zensaren.marketplaceretail.model.MLocation;
import com.zensaren.marketplaceretail.model.OrderTypeListModel;
import com.zensaren.marketplaceretail.model.UserLoginModel;

/**
 * Provides a way to store and retrieve data in SharedPreferences. Provides methods to set and get ListModel.
 */
@SuppressWarnings("unused")
public class AppData {

    private static final String TAG = AppData.class.getSimpleName();
    private static final String APP_NAME = "MarketPlaceRetail";
    private static final String FRONT_LIST_MODEL = "FrontListModel";
    private static final String USER_LOGIN = "userLogin";
    private static final String MLOCATION = "MLocation";
    private static final String LANGUAGE_CODE = "LanguageCode";
    private static final String KIOSK_FLOW="KioskFlow";
    private static final String ORDER_TYPE="OrderType";
    private static final String FLOOR_PLAN_LIST_MODEL="FloorPlanListModel";
    private static final String APP_SETTINGS="AppSettings";
    /**
     * Created on the first getInstance call and reused after; every field of the class is static,
     * so any instance works on the same cached preferences and mapper.
     */
    private static AppData appDataInstance;
    /**
     * Cached after the first lookup, so the file is opened once and later Context arguments are
     * not used to open it again.
     */
    private static SharedPreferences preferences;
    /**
     * One mapper serves every read and write; getObjectMapper creates it on first use.
     */
    private static ObjectMapper objectMapper;

    /**
     * Provides the existing instance if already instantiated otherwise creates a new instance and then returns it.
     * @return AppData instance.
     */
    public static AppData getInstance() {
        if(appDataInstance == null) {
            appDataInstance = new AppData();
        }
        return appDataInstance;
    }

    private static ObjectMapper getObjectMapper() {
        if(objectMapper == null) {
            objectMapper = new ObjectMapper();
        }
        return objectMapper;
    }

    /**
     * Clears all the key-value pairs store in the preferences file.
     * @param context application context.
     */
    public void clearAppData(Context context) {
        // Removes every key in the file, including all stored models, so each model getter returns
        // null and getKioskFlow its empty default until values are written again.
        getPreferences(context).edit().clear().apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        if(preferences == null) {
            preferences = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public void setFrontListModel(Context context,FrontListModel model) {
        try {
            // If serialization fails the exception is only printed and nothing is written, so the
            // key keeps whatever value it had before.
            getPreferences(context).edit().putString(FRONT_LIST_MODEL, getObjectMapper().writeValueAsString(model)).apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public FrontListModel getFrontListModel(Context context) {
        try {
            // A key never written yields null from getString; handing that null to readValue
            // throws, and catching any Exception turns it, like malformed or mismatched JSON, into
            // the null return below.
            return getObjectMapper().readValue(getPreferences(context).getString(FRONT_LIST_MODEL, null), FrontListModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setMlocation(Context context,MLocation model) {
        try {
            getPreferences(context).edit().putString(MLOCATION, getObjectMapper().writeValueAsString(model)).apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public MLocation getMlocation(Context context) {
        try {
            return getObjectMapper().readValue(getPreferences(context).getString(MLOCATION, null), MLocation.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setLanguageModel(Context context,LanguageModel model) {
        try {
            // The whole language model is stored as JSON under the key named LanguageCode, not as
            // a bare code string.
            getPreferences(context).edit().putString(LANGUAGE_CODE, getObjectMapper().writeValueAsString(model)).apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public LanguageModel getLanguageModel(Context context) {
        try {
            return getObjectMapper().readValue(getPreferences(context).getString(LANGUAGE_CODE, null), LanguageModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getKioskFlow(Context context) {
        // The class has only a getter for this key; the value is read as a plain string, not JSON,
        // and an absent key returns the empty-string default.
        return getPreferences(context).getString(KIOSK_FLOW, "");
    }
    public void setOrderTypeModel(Context context, OrderTypeListModel model) {
        try {
            getPreferences(context).edit().putString(ORDER_TYPE, getObjectMapper().writeValueAsString(model)).apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public OrderTypeListModel getOrderTypeModel(Context context) {
        try {
            return getObjectMapper().readValue(getPreferences(context).getString(ORDER_TYPE, null), OrderTypeListModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setUserLogin(Context context,UserLoginModel model) {
        try {
            getPreferences(context).edit().putString(USER_LOGIN, getObjectMapper().writeValueAsString(model)).apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public UserLoginModel getUserLogin(Context context) {
        try {
            return getObjectMapper().readValue(getPreferences(context).getString(USER_LOGIN, null), UserLoginModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setFloorPlanListModel(Context context, FloorPlanListModel floorPlanListModel) {
        try {
            getPreferences(context).edit().putString(FLOOR_PLAN_LIST_MODEL, getObjectMapper().writeValueAsString(floorPlanListModel)).apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public FloorPlanListModel getFloorPlanListModel(Context context) {
        try {
            return getObjectMapper().readValue(getPreferences(context).getString(FLOOR_PLAN_LIST_MODEL, null), FloorPlanListModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public AppSettingModel getAppSettingsModel(Context context) {
        try {
            // Nothing stored under AppSettings, or JSON that cannot become an AppSettingModel,
            // gives null.
            return getObjectMapper().readValue(getPreferences(context).getString(APP_SETTINGS, null), AppSettingModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setAppSettings(Context context, AppSettingModel settingModel) {
        try {
            getPreferences(context).edit().putString(APP_SETTINGS, getObjectMapper().writeValueAsString(settingModel)).apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

}
