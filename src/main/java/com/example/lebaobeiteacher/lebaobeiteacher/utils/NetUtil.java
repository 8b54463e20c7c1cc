/*
 * Lazily creates one shared instance that owns a single OkHttpClient used by every Retrofit
 * service. One ApiStores is cached per server address, so repeat calls for the same address return
 * the same service object. Both getters are synchronized, so concurrent callers neither create two
 * instances nor build a service twice.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** ApiStores services for the servers other than the school's API (chat, attendance, resources), one per base address. */
public class NetUtil {
    private static NetUtil mInstance;
    private final Map<String, ApiStores> services = new HashMap<>();
    /**
     * These timeouts and the logging interceptor apply to every service built here, whatever its
     * address.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(new LoggingInterceptor())
            .build();

    public static synchronized NetUtil getmInstance() {
        if (mInstance == null) {
            mInstance = new NetUtil();
        }
        return mInstance;
    }

    public synchronized ApiStores getnetjson(String baseUrl) {
        // The cache key is what ApiManager.serverUrl returns, not baseUrl itself, so inputs it
        // maps to one address share one service.
        String url = ApiManager.serverUrl(baseUrl);
        ApiStores service = services.get(url);
        if (service == null) {
            // Retrofit rejects a base address that does not end in "/" by throwing
            // IllegalArgumentException, before anything is cached.
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiStores.class);
            services.put(url, service);
        }
        return service;
    }
}
