// Stand-in for Aliyun's AlivcSdkCore: keeps the registered context and the log level.
package com.aliyun.sys;

import android.content.Context;

public class AlivcSdkCore {

    public enum AlivcLogLevel {
        AlivcLogDebug
    }

    static Context context;
    static AlivcLogLevel logLevel;

    public static void register(Context ctx) {
        context = ctx;
    }

    public static void setLogLevel(AlivcLogLevel level) {
        logLevel = level;
    }
}
