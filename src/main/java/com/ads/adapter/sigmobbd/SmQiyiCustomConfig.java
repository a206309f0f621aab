/*
 * Starts the Qiyi SDK for windmill. initializeADN parses the custom_info string as JSON on the
 * main thread and passes its appId and a new SmQiyiCustomMade to QySdk.init. It then reports init
 * success or failure; the other overrides only report the SDK version and adapter version 2.
 */
package com.ads.adapter.sigmobbd;

import android.content.Context;

import com.ads.adapter.ThreadUtils;
import com.mcto.sspsdk.QySdk;
import com.windmill.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

import org.json.JSONObject;

/**
 * Initializes the Qiyi SDK for windmill from the "appId" field of the custom_info JSON. The SDK
 * takes its OAID through SmQiyiCustomMade.
 */
public class SmQiyiCustomConfig extends WMCustomAdapterProxy {
    @Override
    public void initializeADN(Context context, Map<String, Object> adapterInitConfig) {
        ThreadUtils.runOnUIThread(() -> {
            try {
                // An absent or non-JSON custom_info throws here, and the catch reports it through
                // callInitFail with code 1 and the exception's message.
                JSONObject jsonObject = new JSONObject((String) adapterInitConfig.get("custom_info"));
                String appId = jsonObject.optString("appId");
                QySdk.init(context, appId, new SmQiyiCustomMade(this));
                // Reached only when QySdk.init returned without throwing, so success is never
                // reported together with a failure.
                callInitSuccess();
            } catch (Exception e) {
                callInitFail(1, e.getMessage());
            }
        });
    }

    @Override
    public String getNetworkSdkVersion() {
        return QySdk.getSdkVersion();
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }

    @Override
    public void notifyPrivacyStatusChange() {
    }
}
