// Stand-in for the Qiyi SDK's ad client.
package com.mcto.sspsdk;

import android.content.Context;

public class QyClient {
    public IQYNative createAdNative(Context context) {
        return new IQYNative(context);
    }
}
