// Stand-in for the Haorui splash listener.
package cn.haorui.sdk.core.ad.splash;

import cn.haorui.sdk.core.loader.AdPlatformError;

public interface SplashAdListener {
    void onAdSkip(ISplashAd ad);

    void onAdError();

    void onAdExposure();

    void onAdClosed();

    void onAdReady(ISplashAd ad);

    void onAdRenderFail(String errorMsg, int errorCode);

    void onAdLoaded(ISplashAd ad);

    void onAdTick(long millisUntilFinished);

    void onAdPlatformError(AdPlatformError error);

    void onAdTimeOver(ISplashAd ad);

    void onAdPresent(ISplashAd ad);
}
