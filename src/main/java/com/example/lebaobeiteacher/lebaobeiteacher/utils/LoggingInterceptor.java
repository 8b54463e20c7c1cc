/*
 * Times the rest of the chain around each call and logs one line through LinLog after the reply
 * arrives. The reply is returned untouched; a call that throws is passed up without being logged.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import com.telbelio.mvplibrary.utils.LinLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request's method and address, and the reply's code and time. */
public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        LinLog.lLog(request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.nanoTime() - start) / 1000000 + " ms)");
        return response;
    }
}
