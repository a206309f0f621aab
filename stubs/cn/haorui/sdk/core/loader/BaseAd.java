// Stand-in for what every Haorui ad shares: its data and its click listener.
package cn.haorui.sdk.core.loader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class BaseAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final AdData data;
    private InteractionListener interactionListener;

    protected BaseAd(String slotId) {
        data = new AdData(slotId);
    }

    public AdData getData() {
        return data;
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    protected void click() {
        if (interactionListener != null) interactionListener.onAdClicked();
    }

    /** Loads like the network: posts to the main thread, then onFail for an empty slot id, else onFill. */
    public static void load(String slotId, Runnable onFail, Runnable onFill) {
        MAIN.post(TextUtils.isEmpty(slotId) ? onFail : onFill);
    }
}
