/*
 * Adapts a haorui interstitial ad to WMCustomInterstitialAdapter. loadAd creates an
 * InterstitialAdLoader for the placement id on a pool thread, and its listener turns SDK events
 * into load, show, close and click callbacks. onAdReady stores the ad in mInterstitialAd, attaches
 * the click listener, reports the eCPM as a bid price in bidding mode, and then reports load
 * success. showAd and isReady depend only on that field being set.
 */
package com.ads.adapter.sigmobbd;

import android.app.Activity;

import cn.haorui.sdk.core.ad.interstitial.InterstitialAd;
import cn.haorui.sdk.core.ad.interstitial.InterstitialAdListener;
import cn.haorui.sdk.core.ad.interstitial.InterstitialAdLoader;
import cn.haorui.sdk.core.loader.AdPlatformError;

import com.ads.adapter.ThreadUtils;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class SmHyCustomerInters extends WMCustomInterstitialAdapter {

    /**
     * Set in onAdReady and never cleared, since destroyAd does nothing.
     */
    InterstitialAd mInterstitialAd;
    @Override
    public void loadAd(Activity activity, Map<String, Object> extra, Map<String, Object> serverExtra) {
        ThreadUtils.runOnThreadPool(()->{
            String slotId = (String) serverExtra.get("placementId");
            try {
                InterstitialAdListener listener = new InterstitialAdListener() {
                    @Override
                    public void onAdError() {
                        // Load errors carry the fixed code -1 and text "loadAdError"; render
                        // failures below use -2 with the SDK's message.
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
                    public void onAdReady(InterstitialAd ad) {
                        try {
                            mInterstitialAd = ad;
                            if (mInterstitialAd != null) {
                                // The click listener is attached to every non-null ready ad,
                                // whether or not the adapter is bidding.
                                mInterstitialAd.setInteractionListener(() -> callVideoAdClick());
                                //竞价成功
                                if (isBidding()) {
                                    // The eCPM from the ad data is reported as the bid before the
                                    // load success; if reading it throws, the empty catch means no
                                    // load success is sent either.
                                    double ecpm = mInterstitialAd.getData().getEcpm();
                                    callLoadBiddingSuccess(new BidPrice(ecpm));
                                }
                            }
                            // Reached even when the ready ad is null, so a null ad still counts as
                            // loaded while isReady stays false.
                            callLoadSuccess();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAdRenderFail(String errorMsg, int errorCode) {
                        callLoadFail(new WMAdapterError(-2, errorMsg));
                    }

                    // Only onAdReady completes a load; onAdLoaded and platform errors leave the
                    // adapter state unchanged.
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {

                    }

                    @Override
                    public void onAdPlatformError(AdPlatformError adPlatformError) {

                    }
                };
                InterstitialAdLoader loader = new InterstitialAdLoader(activity, slotId, listener);
                loader.loadAd();
            } catch (Exception e) {
                callLoadFail(new WMAdapterError(-1, e.getMessage()));
            }
        });
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> extra, Map<String, Object> serverExtra) {
        ThreadUtils.runOnUIThreadByThreadPool(()->{
            if (mInterstitialAd != null) {
                // Shown on the UI thread; with no ready ad the call does nothing.
                mInterstitialAd.showAd(activity);
            }
        });
    }

    @Override
    public boolean isReady() {
        try {
            if (mInterstitialAd != null) {
                // Ready as soon as an ad is stored; the SDK's own state is not checked.
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    final boolean isBidding() {
        // Bidding types 0 and 1 count as bidding.
        return getBiddingType() == 0 || getBiddingType() == 1;
    }

    @Override
    public void destroyAd() {

    }
}
