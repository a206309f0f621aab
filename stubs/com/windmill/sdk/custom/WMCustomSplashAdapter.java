// Stand-in for WindMill's custom splash adapter base and its splash callbacks.
package com.windmill.sdk.custom;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

public abstract class WMCustomSplashAdapter extends WMCustomAdapter {
    public abstract void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, ViewGroup container, Map<String, Object> serverExtra);

    public abstract boolean isReady();

    public abstract void destroyAd();

    public final void callSplashAdShow() {
        report("callSplashAdShow", null);
    }

    public final void callSplashAdClick() {
        report("callSplashAdClick", null);
    }

    public final void callSplashAdClosed() {
        report("callSplashAdClosed", null);
    }

    public final void callSplashAdSkipped() {
        report("callSplashAdSkipped", null);
    }
}
