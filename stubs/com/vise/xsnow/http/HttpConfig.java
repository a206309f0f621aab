// Stand-in for ViseHttp's global configuration; builds the shared OkHttpClient from it.
package com.vise.xsnow.http;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpConfig {

    String baseUrl;
    int retryCount;
    private final Map<String, String> headers = new HashMap<>();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private Proxy proxy;
    private int connectTimeout = 60;
    private int readTimeout = 60;
    private OkHttpClient client;

    /** Base URL. */
    public synchronized HttpConfig a(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /** Headers added to every request. */
    public synchronized HttpConfig a(Map<String, String> headers) {
        this.headers.putAll(headers);
        return this;
    }

    public synchronized HttpConfig a(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public synchronized HttpConfig a(Proxy proxy) {
        this.proxy = proxy;
        return this;
    }

    /** Connect timeout, seconds. */
    public synchronized HttpConfig e(int seconds) {
        connectTimeout = seconds;
        return this;
    }

    /** Read timeout, seconds. */
    public synchronized HttpConfig d(int seconds) {
        readTimeout = seconds;
        return this;
    }

    /** Extra attempts after a network error. */
    public synchronized HttpConfig b(int count) {
        retryCount = count;
        return this;
    }

    synchronized OkHttpClient client() {
        if (client == null) {
            Map<String, String> h = new HashMap<>(headers);
            OkHttpClient.Builder b = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder rb = chain.request().newBuilder();
                        for (Map.Entry<String, String> e : h.entrySet()) {
                            rb.header(e.getKey(), e.getValue());
                        }
                        return chain.proceed(rb.build());
                    });
            for (Interceptor i : interceptors) {
                b.addInterceptor(i);
            }
            if (proxy != null) {
                b.proxy(proxy);
            }
            client = b.build();
        }
        return client;
    }
}
