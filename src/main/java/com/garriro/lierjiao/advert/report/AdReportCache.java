package com.garriro.lierjiao.advert.report;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.garriro.lierjiao.advert.AdConfigManager;

/**
 * Which ad slots send extra request parameters ("report_slot_<slot>" in the ad config, off by
 * default), and those parameters.
 */
public class AdReportCache {
    private static final AdReportCache INSTANCE = new AdReportCache();

    public static AdReportCache getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(int slot) {
        return AdConfigManager.getInstance().getPrefs().getBoolean("report_slot_" + slot, false);
    }

    /** Baidu request parameters for that placement. */
    public RequestParameters getRequestParameters(String adPlaceId) {
        return new RequestParameters.Builder().build();
    }
}
