/*
 * Gates and runs the voice reward ad flow. requestReward applies a three-second throttle and the
 * daily cap, asks for confirmation outside debug mode, fetches the server's voice status, then
 * loads a voice ad through SpeechVoiceSdk and shows it once loaded. One loading popup covers the
 * status request and the ad load. The status answer sets voiceBlocked, which isVoiceAdAvailable
 * reads together with the device id checks, the enabled flag and the daily cap. requestPermissions
 * is a separate one-time permission prompt that may fill ShuaApplication.imei.
 */
package com.garriro.lierjiao.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.entrance.SimpleVoiceAdListener;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener;
import com.garriro.lierjiao.ShuaApplication;
import com.garriro.lierjiao.advert.AdPreloader;
import com.garriro.lierjiao.bean.BaseData;
import com.garriro.lierjiao.bean.JumpJson;
import com.garriro.lierjiao.bean.VoiceStatus;
import com.garriro.lierjiao.manager.event.EventTracker;
import com.garriro.lierjiao.net.ApiCallback;
import com.garriro.lierjiao.net.ApiClient;
import com.garriro.lierjiao.net.ApiConfig;
import com.garriro.lierjiao.net.AppPrefs;
import com.garriro.lierjiao.ui.popup.PopupCallback;
import com.garriro.lierjiao.utils.DeviceIds;
import com.garriro.lierjiao.utils.DeviceInfo;
import com.garriro.lierjiao.utils.ToastUtils;

/**
 * desc:语音红包奖励
 */
public class VoiceRewardManager {

    private static VoiceRewardManager instance;

    private static final String STATE_ONE = "1";
    private static final String STATE_TWO = "2";
    private static final String STATE_THREE = "3";
    private static final String STATE_FOUR = "4";

    /**
     * Replaced with a new session id on every ad load, reloads included.
     */
    private String adSessionId;
    private static final long REQUEST_INTERVAL_MS = 3000;
    /**
     * Static, so the throttle is shared by all callers. It is updated only by calls that pass the
     * check.
     */
    private static long lastRequestTime;
    private boolean voiceBlocked = false; // 语音广告是否被禁用

    private int rewardCap = 100000;
    private float rewardRatio = 0.5f;
    private LoadingPopupView loadingPopup;

    private boolean isRequesting = false;
    private boolean isShowing = false;

    private float startRatio = 0;
    private float endRatio = 0;

    private VoiceRewardManager() {
    }

    public static VoiceRewardManager getInstance() {
        if (instance == null) {
            synchronized (VoiceRewardManager.class) {
                if (instance == null) {
                    instance = new VoiceRewardManager();
                }
            }
        }
        return instance;
    }

    /**
     * 语音广告是否每日已达上限,true:已达上限
     */
    public boolean isDailyLimitReached() {
        // A max of 0 means there is no cap. For example, a max of 5 with 5 rewards counted gives
        // true.
        AppPrefs prefs = AppPrefs.getInstance();
        int max = prefs.getVoiceRewardMax();//最大次数
        int reward = prefs.getVoiceRewardCount();//已奖励次数
        if (max != 0 && reward >= max) {
            return true;
        }
        return false;
    }

    /**
     * 请求频率控制（3秒）
     */
    protected static boolean isTooFrequent() {
        // Rejected calls do not move lastRequestTime, so the window counts from the last accepted
        // call. A call accepted at 0 ms makes one at 2000 fail, while one at 3000 passes, since
        // 3000 is not below 3000.
        if (System.currentTimeMillis() - lastRequestTime < REQUEST_INTERVAL_MS) {
            return true;
        }
        lastRequestTime = System.currentTimeMillis();
        return false;
    }

    public boolean isVoiceAdAvailable() {
        // Unavailable whenever there is no IMEI and the device id is empty or one of the two
        // listed fixed values. Otherwise it also needs the ad enabled in AppPrefs, the daily cap
        // not reached, and no block from the last status answer.
        if (TextUtils.isEmpty(ShuaApplication.imei) &&//imei为空
                (TextUtils.isEmpty(DeviceIds.getDeviceId()) ||//设备id为空
                        "unknown".equals(DeviceIds.getDeviceId()) ||//设备id未知
                        "00000000-0000-0000-0000-000000000000".equals(DeviceIds.getDeviceId()))//设备id默认值
        ) {
            return false;
        } else {
            return AppPrefs.getInstance().isVoiceAdEnabled() && !isDailyLimitReached() && !voiceBlocked;
        }
    }

    /**
     * 请求权限.
     */
    public void requestPermissions(Activity activity) {
        // Prompts only in debug mode and only until the flag is stored. Both grant and denial
        // store it, so once either callback has run, later calls return here.
        if (!ApiConfig.debugMode || AppPrefs.getInstance().isPermissionRequested()) {
            return;
        }

        PermissionUtils.permission(
                        Manifest.permission.ACCESS_COARSE_LOCATION,//定位
                        Manifest.permission.ACCESS_FINE_LOCATION,//定位
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        AppPrefs.getInstance().setPermissionRequested(true);

                        // The IMEI is read only when none is known and READ_PHONE_STATE is
                        // actually granted. A failed read leaves it empty.
                        if (TextUtils.isEmpty(ShuaApplication.imei)) {
                            try {
                                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                    ShuaApplication.imei = PhoneUtils.getIMEI();
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        if (TextUtils.isEmpty(ShuaApplication.imei) && TextUtils.isEmpty(DeviceIds.getDeviceId())) {
                        }
                    }

                    @Override
                    public void onDenied() {
                        AppPrefs.getInstance().setPermissionRequested(true);
                    }
                }).request();
    }

