// Stand-in for ViseHttp's logging interceptor: logs requests and responses with android.util.Log.
package com.vise.xsnow.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpLogInterceptor implements Interceptor {

    public enum Level { BODY }

    private static final String TAG = "HttpLog";

    /** Sets the level: BODY logs the line, headers and body of each request and response. */
    public HttpLogInterceptor a(Level level) {
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Log.d(TAG, request.headers().toString());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.d(TAG, buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + request.url());
        Log.d(TAG, response.headers().toString());
        Log.d(TAG, response.peekBody(1 << 20).string());
        return response;
    }
}
