// Stand-in for the Haorui rewarded-video loader: an empty slot id fails, any other loads and caches.
package cn.haorui.sdk.core.ad.reward;

import android.app.Activity;

import cn.haorui.sdk.core.loader.BaseAd;

public class RewardVideoLoader {
    private final String slotId;
    private final RewardVideoAdListener listener;

    public RewardVideoLoader(Activity activity, String slotId, RewardVideoAdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        BaseAd.load(slotId, listener::onAdError, () -> {
            RewardVideoAd ad = new RewardVideoAd(slotId, listener);
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
            listener.onVideoCached();
        });
    }
}
