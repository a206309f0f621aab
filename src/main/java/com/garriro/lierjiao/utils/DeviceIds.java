package com.garriro.lierjiao.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.garriro.lierjiao.ShuaApplication;
import com.garriro.lierjiao.net.AppPrefs;
import com.garriro.lierjiao.ui.popup.PopupCallback;

import java.util.UUID;

/**
 * 设备标识：OAID、设备 id，以及领取前的确认弹窗。
 */
public class DeviceIds {

    /** The library's OAID, or the backup path's when the library gave none. */
    public static String getOaid() {
        String oaid = AppPrefs.getInstance().getOaid();
        return TextUtils.isEmpty(oaid) ? AppPrefs.getInstance().getBackupOaid() : oaid;
    }

    /** ANDROID_ID, or a UUID made once and kept when the device has none. */
    public static String getDeviceId() {
        Context context = ShuaApplication.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
        id = sp.getString("device_id", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** Asks the user to confirm: 确定 calls onConfirm, 取消 calls onCancel. */
    public static void showConfirmPopup(Activity activity, PopupCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定领取语音红包吗？")
                .setPositiveButton("确定", (dialog, which) -> callback.onConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onCancel())
                .show();
    }
}
