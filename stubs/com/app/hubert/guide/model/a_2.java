// Stand-in for NewbieGuide's guide page (renamed com.app.hubert.guide.model.a_2).
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * The highlighted areas of one guide page and its enter animation.
 */
public class a_2 {
    public final List<HighLight> highLights = new ArrayList<>();
    public Animation enterAnimation;

    public static a_2 a() {
        return new a_2();
    }

    public a_2 a(View view, HighLight.Shape shape, int round, int padding, b_2 options) {
        highLights.add(new HighLight(view, null, shape, round, padding, options, null));
        return this;
    }

    public a_2 a(View view, HighLight.Shape shape, int round, int padding, e relativeGuide) {
        highLights.add(new HighLight(view, null, shape, round, padding, null, relativeGuide));
        return this;
    }

    public a_2 a(View view) {
        highLights.add(new HighLight(view, null, HighLight.Shape.RECTANGLE, 0, 0, null, null));
        return this;
    }

    public a_2 a(RectF rect, HighLight.Shape shape, int round, b_2 options) {
        highLights.add(new HighLight(null, rect, shape, round, 0, options, null));
        return this;
    }

    public a_2 a(RectF rect, HighLight.Shape shape, int round, e relativeGuide) {
        highLights.add(new HighLight(null, rect, shape, round, 0, null, relativeGuide));
        return this;
    }

    public a_2 a(Animation enter) {
        enterAnimation = enter;
        return this;
    }

    /**
     * The exit animation is ignored in this stub, whereas NewbieGuide's GuidePage keeps it and
     * plays it when the page is removed.
     */
    public a_2 b(Animation exit) {
        return this;
    }
}
