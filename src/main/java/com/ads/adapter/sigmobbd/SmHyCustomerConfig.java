/*
 * Initializes the haorui ad SDK for the mediation layer on the UI thread. initializeADN reads
 * appId from the JSON under custom_info and builds an HRConfig with the stored user id. It then
 * calls AdSdk.init and reports success. Any exception on the way, such as a malformed custom_info,
 * is reported as an init failure with code 1. No flag is kept, so every call runs the init again.
 */
package com.ads.adapter.sigmobbd;

import android.content.Context;
import android.text.TextUtils;

import cn.haorui.sdk.core.AdSdk;
import cn.haorui.sdk.core.HRConfig;

import com.ads.adapter.ThreadUtils;
import com.windmill.sdk.custom.WMCustomAdapterProxy;
import com.garriro.lierjiao.net.AppPrefs;

import java.util.Map;

import org.json.JSONObject;

public class SmHyCustomerConfig extends WMCustomAdapterProxy {
    @Override
    public void initializeADN(Context context, Map<String, Object> adapterInitConfig) {
        ThreadUtils.runOnUIThread(()->{
            try {
                String customInfo = (String) adapterInitConfig.get("custom_info");
                JSONObject jsonObject = new JSONObject(customInfo);
                String appId = jsonObject.optString("appId");
                // With no appId, the init fails without calling the SDK.
                if (TextUtils.isEmpty(appId)) {
                    callInitFail(1, "appId为空");
                    return;
                }
                HRConfig config = new HRConfig.Builder()
                        .appId(appId)
                        .userId(AppPrefs.getInstance().getUserId()) //传入当前用户的UserID
                        .enableDebug(false) // app调试需要
                        .downloadConfirm(2) // 下载是否需要二次弹窗
                        .build();
                AdSdk.init(context, config);
                // Success is reported as soon as AdSdk.init returns, without waiting for any SDK
                // callback.
                callInitSuccess();
            } catch (Exception e) {
                callInitFail(1, e.getMessage());
            }
        });
    }

    @Override
    public String getNetworkSdkVersion() {
        return AdSdk.getVersionName();
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public void notifyPrivacyStatusChange() {

    }
}