    public void requestReward(final Activity activity) {
        // Throttled calls return silently, while a reached daily cap shows a toast instead.
        if (isTooFrequent()) {
            return;
        }
        if (getInstance().isDailyLimitReached()) {
            ToastUtils.show(activity, "今日语音红包奖励已达上限");
            return;
        }
        isRequesting = false;
        isShowing = false;
        // Debug mode skips the confirmation popup. Otherwise the status fetch waits for onConfirm,
        // and cancelling ends the flow.
        if (ApiConfig.debugMode) {
            fetchVoiceStatus(activity);
        } else {
            DeviceIds.showConfirmPopup(activity, new PopupCallback() {
                @Override
                public void onConfirm() {
                    fetchVoiceStatus(activity);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * 获取广告配置
     */
    private void fetchVoiceStatus(Activity activity) {
        // When the status is true, the popup stays up through the ad load and is dismissed by the
        // load callbacks. Every other path dismisses it in this callback.
        showLoading(activity);
        ApiClient.getInstance().getVoiceStatus(new ApiCallback<BaseData<VoiceStatus>>() {


            @Override
            public void onData(BaseData<VoiceStatus> voiceStatusBaseData) {
                if (voiceStatusBaseData != null) {
                    VoiceStatus data = voiceStatusBaseData.getData();
                    // A true status clears voiceBlocked and moves on to loading. A false one sets
                    // it, so isVoiceAdAvailable reports false until a later answer is true, and
                    // the server's message, if any, is shown.
                    if (data.isStatus()) {
                        voiceBlocked = false;
                        loadVoiceAd2(activity);
                    } else {
                        dismissLoading();
                        voiceBlocked = true;
                        if (!TextUtils.isEmpty(data.getMessage())) {
                            ToastUtils.show(activity, data.getMessage());
                        }
                    }
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoading();
            }
        });
        // Preloading is started right after the status request is sent, whatever its answer.
        AdPreloader.getInstance().preload();
    }

    private void loadVoiceAd2(final Activity activity) {
        // The user id falls back to ShuaApplication.defaultUserId when none is stored.
        String uid = AppPrefs.getInstance().getUserId();
        if (TextUtils.isEmpty(uid)) {
            uid = ShuaApplication.defaultUserId;
        }

        adSessionId = DeviceInfo.createSessionId();

        // The media extra is a query-style string; for example, channel c1 and version 1.0.0 give
        // channel=c1&version=1.0.0.
        AdSlot adSlot = new AdSlot.Builder()
                .setResourceId(ApiConfig.VOICE_RESOURCE_ID)
                .setUserId(TextUtils.isEmpty(uid) ? ShuaApplication.defaultUserId : uid)
                .setNickname(AppPrefs.getInstance().getNickname())
                .setMediaExtra("channel=" + ShuaApplication.channel + "&version=" + DeviceInfo.getVersionName(activity)).build();

        // The popup is dismissed only when the load answers. On success the ad is shown first; on
        // failure the SDK's message is toasted.
        SpeechVoiceSdk.getAdManger().loadVoiceAd(activity, adSlot, new VoiceAdLoadListener() {
            @Override
            public void onAdLoadSuccess(String adId) {
                showVoiceAd2(activity);
                dismissLoading();
            }

            @Override
            public void onAdLoadError(int code, String message) {
                ToastUtils.show(ShuaApplication.getContext(), message);
                dismissLoading();
            }
        });

        // Tracked on each load attempt, reloads from showVoiceAd2 included, right after the load
        // is started.
        EventTracker.getInstance().track("enter_voice");
    }

    private void showVoiceAd2(Activity activity) {
        SpeechVoiceSdk.getAdManger().showVoiceAd(activity, new SimpleVoiceAdListener() {
            @Override
            public void onAdClose() {
                super.onAdClose();
                // Two seconds after close, a JumpJson("balance") event is posted on the default
                // EventBus. The no-argument Handler binds to the looper of the thread running
                // onAdClose.
                new Handler().postDelayed(() -> org.greenrobot.eventbus.EventBus.getDefault().post(new JumpJson("balance")), 2000);
            }

            @Override
            public void onAdError(int code) {
                super.onAdError(code);
                // Error code 8009 starts a fresh load, which shows the ad again if it loads and
                // tracks enter_voice again. Other codes only dismiss the popup.
                if (code == 8009) {
                    loadVoiceAd2(activity);
                }
                dismissLoading();
            }

            @Override
            public void onRewardVerify(String s, String s1, String s2) {
                super.onRewardVerify(s, s1, s2);
            }
        });
    }

    /**
     * The popup is built for the activity passed, and reused while requests come from that
     * activity. Errors while showing are swallowed.
     */
    private void showLoading(Activity activity) {
        try {
            if (loadingPopup == null || loadingPopup.getContext() != activity) {
                loadingPopup = new XPopup.Builder(activity)
                        .asLoading();
            }
            loadingPopup.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Does nothing before the first showLoading, and any error from dismiss is swallowed.
     */
    private void dismissLoading() {
        try {
            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
