/*
 * Lazily creates one Retrofit ApiStores service on the first getNet call and returns the cached
 * instance afterwards. It uses Gson conversion, RxJava2 call adapters and an OkHttp client with
 * 12-second connect, read and write timeouts plus LoggingInterceptor; the base URL comes from
 * ApiManager.serverUrl.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.utils

import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores
import com.example.lebaobeiteacher.lebaobeiteacher.utils.LoggingInterceptor
import com.telbelio.mvplibrary.retrofit.ApiManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetUtil {

    private var apiService:ApiStores? = null

    fun getNet():ApiStores?{

        if (apiService==null){
            val okHttpClient = OkHttpClient.Builder()
                    .connectTimeout(12, TimeUnit.SECONDS)//连接时的等待时间
                    .readTimeout(12, TimeUnit.SECONDS)
                    .writeTimeout(12, TimeUnit.SECONDS)
                    .addInterceptor(LoggingInterceptor())
                    .build()

            // The service is built only once, so client or URL changes made later are not picked
            // up.
            apiService = Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .baseUrl(ApiManager.serverUrl("https://api.kindergarten.example/"))
                    .build().create(ApiStores::class.java)

        }

        // The return type is nullable, which is why callers such as SendCirclePresenter guard it
        // with ?.let.
        return apiService

    }

}
