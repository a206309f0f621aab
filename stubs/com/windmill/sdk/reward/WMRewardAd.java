// Stand-in for WindMill's rewarded ad: loads by placement id; a show grants the reward, tells the
// server callback (System property windmill.reward.callback) like a server-to-server callback, then the app.
package com.windmill.sdk.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class WMRewardAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private volatile boolean ready;

    public WMRewardAd(Context context, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Unlike the real SDK, no ad is fetched here: any placement id other than empty or "null"
     * loads.
     */
    public void loadAd() {
        String id = request.placementId;
        main.post(() -> {
            if (TextUtils.isEmpty(id) || "null".equals(id)) {
                if (listener != null) listener.onVideoAdLoadError(null, id);
                return;
            }
            ready = true;
            if (listener != null) listener.onVideoAdLoadSuccess(id);
        });
    }

    /**
     * Unlike the real SDK, no ad plays here: play start, reward and close reach the listener one
     * after another.
     */
    public void show() {
        if (!ready) return;
        ready = false;
        String id = request.placementId;
        String logId = UUID.randomUUID().toString();
        new Thread(() -> {
            notifyServer(id, logId);
            main.post(() -> {
                if (listener == null) return;
                listener.onVideoAdPlayStart(id);
                listener.onVideoRewarded(id, logId);
                listener.onVideoAdClosed(id);
            });
        }).start();
    }

    private void notifyServer(String id, String logId) {
        String base = System.getProperty("windmill.reward.callback", "http://127.0.0.1:18080/ad/reward_callback");
        try {
            URL url = new URL(base + "?user_id=" + enc(request.userId) + "&position=" + enc(id) + "&log_id=" + enc(logId));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.getResponseCode();
            conn.disconnect();
        } catch (Exception e) {
            Log.w("WMRewardAd", "reward callback failed: " + e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
