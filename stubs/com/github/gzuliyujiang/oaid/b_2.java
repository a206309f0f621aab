// Stand-in for the OAID library's getter entry (renamed com.github.gzuliyujiang.oaid.b_2): answers with the
// OAID the device holds, here the System property "device.oaid" (a setting of the run).
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.text.TextUtils;

public class b_2 {

    public static void a(Context context, d getter) {
        String oaid = System.getProperty("device.oaid", "");
        if (TextUtils.isEmpty(oaid)) {
            getter.onOAIDGetError(new IllegalStateException("device holds no OAID"));
        } else {
            getter.onOAIDGetComplete(oaid);
        }
    }
}
