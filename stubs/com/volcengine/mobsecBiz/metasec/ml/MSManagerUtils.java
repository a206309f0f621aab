// Stand-in for Volcengine MobSec's MSManagerUtils: init and the token request; there is no service behind it.
package com.volcengine.mobsecBiz.metasec.ml;

import android.content.Context;

public class MSManagerUtils {

    public static void init(Context ctx, MSConfig cfg) {
    }

    public static void initToken(String appId) {
    }
}
