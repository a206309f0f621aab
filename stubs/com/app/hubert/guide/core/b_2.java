// Stand-in for NewbieGuide's controller (renamed com.app.hubert.guide.core.b_2).
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a dimmed overlay over the activity with holes at the highlighted areas, a clickable view
 * on each area with click options and the guide layouts; d() removes it.
 */
public class b_2 {
    private static final String PREFS = "newbie_guide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final a_2 page;
    private final com.app.hubert.guide.a.b_2 listener;
    private FrameLayout overlay;

    public b_2(Activity activity, String label, boolean alwaysShow, a_2 page,
               com.app.hubert.guide.a.b_2 listener) {
        this.activity = activity;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.page = page;
        this.listener = listener;
    }

    /** Shows the guide, unless its label was shown before and alwaysShow is off. */
    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A null label is recorded under the key "null" in this stub, whereas NewbieGuide's
        // builder throws when no label was set.
        if (overlay != null || page == null || (!alwaysShow && prefs.getBoolean(String.valueOf(label), false))) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final Path holes = new Path();
        holes.setFillType(Path.FillType.EVEN_ODD);
        final List<RectF> rects = new ArrayList<>();
        overlay = new FrameLayout(activity) {
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                Path path = new Path(holes);
                path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
                paint.setColor(0xB3000000);
                canvas.drawPath(path, paint);
            }
        };
        overlay.setWillNotDraw(false);
        overlay.setClickable(true); // 遮罩吞掉高亮区域外的点击
        for (HighLight h : page.highLights) {
            RectF r = h.getRect();
            if (!rects.contains(r)) {
                rects.add(r);
                float round = h.shape == HighLight.Shape.ROUND_RECTANGLE ? h.round : 0;
                holes.addRoundRect(r, round, round, Path.Direction.CW);
            }
            if (h.options != null && h.options.listener != null) {
                View area = new View(activity);
                area.setOnClickListener(h.options.listener);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        (int) r.width(), (int) r.height());
                lp.leftMargin = (int) r.left;
                lp.topMargin = (int) r.top;
                overlay.addView(area, lp);
            }
            if (h.relativeGuide != null) {
                View guide = LayoutInflater.from(activity).inflate(h.relativeGuide.layoutRes, overlay, false);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (h.relativeGuide.gravity == Gravity.TOP) {
                    lp.gravity = Gravity.BOTTOM;
                    lp.bottomMargin = Math.max(0, decor.getHeight() - (int) r.top);
                } else {
                    lp.topMargin = (int) r.bottom;
                }
                overlay.addView(guide, lp);
            }
        }
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.enterAnimation != null) {
            overlay.startAnimation(page.enterAnimation);
        }
        prefs.edit().putBoolean(String.valueOf(label), true).apply();
        if (listener != null) listener.a(this);
    }

    /** Removes the guide and tells the listener; does nothing when it is not shown. */
    public void d() {
        if (overlay == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        overlay = null;
        if (listener != null) listener.b(this);
    }
}
