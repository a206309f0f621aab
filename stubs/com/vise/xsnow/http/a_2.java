// Stand-in for ViseHttp's entry point (obfuscated name kept): global config, Retrofit builder, POST requests.
package com.vise.xsnow.http;

import android.content.Context;

import retrofit2.Retrofit;

public class a_2 {

    private static HttpConfig config = new HttpConfig();
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

    /** Starts a fresh global configuration. */
    public static synchronized void a(Context context) {
        config = new HttpConfig();
        retrofitBuilder = new Retrofit.Builder();
    }

    public static synchronized HttpConfig a() {
        return config;
    }

    public static synchronized Retrofit.Builder c() {
        return retrofitBuilder;
    }

    /** A POST request to path, resolved against the base URL. */
    public static PostRequest b(String path) {
        return new PostRequest(path);
    }
}
