// Stand-in for WindMill's rewarded-ad listener; every callback arrives on the main thread.
package com.windmill.sdk.reward;

import com.windmill.sdk.base.WMAdapterError;

public interface WMRewardAdListener {
    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdLoadError(WMAdapterError error, String placementId);

    void onVideoAdPlayStart(String placementId);

    void onVideoRewarded(String placementId, String logId);

    void onVideoAdClosed(String placementId);
}
