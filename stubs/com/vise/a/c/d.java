// Stand-in for ViseLog's LogcatTree (renamed com.vise.a.c.d): writes to android.util.Log.
package com.vise.a.c;

import android.util.Log;

public class d {

    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
