// Stand-in for WindMill's full-screen (reward/interstitial) custom adapter base and its video callbacks.
package com.windmill.sdk.custom;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomVideoAdapter extends WMCustomAdapter {
    public abstract void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, HashMap<String, String> localExtra, Map<String, Object> serverExtra);

    public abstract boolean isReady();

    public abstract void destroyAd();

    public final void callVideoAdShow() {
        report("callVideoAdShow", null);
    }

    public final void callVideoAdClick() {
        report("callVideoAdClick", null);
    }

    public final void callVideoAdClosed() {
        report("callVideoAdClosed", null);
    }

    public final void callVideoAdPlayComplete() {
        report("callVideoAdPlayComplete", null);
    }

    public final void callVideoAdSkipped() {
        report("callVideoAdSkipped", null);
    }

    public final void callVideoAdReward(boolean rewarded) {
        report("callVideoAdReward", rewarded);
    }
}
