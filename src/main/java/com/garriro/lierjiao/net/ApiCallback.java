package com.garriro.lierjiao.net;

/**
 * App-side request callback: success goes through handleData to onData, failure to onError.
 * Raw uses receive the BaseData bean that ApiClient parsed.
 */
public abstract class ApiCallback<T> extends com.vise.xsnow.http.b.a_2<T> {

    @Override
    public void a(T data) {
        handleData(data);
    }

    @Override
    public void a(int code, String msg) {
        onError(code, msg);
    }

    public void handleData(T data) {
        onData(data);
    }

    public abstract void onData(T data);

    public void onError(int code, String msg) {
    }
}
