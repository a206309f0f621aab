// Stand-in for the XLX voice SDK's ad manager: loads a voice ad for a slot and plays it; results arrive on the main thread.
package com.xlx.speech.voicereadsdk.entrance;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xlx.speech.voicereadsdk.bean.AdSlot;

import java.util.UUID;

public class VoiceAdManager {

    public static final int ERROR_NO_RESOURCE = 8001;
    public static final int ERROR_NOT_LOADED = 8002;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AdSlot loadedSlot;
    private String loadedAdId;

    /** Fails for an empty resource id; otherwise the ad is loaded and its id handed on. */
    public void loadVoiceAd(Activity activity, AdSlot slot, VoiceAdLoadListener listener) {
        main.post(() -> {
            if (slot == null || TextUtils.isEmpty(slot.getResourceId())) {
                listener.onAdLoadError(ERROR_NO_RESOURCE, "resource id is empty");
                return;
            }
            loadedSlot = slot;
            loadedAdId = UUID.randomUUID().toString();
            listener.onAdLoadSuccess(loadedAdId);
        });
    }

    /** Plays the loaded ad: the reward is verified, then the ad closes. Without a loaded ad it reports an error. */
    public void showVoiceAd(Activity activity, SimpleVoiceAdListener listener) {
        main.post(() -> {
            if (loadedSlot == null) {
                listener.onAdError(ERROR_NOT_LOADED);
                return;
            }
            AdSlot slot = loadedSlot;
            String adId = loadedAdId;
            loadedSlot = null;
            listener.onRewardVerify(adId, slot.getResourceId(), slot.getUserId());
            listener.onAdClose();
        });
    }
}
