// Stand-in for ViseLog (renamed com.vise.a.c_2): keeps the log config and hands each line to the planted trees.
package com.vise.a;

import android.util.Log;

import com.vise.a.c.a;
import com.vise.a.c.d;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    private static final a CONFIG = new a();
    private static final List<d> TREES = new ArrayList<>();

    /** The log config. */
    public static a b() {
        return CONFIG;
    }

    /** Logs a debug message through the planted trees, when the config allows logging. */
    public static void c(Object msg) {
        if (!CONFIG.allowLog) {
            return;
        }
        for (d tree : TREES) {
            tree.log(Log.DEBUG, CONFIG.tagPrefix, String.valueOf(msg));
        }
    }

    /** Plants a tree. */
    public static void a(d tree) {
        TREES.add(tree);
    }
}
