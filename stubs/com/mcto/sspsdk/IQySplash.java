// Stand-in for a loaded Qiyi splash: its price is the code id's trailing digits; its view shows when
// attached, reports clicks, and times over after 5 s.
package com.mcto.sspsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class IQySplash {
    public interface IAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Context context;
    private final String codeId;
    private IAdInteractionListener listener;

    IQySplash(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setSplashInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    public Map<String, Object> getAdExtra() {
        Map<String, Object> extra = new HashMap<>();
        // The price here is the code id's trailing digits as a string, e.g. "slot123" gives "123";
        // the real SDK reports the loaded ad's price.
        extra.put("price", codeId.replaceAll("^.*?(\\d*)$", "$1"));
        return extra;
    }

    public View getSplashView() {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setBackgroundColor(Color.DKGRAY);
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(v -> listener.onAdClick());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
                v.postDelayed(listener::onAdTimeOver, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
