/*
 * Adapts a QySdk splash ad to the MediationCustomSplashLoader contract. load sends the request on
 * a pool thread. The SDK listener then turns the loaded IQySplash into load success or failure,
 * and its show, click, skip and time-over events into splash callbacks. The loaded ad is kept in
 * mSplashAD, which showAd later reads on the UI thread to put the ad's view into the container.
 * showAd therefore has an effect only after onSplashAdLoad has run. In bidding mode the price read
 * from the ad's extras is reported with the load success.
 */
package com.ads.adapter.iqiyi;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.adapter.ThreadUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.garriro.lierjiao.R;

public class QiyiCustomerSplash extends MediationCustomSplashLoader {
    /**
     * Set only in onSplashAdLoad and never cleared here; showAd does nothing while it is null.
     */
    IQySplash mSplashAD;
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // Any exception thrown while creating the client or sending the request is reported as a
        // load failure with code -1 and the exception's message.
        ThreadUtils.runOnThreadPool(() -> {
            try {
                IQYNative adNative = QySdk.getAdClient().createAdNative(context);
                // Pre-request support, the app logo and a 3000 ms timeout are fixed; only the slot
                // id comes from the mediation service config.
                adNative.loadSplashAd(QyAdSlot.newQySplashAdSlot().supportPreRequest(true)
                        .codeId(serviceConfig.getADNNetworkSlotId())
                        .splashLogo(R.mipmap.logo_round)//这里填写app的logo图标
                        .timeout(3000)
                        .build(), new IQYNative.SplashAdListener() {
                    @Override
                    public void onTimeout() {
                        // A timeout is reported with the fixed code 101 rather than an SDK code.
                        callLoadFail(101, "timeout");
                    }

                    @Override
                    public void onSplashAdLoad(IQySplash ad) {
                        mSplashAD = ad;
                        mSplashAD.setSplashInteractionListener(new IQySplash.IAdInteractionListener() {
                            @Override
                            public void onAdClick() {
                                callSplashAdClicked();
                            }

                            @Override
                            public void onAdShow() {
                                callSplashAdShow();
                            }

                            @Override
                            public void onAdSkip() {
                                callSplashAdSkip();
                            }

                            @Override
                            public void onAdTimeOver() {
                                // The end of the countdown is reported as a dismiss, while a user
                                // skip goes through onAdSkip as a separate skip event.
                                callSplashAdDismiss();
                            }
                        });
                        // In bidding mode the price comes from the ad's extras. A missing, empty or
                        // unreadable "price" still counts as a load, just without a price. For
                        // example, "12.5" is reported as callLoadSuccess(12.5).
                        if (isBidding()){
                            try {
                                String price = (String) mSplashAD.getAdExtra().get("price");
                                if (TextUtils.isEmpty(price)){
                                    callLoadSuccess();
                                }else {
                                    callLoadSuccess(Double.parseDouble(price));
                                }
                            } catch (Exception e) {
                                callLoadSuccess();
                            }
                        }else {
                            callLoadSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // SDK load errors keep their own code and message.
                        callLoadFail(code,msg);
                    }
                });
            } catch (Exception e) {
                callLoadFail(-1, e.getMessage());
            }
        });
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        ThreadUtils.runOnUIThreadByThreadPool(()->{
            // With no loaded ad or no container the call is silently dropped; otherwise the
            // container is emptied first, so the splash view becomes its only child.
            if (mSplashAD!=null&&viewGroup!=null){
                viewGroup.removeAllViews();
                viewGroup.addView(mSplashAD.getSplashView());
            }
        });
    }

    public boolean isBidding() {
        // Bidding types 1 and 2 count as bidding here; any other value, including 0, gives a plain
        // load success without a price.
        return getBiddingType() == 1 || getBiddingType() == 2;
    }
}
