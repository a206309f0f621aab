/*
 * Signs each OkHttp request with the stored user id and replaces or adds the user_id and sign
 * headers before passing the request on. Only the encoded path goes into the signed text, so the
 * host and the query string are not covered by the signature.
 */
package com.garriro.lierjiao.net;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Adds the headers user_id and sign = SHA-256 hex of (user_id + "\n" + path + "\n" + body).
 */
public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String userId = AppPrefs.getInstance().getUserId();
        String body = "";
        if (request.body() != null) {
            // The body is written into a Buffer and decoded as UTF-8; a request without a body,
            // such as a GET, is signed with an empty body part.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        String sign = sha256(userId + "\n" + request.url().encodedPath() + "\n" + body);
        return chain.proceed(request.newBuilder().header("user_id", userId).header("sign", sign).build());
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros and prints a negative byte as its unsigned value (-1
                // gives ff), so the 32 digest bytes always give a 64-character sign.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
