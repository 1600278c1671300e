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
 * when set, else AppConstants.BASE_URL; the instance is rebuilt when that value changes.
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
                    // Callbacks run on the main thread, as Retrofit does by itself on a device but
                    // not on a plain JVM (Robolectric).
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                    .build();
            builtBaseUrl = baseUrl;
        }
        return retrofit.create(APIInterface.class);
    }
}
