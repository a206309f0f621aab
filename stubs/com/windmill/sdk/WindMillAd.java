// Stand-in for the WindMill (ToBid) mediation SDK's entry point: start and the custom map; there is no SDK behind it.
package com.windmill.sdk;

import android.content.Context;

import java.util.Map;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public void startWithAppId(Context context, String appId) {
    }

    public void initCustomMap(Map<String, String> map) {
    }
}
