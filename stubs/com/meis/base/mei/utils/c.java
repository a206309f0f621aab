// Stand-in for MeiBase's status-bar helper (renamed com.meis.base.mei.utils.c).
package com.meis.base.mei.utils;

import android.content.Context;

public class c {

    /** The status bar height in pixels, read from the system resources (0 when absent). */
    public static int a(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
