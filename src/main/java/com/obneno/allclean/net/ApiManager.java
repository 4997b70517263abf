/*
 * Lazily builds one Retrofit ApiService for the whole app. The private constructor configures a
 * shared OkHttp builder with a JSON-header interceptor, 20-second timeouts and a body-level
 * logging interceptor, then a Gson that honours @Expose serialize and deserialize flags, and
 * creates the service against Constants.API_URL. Callers reach the service through
 * getInstance().getApiService().
 */
package com.obneno.allclean.net;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.obneno.allclean.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    private static volatile ApiManager instance;
    /**
     * Static builder that the constructor adds interceptors to; the constructor runs once for the
     * singleton, so each interceptor is added once.
     */
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    private ApiService apiService;

    private ApiManager() {
        // The logger callback is empty, so logged lines are discarded.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //添加拦截器
        httpClient.interceptors().add(chain -> {
            Request request = chain.request();
            // Every outgoing request is rebuilt with the Accept and Content-Type headers before it
            // proceeds.
            return chain.proceed(addHeader(request).build());
        });
        //设置超时
        httpClient.connectTimeout(20, TimeUnit.SECONDS);
        httpClient.writeTimeout(20, TimeUnit.SECONDS);
        httpClient.readTimeout(20, TimeUnit.SECONDS);
        httpClient.addInterceptor(loggingInterceptor);
        Gson gson = new GsonBuilder()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        final Expose expose = f.getAnnotation(Expose.class);
                        // Fields without @Expose are kept; only a field marked @Expose(serialize =
                        // false) is skipped, unlike excludeFieldsWithoutExposeAnnotation, which
                        // drops every unannotated field.
                        return expose != null && !expose.serialize();
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .addDeserializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        final Expose expose = f.getAnnotation(Expose.class);
                        return expose != null && !expose.deserialize();
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.API_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient.build())
                .build();
        apiService = retrofit.create(ApiService.class);
    }


    private static Request.Builder addHeader(Request request) {
        // addHeader appends rather than replaces, so a header of the same name already on the
        // request is kept alongside.
        return request.newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .method(request.method(), request.body());
    }

    public ApiService getApiService() {
        return apiService;
    }

    public static ApiManager getInstance() {
        // Double-checked locking: volatile makes the fully built instance visible to other
        // threads, and the second check inside the lock stops two threads that both saw null from
        // building two.
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }
}
