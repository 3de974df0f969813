/*
 * Creates one shared Retrofit Api for image uploads on first request and hands the same instance
 * to every later caller. The base URL comes from a JVM system property, with a built-in fallback
 * when it is unset, and responses are delivered on the main thread.
 */
package com.pelnono.keepsales.mobile.app.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*
 * Retrofit client for the multipart calls that upload product images; same backend as
 * RetrofitClient, with longer timeouts
 */

public class ImageUploadRetrofitClient {

    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";
    /**
     * Read only in the constructor, so a value set after the first getInstance call is ignored for
     * the rest of the process.
     */
    private static final String BASE_URL_PROPERTY = "keepsales.api.url";

    private static ImageUploadRetrofitClient mInstance;
    private Api mApi;

    private ImageUploadRetrofitClient() {
        // Connects may take up to 60 seconds, and reads and writes up to 120 each, so large
        // multipart bodies have four times the 30-second write limit of the JSON client.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        Handler mainHandler = new Handler(Looper.getMainLooper());

        // Callbacks are posted through the main-looper Handler, so upload responses can update
        // views directly.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        mApi = retrofit.create(Api.class);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build a client. The first call
     * fixes the URL and timeouts.
     */
    public static synchronized ImageUploadRetrofitClient getInstance() {
        if (mInstance == null) {
            mInstance = new ImageUploadRetrofitClient();
        }
        return mInstance;
    }

    /**
     * The same Api object on every call. It is created once in the constructor.
     */
    public Api getApi() {
        return mApi;
    }
}
