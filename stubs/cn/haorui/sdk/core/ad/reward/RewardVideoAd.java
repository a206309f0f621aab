// Stand-in for a loaded Haorui rewarded video: showAd exposes it, grants the reward, then closes; destroy ends it.
package cn.haorui.sdk.core.ad.reward;

import android.app.Activity;

import java.util.Collections;

import cn.haorui.sdk.core.loader.BaseAd;

public class RewardVideoAd extends BaseAd {
    private final String slotId;
    private final RewardVideoAdListener listener;
    private boolean destroyed;

    RewardVideoAd(String slotId, RewardVideoAdListener listener) {
        super(slotId);
        this.slotId = slotId;
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        MAIN.post(() -> {
            if (destroyed) return;
            listener.onAdExposure();
            listener.onReward(Collections.singletonMap("slot_id", slotId));
            listener.onAdClosed();
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
