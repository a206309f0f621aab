/*
 * Adapts a haorui rewarded video to WMCustomRewardAdapter. loadAd creates a RewardVideoLoader for
 * the placement id and loads it. The listener maps reward, show, close, error and render-failure
 * events onto the adapter callbacks. onAdReady keeps the ad in mRewardVideoAd, which showAd,
 * isReady and destroyAd share, and in bidding mode reports the eCPM as a BidPrice before the load
 * success. destroyAd releases the ad through the SDK and clears the field.
 */
package com.ads.adapter.sigmobbd;

import android.app.Activity;

import cn.haorui.sdk.core.ad.reward.RewardVideoAd;
import cn.haorui.sdk.core.ad.reward.RewardVideoAdListener;
import cn.haorui.sdk.core.ad.reward.RewardVideoLoader;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.haorui.sdk.core.loader.InteractionListener;

import com.ads.adapter.ThreadUtils;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class SmHyCustomerReward extends WMCustomRewardAdapter {
    /**
     * Set in onAdReady and cleared only by destroyAd.
     */
    RewardVideoAd mRewardVideoAd;
    @Override
    public void loadAd(Activity activity, Map<String, Object> extra, Map<String, Object> serverExtra) {
        ThreadUtils.runOnUIThreadByThreadPool(()->{
            String slotId = (String) serverExtra.get("placementId");
            try {
                RewardVideoAdListener listener = new RewardVideoAdListener() {
                    @Override
                    public void onReward(Map<String, Object> rewardInfo) {
                        // Every onReward call is reported as a verified reward; the contents of
                        // rewardInfo are not looked at.
                        callVideoAdReward(true);
                    }

                    @Override
                    public void onAdError() {
                        // Load errors use code -1 and the fixed text "loadAdError".
                        callLoadFail(new WMAdapterError(-1, "loadAdError"));

                    }

                    @Override
                    public void onAdExposure() {
                        //广告展示
                        callVideoAdShow();
                    }

                    @Override
                    public void onAdClosed() {
                        //广告关闭
                        callVideoAdClosed();
                    }

                    @Override
                    public void onAdReady(RewardVideoAd rewardVideoAd) {
                        try {
                            mRewardVideoAd = rewardVideoAd;
                            if (isBidding()) {
                                // The click listener is attached only in bidding mode, so in
                                // non-bidding mode clicks are not forwarded.
                                mRewardVideoAd.setInteractionListener(new InteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        callVideoAdClick();
                                    }
                                });
                                //竞价成功
                                double ecpm = mRewardVideoAd.getData().getEcpm();
                                callLoadBiddingSuccess(new BidPrice(ecpm));
                            }
                            callLoadSuccess();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAdRenderFail(String errorMsg, int errorCode) {
                        // Render failures use code -2 with a fixed text; the SDK's errorMsg and
                        // errorCode are not passed on.
                        callLoadFail(new WMAdapterError(-2, "AdRenderFail"));
                    }

                    @Override
                    public void onAdLoaded(RewardVideoAd ad) {

                    }

                    @Override
                    public void onAdPlatformError(AdPlatformError adPlatformError) {

                    }

                    // Caching, onAdLoaded and platform errors leave the adapter state unchanged.
                    @Override
                    public void onVideoCached() {

                    }
                };
                RewardVideoLoader loader = new RewardVideoLoader(activity, slotId, listener);
                loader.loadAd();
            } catch (Exception e) {
                callLoadFail(new WMAdapterError(-1, e.getMessage()));
            }
        });
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> extra, Map<String, Object> serverExtra) {
        ThreadUtils.runOnUIThreadByThreadPool(()->{
            if (mRewardVideoAd != null) {
                // Shown on the UI thread; without a ready ad nothing happens.
                mRewardVideoAd.showAd(activity);
            }
        });
    }

    @Override
    public boolean isReady() {
        try {
            if (mRewardVideoAd != null) {
                // Ready as soon as onAdReady has stored an ad, without asking the SDK.
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    final boolean isBidding() {
        return getBiddingType() == 0 || getBiddingType() == 1;
    }

    @Override
    public void destroyAd() {
        try {
            if (mRewardVideoAd != null) {
                // The SDK ad is destroyed before the reference is cleared, so afterwards isReady
                // returns false and showAd does nothing until the next onAdReady.
                mRewardVideoAd.destroy();
                mRewardVideoAd = null;
            }
        } catch (Exception e) {
        }
    }
}
