package com.garriro.lierjiao;

import com.garriro.lierjiao.advert.AdConfigManager;

/**
 * Global switch for the extra ad request parameters: "ad_switch" in the ad config, off by default.
 */
public class AdSwitch {
    public static boolean isEnabled() {
        return AdConfigManager.getInstance().getPrefs().getBoolean("ad_switch", false);
    }
}
