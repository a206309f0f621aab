// Stand-in for the bytedance mediation's custom splash loader base: the host sets a listener and the
// bidding type, and each call… method reports to it.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomSplashLoader {
    /** What the host hears: the call… method's name and its value, or null. */
    public interface Host {
        void on(String callback, Object value);
    }

    private Host host;
    private int biddingType;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract void showAd(ViewGroup container);

    public final void setHost(Host host) {
        this.host = host;
    }

    public final void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public final int getBiddingType() {
        return biddingType;
    }

    private void report(String callback, Object value) {
        if (host != null) host.on(callback, value);
    }

    public final void callLoadSuccess() {
        report("callLoadSuccess", null);
    }

    public final void callLoadSuccess(double price) {
        report("callLoadSuccess", price);
    }

    public final void callLoadFail(int code, String message) {
        report("callLoadFail", code + " " + message);
    }

    public final void callSplashAdShow() {
        report("callSplashAdShow", null);
    }

    public final void callSplashAdClicked() {
        report("callSplashAdClicked", null);
    }

    public final void callSplashAdSkip() {
        report("callSplashAdSkip", null);
    }

    public final void callSplashAdDismiss() {
        report("callSplashAdDismiss", null);
    }
}
