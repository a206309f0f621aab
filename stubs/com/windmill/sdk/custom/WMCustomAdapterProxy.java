// Stand-in for WindMill's custom network init proxy.
package com.windmill.sdk.custom;

import android.content.Context;

import java.util.Map;

public abstract class WMCustomAdapterProxy extends WMCustomAdapter {
    public abstract void initializeADN(Context context, Map<String, Object> adapterInitConfig);

    public abstract String getNetworkSdkVersion();

    public abstract int baseOnToBidCustomAdapterVersion();

    public abstract void notifyPrivacyStatusChange();

    public final void callInitSuccess() {
        report("callInitSuccess", null);
    }

    public final void callInitFail(int code, String message) {
        report("callInitFail", code + " " + message);
    }
}
