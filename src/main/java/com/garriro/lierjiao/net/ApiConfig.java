package com.garriro.lierjiao.net;

/**
 * Server address, debug switch and SDK keys.
 */
public class ApiConfig {

    public static boolean debugMode = false;

    public static String VOICE_RESOURCE_ID = "YOUR_VOICE_RESOURCE_ID";
    public static String VOICE_APP_ID = "YOUR_VOICE_APP_ID";
    public static String VOICE_APP_SECRET = "YOUR_VOICE_APP_SECRET";
    public static String KS_APP_ID = "YOUR_KS_APP_ID";
    public static String MS_APP_ID = "YOUR_MS_APP_ID";
    public static String MS_LICENSE = "YOUR_MS_LICENSE";

    /** The app server's base URL (ends with "/"), set by the System property lierjiao.api.url. */
    public static String getApiUrl() {
        return System.getProperty("lierjiao.api.url", "http://127.0.0.1:18080/");
    }
}
