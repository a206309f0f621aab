// Stand-in for Baidu Mobads' global settings.
package com.baidu.mobads.sdk.api;

public class AdSettings {
    public static String getSDKVersion() {
        return "stand-in-1.0";
    }
}
