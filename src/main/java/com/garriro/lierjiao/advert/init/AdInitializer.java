package com.garriro.lierjiao.advert.init;

import android.content.Context;

import com.garriro.lierjiao.advert.AdConfigManager;

/**
 * Prepares the ad settings before the ad SDKs start.
 */
public class AdInitializer {
    public static void init(Context context) {
        AdConfigManager.getInstance().init(context);
    }
}
