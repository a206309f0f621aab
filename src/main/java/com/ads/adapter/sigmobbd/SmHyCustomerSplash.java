package com.ads.adapter.sigmobbd;

import android.app.Activity;
import android.view.ViewGroup;

import cn.haorui.sdk.core.ad.splash.ISplashAd;
import cn.haorui.sdk.core.ad.splash.SplashAdLoader;

import com.ads.adapter.ThreadUtils;
import com.windmill.sdk.custom.WMCustomSplashAdapter;

import java.util.Map;

/**
 * Haorui splash for windmill. SmHyCustomerSplashListener reports the load and show callbacks and
 * sets mSplashAd when an ad is ready.
 */
public class SmHyCustomerSplash extends WMCustomSplashAdapter {
    ISplashAd mSplashAd;

    @Override
    public void loadAd(Activity activity, Map<String, Object> extra, Map<String, Object> serverExtra) {
        ThreadUtils.runOnUIThreadByThreadPool(() -> {
            String slotId = (String) serverExtra.get("placementId");
            new SplashAdLoader(activity, slotId, new SmHyCustomerSplashListener(this)).loadAd();
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup container, Map<String, Object> serverExtra) {
        ThreadUtils.runOnUIThreadByThreadPool(() -> {
            if (mSplashAd != null && container != null) {
                container.removeAllViews();
                mSplashAd.showAd(container);
            }
        });
    }

    @Override
    public boolean isReady() {
        return mSplashAd != null;
    }

    @Override
    public void destroyAd() {
        mSplashAd = null;
    }

    /**
     * Bidding types 0 and 1 count as bidding, as in the other sigmob adapters.
     */
    boolean isBidding() {
        return getBiddingType() == 0 || getBiddingType() == 1;
    }
}
