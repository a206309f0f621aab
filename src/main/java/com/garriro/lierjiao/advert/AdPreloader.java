package com.garriro.lierjiao.advert;

import com.garriro.lierjiao.ShuaApplication;
import com.garriro.lierjiao.net.AppPrefs;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdRequest;

import java.util.Objects;

/**
 * Loads one rewarded ad ahead for the ad position played last, so the next play can start at once.
 */
public class AdPreloader {
    private static final AdPreloader INSTANCE = new AdPreloader();
    private String position;
    private String adPosition;
    private String adUserId;
    private WMRewardAd ad;

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    public synchronized void preload() {
        if (position == null || ad != null) {
            return;
        }
        adPosition = position;
        adUserId = AppPrefs.getInstance().getUserId();
        ad = new WMRewardAd(ShuaApplication.getContext(), new WMRewardAdRequest(adPosition, adUserId));
        ad.loadAd();
    }

    /**
     * The preloaded ad when it is ready for this position and user, else null. Either way the
     * preloaded ad is used up, and this position is the one the next preload loads.
     */
    synchronized WMRewardAd take(String position, String userId) {
        this.position = position;
        WMRewardAd ready = ad != null && ad.isReady() && Objects.equals(position, adPosition)
                && Objects.equals(userId, adUserId) ? ad : null;
        ad = null;
        return ready;
    }
}
