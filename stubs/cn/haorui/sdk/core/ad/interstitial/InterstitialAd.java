// Stand-in for a loaded Haorui interstitial: showAd exposes it, then it closes.
package cn.haorui.sdk.core.ad.interstitial;

import android.app.Activity;

import cn.haorui.sdk.core.loader.BaseAd;

public class InterstitialAd extends BaseAd {
    private final InterstitialAdListener listener;

    InterstitialAd(String slotId, InterstitialAdListener listener) {
        super(slotId);
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        MAIN.post(() -> {
            listener.onAdExposure();
            listener.onAdClosed();
        });
    }
}
