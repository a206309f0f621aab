/*
 * Keeps the app's per-user settings in one private SharedPreferences file, app_prefs, reached
 * through a single shared instance. The class holds no state of its own: each getter and setter
 * looks the file up again through the application context, so a value written anywhere in the
 * process is seen by the next read. Setters use apply, which updates the in-memory copy at once
 * and writes to disk in the background, so a read right after a set already returns the new value.
 */
package com.garriro.lierjiao.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.garriro.lierjiao.ShuaApplication;

/**
 * The app's stored settings and user state (SharedPreferences "app_prefs").
 */
public class AppPrefs {

    private static final AppPrefs INSTANCE = new AppPrefs();

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than cached, so ShuaApplication's context must be available
     * before the first access.
     */
    private SharedPreferences sp() {
        return ShuaApplication.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public int getLastBehavior() {
        return sp().getInt("last_behavior", 0);
    }

    public void setLastBehavior(int behavior) {
        sp().edit().putInt("last_behavior", behavior).apply();
    }

    /** Epoch seconds of the last reported behaviour. */
    public long getLastBehaviorTime() {
        return sp().getLong("last_behavior_time", 0);
    }

    public void setLastBehaviorTime(long time) {
        sp().edit().putLong("last_behavior_time", time).apply();
    }

    public int getVoiceRewardMax() {
        return sp().getInt("voice_reward_max", 0);
    }

    public int getVoiceRewardCount() {
        return sp().getInt("voice_reward_count", 0);
    }

    public boolean isVoiceAdEnabled() {
        // Defaults to true, so voice ads count as enabled until the key is written as false.
        return sp().getBoolean("voice_ad_enabled", true);
    }

    public boolean isPermissionRequested() {
        return sp().getBoolean("permission_requested", false);
    }

    public void setPermissionRequested(boolean requested) {
        sp().edit().putBoolean("permission_requested", requested).apply();
    }

    /**
     * Returns the empty string when no user has been stored; LoginActivity writes this value and
     * SignInterceptor sends it on each request.
     */
    public String getUserId() {
        return sp().getString("user_id", "");
    }

    public void setUserId(String userId) {
        sp().edit().putString("user_id", userId).apply();
    }

    public String getNickname() {
        return sp().getString("nickname", "");
    }

    public boolean isProxyAllowed() {
        return sp().getBoolean("proxy_allowed", false);
    }

    public String getOaid() {
        return sp().getString("oaid", "");
    }

    public void setOaid(String oaid) {
        sp().edit().putString("oaid", oaid).apply();
    }

    public String getBackupOaid() {
        return sp().getString("backup_oaid", "");
    }

    public void setBackupOaid(String oaid) {
        sp().edit().putString("backup_oaid", oaid).apply();
    }
}
