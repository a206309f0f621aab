/*
 * Reads a secure setting named oaid and hands it straight to the callback on the calling thread.
 */
package com.garriro.lierjiao.utils.oaid_tool.helper;

import android.content.Context;
import android.provider.Settings;

/**
 * 备用的 OAID 获取途径：向系统设置读取 "oaid"，交给回调。
 */
public class OaidFetcher {

    public interface Callback {
        void onOaid(String oaid);
    }

    private final Callback callback;

    public OaidFetcher(Callback callback) {
        this.callback = callback;
    }

    public void fetch(Context context) {
        // Settings.Secure.getString gives null when the setting does not exist, and the callback
        // receives that null unchanged.
        String oaid = Settings.Secure.getString(context.getContentResolver(), "oaid");
        callback.onOaid(oaid);
    }
}
