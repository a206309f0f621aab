/*
 * Initializes the Baidu mobads SDK for the mediation layer. initializeADN reads appId from the
 * JSON string under custom_info and runs the SDK init on a pool thread. The SDK's success and fail
 * callbacks are forwarded to the proxy's init callbacks. The isInit flag makes later calls return
 * early once an init has succeeded.
 */
package com.ads.adapter.sigmobbd;

import android.content.Context;

import com.ads.adapter.ThreadUtils;
import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.windmill.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

import org.json.JSONObject;

public class SmBdCustomerConfig extends WMCustomAdapterProxy {
    /**
     * Set only in the SDK's success callback, so a call made while an earlier init is still
     * pending starts the init again.
     */
    boolean isInit=false;
    @Override
    public void initializeADN(Context context, Map<String, Object> adapterInitConfig) {
        ThreadUtils.runOnThreadPool(()->{
            if (isInit){
                return;
            }
            try {
                // A custom_info value that is not a JSON object string throws and is reported as
                // an init failure with code 1 and the exception's message.
                String customInfo = (String) adapterInitConfig.get("custom_info");
                JSONObject jsonObject = new JSONObject(customInfo);
                // optString returns an empty string when appId is absent, and that value is still
                // passed to the SDK.
                String appId = jsonObject.optString("appId");
                new BDAdConfig.Builder().setAppsid(appId).setDebug(false).setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                    @Override
                    public void success() {
                        isInit = true;
                        callInitSuccess();
                    }
                    @Override
                    public void fail() {
                        callInitFail(1,"初始化失败");
                    }
                }).build(context).init();
            } catch (Exception e) {
                callInitFail(1, e.getMessage());
            }
        });
    }
    @Override
    public String getNetworkSdkVersion() {
        return AdSettings.getSDKVersion();
    }
    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }
    @Override
    public void notifyPrivacyStatusChange() {
    }
}
