// Stand-in for the Haorui splash loader: an empty slot id fails, any other loads.
package cn.haorui.sdk.core.ad.splash;

import android.app.Activity;

import cn.haorui.sdk.core.loader.BaseAd;

public class SplashAdLoader {
    private final String slotId;
    private final SplashAdListener listener;

    public SplashAdLoader(Activity activity, String slotId, SplashAdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        BaseAd.load(slotId, listener::onAdError, () -> {
            ISplashAd ad = new ISplashAd(slotId, listener);
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
        });
    }
}
