// Stand-in for the Haorui interstitial listener.
package cn.haorui.sdk.core.ad.interstitial;

import cn.haorui.sdk.core.loader.AdPlatformError;

public interface InterstitialAdListener {
    void onAdError();

    void onAdExposure();

    void onAdClosed();

    void onAdReady(InterstitialAd ad);

    void onAdRenderFail(String errorMsg, int errorCode);

    void onAdLoaded(InterstitialAd ad);

    void onAdPlatformError(AdPlatformError error);
}
