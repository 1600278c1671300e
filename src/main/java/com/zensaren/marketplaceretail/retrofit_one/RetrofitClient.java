package com.zensaren.marketplaceretail.retrofit_one;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zensaren.marketplaceretail.AppConstants;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * One Retrofit instance for the whole app. The base URL is the system property "api.base.url"
 * when set, else AppConstants.BASE_URL; the instance is rebuilt when that value changes. Callbacks
 * run on the main thread, as Retrofit gives them on a device (it does not take a host JVM for
 * Android).
 */
public class RetrofitClient {

    private static Retrofit retrofit;
    private static String builtBaseUrl;

    public static APIInterface getInterface() {
        String baseUrl = System.getProperty("api.base.url", AppConstants.BASE_URL);
        if (retrofit == null || !baseUrl.equals(builtBaseUrl)) {
            // Several response models lack ignoreUnknown, so unknown keys must not fail a call.
            ObjectMapper objectMapper = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            builtBaseUrl = baseUrl;
        }
        return retrofit.create(APIInterface.class);
    }
}
