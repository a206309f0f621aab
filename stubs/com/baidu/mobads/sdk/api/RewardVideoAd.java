// Stand-in for Baidu Mobads' rewarded video: an empty ad place id fails; otherwise it loads with an
// ECPM level taken from the place id's trailing digits, and show() plays, rewards and closes.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private volatile boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setRequestParameters(RequestParameters requestParameters) {
    }

    public void load() {
        main.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("ad place id is empty");
                return;
            }
            ready = true;
            listener.onVideoDownloadSuccess();
            listener.onAdLoaded();
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** The ECPM level this placement bids: the place id's trailing digits ("" when it has none). */
    public String getECPMLevel() {
        return adPlaceId == null ? "" : adPlaceId.replaceAll("^.*?(\\d*)$", "$1");
    }

    public void show() {
        if (!ready) return;
        ready = false;
        main.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }
}
