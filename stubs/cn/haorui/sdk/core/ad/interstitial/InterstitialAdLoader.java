// Stand-in for the Haorui interstitial loader: an empty slot id fails, any other loads.
package cn.haorui.sdk.core.ad.interstitial;

import android.app.Activity;

import cn.haorui.sdk.core.loader.BaseAd;

public class InterstitialAdLoader {
    private final String slotId;
    private final InterstitialAdListener listener;

    public InterstitialAdLoader(Activity activity, String slotId, InterstitialAdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        BaseAd.load(slotId, listener::onAdError, () -> {
            InterstitialAd ad = new InterstitialAd(slotId, listener);
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
        });
    }
}
