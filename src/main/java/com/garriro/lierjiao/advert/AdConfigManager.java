package com.garriro.lierjiao.advert;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad settings, kept in SharedPreferences "ad_config".
 */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private Context context;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public SharedPreferences getPrefs() {
        return context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    /** The ad platform: 1 (default) or -1 use WindMill; any other value leaves it off. */
    public int getAdPlatform() {
        return getPrefs().getInt("ad_platform", 1);
    }
}
