package com.garriro.lierjiao;

import android.app.Application;
import android.content.Context;

import com.garriro.lierjiao.manager.AppInitializer;

/**
 * The process's application: runs the start-up of SDKs and the HTTP client.
 */
public class ShuaApplication extends Application {

    public static ShuaApplication instance;
    public static int statusBarHeight;
    public static String channel = "official";
    public static String imei = "";
    /**
     * User id sent to the voice SDK while no user is logged in.
     */
    public static String defaultUserId = "guest";

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppInitializer.getInstance().init2(this);
        AppInitializer.getInstance().initHttp(this);
    }
}
