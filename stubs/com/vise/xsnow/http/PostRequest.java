// Stand-in for ViseHttp's POST request: sends a JSON body through Retrofit/OkHttp, parses with fastjson.
package com.vise.xsnow.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class PostRequest {

    interface Service {
        @POST
        Call<String> post(@Url String url, @Body RequestBody body);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String path;
    private String baseUrl;
    private String json = "{}";
    private Type type;

    PostRequest(String path) {
        this.path = path;
    }

    /** This request's own base URL. */
    public PostRequest c(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /** JSON body. */
    public PostRequest f(String json) {
        this.json = json;
        return this;
    }

    /** The type to parse into, when the callback carries none. */
    public PostRequest type(Type type) {
        this.type = type;
        return this;
    }

    /** Sends; the result reaches cb on the main thread. */
    public <T> void a(com.vise.xsnow.http.b.a_2<T> cb) {
        Type t = type != null ? type : callbackType(cb);
        HttpConfig config = a_2.a();
        String base = baseUrl != null ? baseUrl : config.baseUrl;
        Retrofit retrofit;
        synchronized (a_2.c()) {
            retrofit = a_2.c().baseUrl(base).client(config.client()).build();
        }
        RequestBody body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        Call<String> call = retrofit.create(Service.class).post(HttpUrl.get(base).resolve(path).toString(), body);
        call.enqueue(new Callback<String>() {
            int retries = config.retryCount;

            @Override
            public void onResponse(Call<String> c, Response<String> response) {
                if (!response.isSuccessful()) {
                    fail(cb, response.code(), response.message());
                    return;
                }
                T data;
                try {
                    data = JSON.parseObject(response.body(), t);
                } catch (RuntimeException e) {
                    fail(cb, -1, e.getMessage());
                    return;
                }
                MAIN.post(() -> cb.a(data));
            }

            @Override
            public void onFailure(Call<String> c, Throwable e) {
                if (e instanceof IOException && retries-- > 0) {
                    c.clone().enqueue(this);
                } else {
                    fail(cb, -1, e.getMessage());
                }
            }
        });
    }

    private static void fail(com.vise.xsnow.http.b.a_2<?> cb, int code, String msg) {
        MAIN.post(() -> cb.a(code, msg));
    }

    /** T of an anonymous subclass such as new a_2<BaseData<X>>(){}. */
    private static Type callbackType(Object cb) {
        return ((ParameterizedType) cb.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
