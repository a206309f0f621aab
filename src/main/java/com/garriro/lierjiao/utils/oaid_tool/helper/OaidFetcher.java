package com.garriro.lierjiao.utils.oaid_tool.helper;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 备用的 OAID 获取途径：向系统设置读取 "oaid"，取到非空值时交给回调。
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
        String oaid = Settings.Secure.getString(context.getContentResolver(), "oaid");
        if (!TextUtils.isEmpty(oaid)) {
            callback.onOaid(oaid);
        }
    }
}
