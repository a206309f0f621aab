// Stand-in for Volcengine MobSec's MSManagerUtils: keeps the config and the app id whose token was asked for.
package com.volcengine.mobsecBiz.metasec.ml;

import android.content.Context;

public class MSManagerUtils {

    static Context context;
    static MSConfig config;
    static String tokenAppId;

    public static void init(Context ctx, MSConfig cfg) {
        context = ctx;
        config = cfg;
    }

    public static void initToken(String appId) {
        tokenAppId = appId;
    }
}
