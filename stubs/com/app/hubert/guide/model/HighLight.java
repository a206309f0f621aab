// Stand-in for NewbieGuide's HighLight: one highlighted area of a guide page.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape { RECTANGLE, ROUND_RECTANGLE }

    private final View view;
    private final RectF rect;
    public final Shape shape;
    public final int round;
    private final int padding;
    /** Click options, or null. */
    public final b_2 options;
    /** The guide layout placed beside the area, or null. */
    public final e relativeGuide;

    HighLight(View view, RectF rect, Shape shape, int round, int padding, b_2 options, e relativeGuide) {
        this.view = view;
        this.rect = rect;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.options = options;
        this.relativeGuide = relativeGuide;
    }

    /** The area in window coordinates: the view's place grown by the padding, or the given rect. */
    public RectF getRect() {
        if (view == null) {
            return new RectF(rect);
        }
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        return new RectF(loc[0] - padding, loc[1] - padding,
                loc[0] + view.getWidth() + padding, loc[1] + view.getHeight() + padding);
    }
}
