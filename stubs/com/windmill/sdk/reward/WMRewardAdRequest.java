// Stand-in for WindMill's rewarded-ad request: placement id and user id.
package com.windmill.sdk.reward;

public class WMRewardAdRequest {
    final String placementId;
    final String userId;

    public WMRewardAdRequest(String placementId, String userId) {
        this.placementId = placementId;
        this.userId = userId;
    }
}
