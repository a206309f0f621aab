// Stand-in for a loaded Haorui splash: showAd puts a clickable view in the container, exposes it, and closes it after 5 s.
package cn.haorui.sdk.core.ad.splash;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.haorui.sdk.core.loader.BaseAd;

public class ISplashAd extends BaseAd {
    private final SplashAdListener listener;

    ISplashAd(String slotId, SplashAdListener listener) {
        super(slotId);
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("广告");
        view.setBackgroundColor(Color.DKGRAY);
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(v -> click());
        container.addView(view);
        listener.onAdPresent(this);
        listener.onAdExposure();
        MAIN.postDelayed(() -> {
            container.removeView(view);
            listener.onAdTimeOver(this);
            listener.onAdClosed();
        }, 5000);
    }
}
