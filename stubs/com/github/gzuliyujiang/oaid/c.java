// Stand-in for the OAID library's registration (renamed com.github.gzuliyujiang.oaid.c).
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class c {

    /** Registers the application the library works for. */
    public static void a(Application app) {
    }
}
