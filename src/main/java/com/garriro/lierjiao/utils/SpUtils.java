/*
 * Stores small string values in their own SharedPreferences file, sp_utils, apart from app_prefs.
 */
package com.garriro.lierjiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garriro.lierjiao.ShuaApplication;

/**
 * 页面小数据存储（单独的 SharedPreferences 文件，clear 只清空此文件）
 */
public final class SpUtils {

    private SpUtils() {
    }

    private static SharedPreferences prefs() {
        return ShuaApplication.getContext().getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * apply clears the in-memory copy at once, so later reads in this process see defaults
     * immediately while the disk write happens in the background.
     */
    public static void clear() {
        prefs().edit().clear().apply();
    }
}
