package com.pelnono.keepsales.mobile.app.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*
 * Retrofit client for every JSON call to the backend
 */

public class RetrofitClient {

    /**
     * Same value as the string resource api_base_url. The resource cannot be read here because this
     * class holds no Context, so the default is repeated as a constant.
     */
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";
    private static final String BASE_URL_PROPERTY = "keepsales.api.url";

    private static RetrofitClient mInstance;
    private Api mApi;

    private RetrofitClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        Handler mainHandler = new Handler(Looper.getMainLooper());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks are posted to the main thread, where the callers touch their views.
                .callbackExecutor(mainHandler::post)
                .build();
        mApi = retrofit.create(Api.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitClient();
        }
        return mInstance;
    }

    public Api getApi() {
        return mApi;
    }
}
