package com.telbelio.mvplibrary.retrofit;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Makes the Retrofit services of the school's API, on the base address set once by init(). */
public class ApiManager {
    /** System property that, when set, replaces the scheme, host and port of every server address (a test server). */
    public static final String SERVER_PROPERTY = "server.url";

    private static String baseUrl;
    private static ApiManager instance;
    private final Map<Class<?>, Object> services = new HashMap<>();
    private Retrofit retrofit;

    public static void init(String url) {
        baseUrl = url;
        instance = null;
    }

    /** The given address, or the same path on the server that the system property names. */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public static synchronized ApiManager getInstance() {
        if (baseUrl == null) {
            throw new IllegalStateException("ApiManager.init(baseUrl) was not called");
        }
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getApiService(Class<T> cls) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(serverUrl(baseUrl))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        Object service = services.get(cls);
        if (service == null) {
            service = retrofit.create(cls);
            services.put(cls, service);
        }
        return (T) service;
    }
}
