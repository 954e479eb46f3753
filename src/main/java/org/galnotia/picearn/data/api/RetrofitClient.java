package org.galnotia.picearn.data.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * The API's address: the system property picearn.api.url, by default the API server
     * replacement (stubs/apiserver) on this machine.
     */
    public static final String BASE_URL =
            System.getProperty("picearn.api.url", "http://localhost:8765/");

    /**
     * Where the uploaded photos load from: the system property picearn.images.url, by default the
     * API server replacement's picearn/ path.
     */
    public static final String IMAGES_URL =
            System.getProperty("picearn.images.url", BASE_URL + "picearn/");

    private static RetrofitClient mInstance;
    private final Retrofit retrofit;

    private RetrofitClient() {
        // Replies are handed to the main thread, as on a phone.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitClient();
        }
        return mInstance;
    }

    public Api getApi() {
        return retrofit.create(Api.class);
    }
}
