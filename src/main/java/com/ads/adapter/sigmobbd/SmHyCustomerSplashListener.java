/*
 * Forwards haorui splash SDK events to the owning SmHyCustomerSplash. Skip, exposure and close go
 * to the matching splash callbacks, and errors and render failures become load failures. onAdReady
 * stores the ad in the splash's mSplashAd field and completes the load. The remaining SDK events
 * are received and ignored.
 */
package com.ads.adapter.sigmobbd;

import cn.haorui.sdk.core.ad.splash.ISplashAd;
import cn.haorui.sdk.core.ad.splash.SplashAdListener;
import cn.haorui.sdk.core.loader.AdPlatformError;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.BidPrice;

class SmHyCustomerSplashListener implements SplashAdListener {
    /**
     * The adapter whose callbacks and mSplashAd field this listener drives; fixed at construction.
     */
    final SmHyCustomerSplash splash;

    SmHyCustomerSplashListener(SmHyCustomerSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onAdSkip(ISplashAd ad) {
        splash.callSplashAdSkipped();
    }

    @Override
    public void onAdError() {
        splash.callLoadFail(new WMAdapterError(-1, "loadAdError"));
    }

    @Override
    public void onAdExposure() {
        splash.callSplashAdShow();
    }

    @Override
    public void onAdClosed() {
        splash.callSplashAdClosed();
    }

    @Override
    public void onAdReady(ISplashAd ad) {
        try {
            // The ad is stored on the splash even when null, but success is reported only for a
            // non-null ad, so a null ad leaves the load with no result.
            splash.mSplashAd = ad;
            if (splash.mSplashAd != null) {
                if (splash.isBidding()) {
                    // Clicks are forwarded only in bidding mode, where the eCPM is also reported
                    // as the bid before the load success.
                    splash.mSplashAd.setInteractionListener(() -> splash.callSplashAdClick());
                    //竞价成功
                    double ecpm = splash.mSplashAd.getData().getEcpm();
                    splash.callLoadBiddingSuccess(new BidPrice(ecpm));
                }
                splash.callLoadSuccess();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdRenderFail(String errorMsg, int errorCode) {
        // Render failures use code -2 with a fixed message; the SDK's error details are dropped.
        splash.callLoadFail(new WMAdapterError(-2, "AdRenderFail"));
    }

    @Override
    public void onAdLoaded(ISplashAd ad) {

    }

    @Override
    public void onAdTick(long millisUntilFinished) {

    }

    @Override
    public void onAdPlatformError(AdPlatformError adPlatformError) {
    }

    @Override
    public void onAdTimeOver(ISplashAd ad) {

    }

    @Override
    public void onAdPresent(ISplashAd ad) {

    }
}
