// Stand-in for the Haorui ad SDK's entry point: init takes the config; there is no SDK behind it.
package cn.haorui.sdk.core;

import android.content.Context;

public class AdSdk {

    public static void init(Context context, HRConfig hrConfig) {
    }

    public static String getVersionName() {
        return "stand-in-1.0";
    }
}
