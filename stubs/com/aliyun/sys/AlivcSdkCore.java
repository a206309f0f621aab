// Stand-in for Aliyun's AlivcSdkCore: registration and the log level; there is no SDK behind it.
package com.aliyun.sys;

import android.content.Context;

public class AlivcSdkCore {

    public enum AlivcLogLevel {
        AlivcLogDebug
    }

    public static void register(Context ctx) {
    }

    public static void setLogLevel(AlivcLogLevel level) {
    }
}
