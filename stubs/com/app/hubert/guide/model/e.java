// Stand-in for NewbieGuide's relative guide (renamed com.app.hubert.guide.model.e).
package com.app.hubert.guide.model;

/**
 * A guide layout placed below (Gravity.BOTTOM) or above (Gravity.TOP) its highlight.
 */
public class e {
    public final int layoutRes;
    public final int gravity;

    public e(int layoutRes, int gravity) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
    }
}
