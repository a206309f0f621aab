/*
 * Plays a WindMill rewarded ad for an ad position. It takes AdPreloader's ad when one is ready for
 * the same position and user and shows it at once; otherwise it builds a new ad, loads it and
 * shows it from the load callback. Each listener event is forwarded to the RewardAdCallback.
 */
package com.garriro.lierjiao.advert;

import android.content.Context;

import com.garriro.lierjiao.net.AppPrefs;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;

/**
 * Plays WindMill rewarded ads for the app's ad positions.
 */
public class AdvertManager {
    private static final AdvertManager INSTANCE = new AdvertManager();

    public static AdvertManager getInstance() {
        return INSTANCE;
    }

    /**
     * Plays a rewarded ad whose placement is the ad position, for the logged-in user. The network
     * tells the server of the reward before onReward(placementId, logId) arrives.
     */
    public void showRewardAd(Context context, String scene, String adPosition, RewardAdCallback callback) {
        String userId = AppPrefs.getInstance().getUserId();
        // take also records this position for the next AdPreloader.preload. It returns null when
        // the preloaded ad is absent, not ready, or was loaded for another position or user.
        WMRewardAd preloaded = AdPreloader.getInstance().take(adPosition, userId);
        WMRewardAd ad = preloaded != null ? preloaded
                : new WMRewardAd(context, new WMRewardAdRequest(adPosition, userId));
        // The listener is attached before show or loadAd is called, so the first events of either
        // path reach it.
        ad.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                ad.show();
            }

            @Override
            public void onVideoAdLoadError(WMAdapterError error, String placementId) {
                // On a load error show is never called, so onAdError is the only callback this
                // play produces.
                callback.onAdError();
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                callback.onAdShow();
            }

            @Override
            public void onVideoRewarded(String placementId, String logId) {
                callback.onReward(placementId, logId);
            }

            @Override
            public void onVideoAdClosed(String placementId) {
                callback.onAdClose();
            }
        });
        // A preloaded ad is already loaded and is shown directly. A new ad is only loaded here,
        // and onVideoAdLoadSuccess shows it when loading ends.
        if (preloaded != null) {
            ad.show();
        } else {
            ad.loadAd();
        }
    }
}
