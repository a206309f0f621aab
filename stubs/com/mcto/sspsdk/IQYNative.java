// Stand-in for the Qiyi ad loader: an empty code id is an error; an answer slower than the slot's timeout times out.
package com.mcto.sspsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class IQYNative {
    public interface SplashAdListener {
        void onTimeout();

        void onSplashAdLoad(IQySplash ad);

        void onError(int code, String msg);
    }

    private final Context context;

    IQYNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(QyAdSlot slot, SplashAdListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        long fill = QySdk.fillMillis;
        if (TextUtils.isEmpty(slot.codeId)) {
            main.post(() -> listener.onError(4001, "code id is empty"));
        } else if (fill >= slot.timeout) {
            main.postDelayed(listener::onTimeout, slot.timeout);
        } else {
            main.postDelayed(() -> listener.onSplashAdLoad(new IQySplash(context, slot.codeId)), fill);
        }
    }
}
