// Stand-in for the WindMill (ToBid) mediation SDK's entry point: keeps the app id and custom map.
package com.windmill.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();
    private String appId;
    private final Map<String, String> customMap = new HashMap<>();

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public void startWithAppId(Context context, String appId) {
        this.appId = appId;
    }

    public void initCustomMap(Map<String, String> map) {
        customMap.putAll(map);
    }
}
