/*
 * Wraps a rewarded video from the Baidu mobads SDK as a WMCustomRewardAdapter. loadAd reads the
 * placement id from the server extras, then builds, configures and loads a RewardVideoAd on a pool
 * thread. The SDK listener maps load results and playback events (show, click, close, skip,
 * completion, reward) onto the adapter callbacks. In bidding mode it passes the ad's eCPM level on
 * as a BidPrice before the load success. mRewardVideoAd is the shared state: showAd and isReady
 * read it, and destroyAd clears it.
 */
package com.ads.adapter.sigmobbd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ads.adapter.Const;
import com.ads.adapter.ThreadUtils;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.BidPrice;
import com.garriro.lierjiao.advert.report.AdReportCache;
import com.garriro.lierjiao.net.AppPrefs;
import com.garriro.lierjiao.AdSwitch;

import java.util.HashMap;
import java.util.Map;

public class SmBaiduCustomerReward extends WMCustomRewardAdapter {
    private RewardVideoAd mRewardVideoAd;
    /**
     * Holds the placement id from the most recent loadAd; it stays empty until the first load.
     */
    private String mCodeId = "";

    @Override
    public void loadAd(Activity activity, Map<String, Object> extra, Map<String, Object> serverExtra) {
        ThreadUtils.runOnThreadPool(()->{
            try {
                // A placementId that is not a String throws here and is reported as a load failure
                // with Const.LOAD_ERROR and the exception's message.
                mCodeId = (String) serverExtra.get("placementId");
                loadRewardAd(activity, mCodeId);
            } catch (Exception e) {
                callLoadFail(new WMAdapterError(Const.LOAD_ERROR, e.getMessage()));
            }
        });
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> extra, Map<String, Object> serverExtra) {
        ThreadUtils.runOnThreadPool(()->{
            try {
                // Before a load has created the ad there is nothing to show, and any exception
                // from show is caught without a callback.
                if (mRewardVideoAd != null) {
                    mRewardVideoAd.show();
                }
            } catch (Exception e) {
            }
        });
    }

    @Override
    public boolean isReady() {
        try {
            // Ready only when an ad object exists and the SDK reports it ready; an exception from
            // the SDK counts as not ready.
            return mRewardVideoAd != null && mRewardVideoAd.isReady();
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void destroyAd() {
        ThreadUtils.runOnThreadPool(() -> {
            try {
                // Only the reference is dropped, on a pool thread, so the clear can land after
                // destroyAd returns; the SDK object itself gets no destroy call here.
                mRewardVideoAd = null;
            } catch (Exception e) {
            }
        });
    }

    private void loadRewardAd(Context context, String adPlaceID) {
        RewardVideoAd.RewardVideoAdListener listener = new RewardVideoAd.RewardVideoAdListener() {
            public void onAdShow() {
                callVideoAdShow();
            }

            public void onAdClick() {
                callVideoAdClick();
            }

            public void onAdClose(float playScale) {
                callVideoAdClosed();
            }

            public void onAdFailed(String message) {
                // A failure with a message keeps that message under code 0; an empty or null
                // message becomes Const.LOAD_ERROR with the text "no ad".
                if (!TextUtils.isEmpty(message)) {
                    callLoadFail(new WMAdapterError(0, message));
                } else {
                    callLoadFail(new WMAdapterError(Const.LOAD_ERROR, "no ad"));
                }
            }

            public void playCompletion() {
                callVideoAdPlayComplete();
            }

            public void onAdLoaded() {
                // The field is assigned before load() starts, so it is normally set here; if
                // destroyAd has cleared it meanwhile, no success callback is sent at all.
                if (mRewardVideoAd != null) {
                    // In bidding mode with a non-empty eCPM level, the bid price is reported first
                    // and the load success after it; with an empty level only the load success is
                    // sent.
                    if (isBidding() && !TextUtils.isEmpty(mRewardVideoAd.getECPMLevel())) {
                        callLoadBiddingSuccess(new BidPrice(mRewardVideoAd.getECPMLevel()));
                    }
                    callLoadSuccess();
                }
            }

            public void onAdSkip(float playScale) {
                callVideoAdSkipped();
            }

            // The reward is reported as granted only when the SDK verified it.
            public void onRewardVerify(boolean rewardVerify) {
                callVideoAdReward(rewardVerify);
            }


            public void onVideoDownloadFailed() {
            }

            public void onVideoDownloadSuccess() {
            }
        };

        mRewardVideoAd = new RewardVideoAd(context, adPlaceID, listener);
        // The download confirm policy and the stored user id are set before load() below, so they
        // go with the request.
        mRewardVideoAd.setDownloadAppConfirmPolicy(3);
        mRewardVideoAd.setUserId(AppPrefs.getInstance().getUserId());
        // Extra request parameters for this placement are attached only when AdSwitch is enabled,
        // the report cache is enabled for index 0, and the adapter is bidding.
        if (AdSwitch.isEnabled() && AdReportCache.getInstance().isEnabled(0)&&isBidding()) {
            mRewardVideoAd.setRequestParameters(AdReportCache.getInstance().getRequestParameters(adPlaceID));
        }
        mRewardVideoAd.load();
    }

    private boolean isBidding() {
        // Bidding types 0 and 1 count as bidding here.
        return getBiddingType() == 0 || getBiddingType() == 1;
    }

}
