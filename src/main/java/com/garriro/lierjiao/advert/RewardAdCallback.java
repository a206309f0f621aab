package com.garriro.lierjiao.advert;

/**
 * What AdvertManager.showRewardAd reports, always on the main thread.
 */
public interface RewardAdCallback {
    /** The reward was granted; logId is the ad network's log id for this play. */
    void onReward(String advertId, String logId);

    void onAdShow();

    void onAdClose();

    /** The ad could not be loaded. */
    void onAdError();
}
