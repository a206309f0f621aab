/*
 * Cycles a TextSwitcher through a list of messages on the main thread, one every 3 seconds. start
 * shows the first message and posts the controller itself as the Runnable; each run advances a
 * wrapping index, shows that message and posts itself again. The loop ends only when the
 * switcher's context is an Activity that has been destroyed.
 */
package com.garriro.lierjiao.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextSwitcher;

import java.util.List;

/**
 * 跑马灯：在 TextSwitcher 中轮流显示消息，页面销毁后停止
 */
public class MarqueeController implements Runnable {

    private static final long INTERVAL_MS = 3000;

    private final TextSwitcher textSwitcher;
    private final List<String> messages;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;

    public MarqueeController(TextSwitcher textSwitcher, List<String> messages) {
        this.textSwitcher = textSwitcher;
        this.messages = messages;
    }

    /** Shows the first message and switches to the next one every few seconds. */
    public void start() {
        if (messages.isEmpty()) {
            return;
        }
        textSwitcher.setCurrentText(messages.get(0));
        handler.postDelayed(this, INTERVAL_MS);
    }

    @Override
    public void run() {
        if (textSwitcher.getContext() instanceof Activity && ((Activity) textSwitcher.getContext()).isDestroyed()) {
            return;
        }
        // Wraps around: with three messages the index runs 1, 2, 0, 1 and so on.
        index = (index + 1) % messages.size();
        textSwitcher.setText(messages.get(index));
        handler.postDelayed(this, INTERVAL_MS);
    }
}
