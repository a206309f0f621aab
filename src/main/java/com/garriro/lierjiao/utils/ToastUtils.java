/*
 * Wraps Toast.makeText with a thread check.
 */
package com.garriro.lierjiao.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 短提示，任意线程调用都在主线程显示。
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        // On the main thread the toast is shown at once; from any other thread it is posted to the
        // main looper, so the call returns before the toast appears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
