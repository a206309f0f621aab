// Stand-in for the Haorui rewarded-video listener.
package cn.haorui.sdk.core.ad.reward;

import java.util.Map;

import cn.haorui.sdk.core.loader.AdPlatformError;

public interface RewardVideoAdListener {
    void onReward(Map<String, Object> rewardInfo);

    void onAdError();

    void onAdExposure();

    void onAdClosed();

    void onAdReady(RewardVideoAd ad);

    void onAdRenderFail(String errorMsg, int errorCode);

    void onAdLoaded(RewardVideoAd ad);

    void onAdPlatformError(AdPlatformError error);

    void onVideoCached();
}
