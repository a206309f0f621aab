// Stand-in for the Haorui ad SDK's entry point: keeps the config it is initialised with.
package cn.haorui.sdk.core;

import android.content.Context;

public class AdSdk {
    private static HRConfig config;

    public static void init(Context context, HRConfig hrConfig) {
        config = hrConfig;
    }

    public static String getVersionName() {
        return "stand-in-1.0";
    }
}
