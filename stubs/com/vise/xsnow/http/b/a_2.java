// Stand-in for the ViseHttp request callback (obfuscated name kept).
package com.vise.xsnow.http.b;

/**
 * Result of one request, always delivered on the main thread.
 */
public abstract class a_2<T> {

    /** Success: HTTP 2xx, body parsed into T. */
    public abstract void a(T data);

    /** Failure: the HTTP code, or -1 for a network error. */
    public abstract void a(int code, String msg);
}
