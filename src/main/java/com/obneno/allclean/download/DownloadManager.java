/*
 * Lazily builds one Retrofit ApiService bound to Constants.API_URL, with timeouts suited to long
 * downloads. getInstance uses double-checked locking on a volatile field, so concurrent first
 * calls still create one instance. The base URL is read once in the constructor, so later changes
 * to API_URL do not reach this client.
 */
package com.obneno.allclean.download;

import com.obneno.allclean.Constants;
import com.obneno.allclean.net.ApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Process-wide singleton holding an ApiService for streaming downloads.
 */
public class DownloadManager {
    private static volatile DownloadManager instance;
    private ApiService apiService;

    private DownloadManager() {
        // The 60-second read timeout gives a slow stream time between reads, while a connection
        // that cannot be made still fails after 20 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.API_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }
}
