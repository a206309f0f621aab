// Stand-in for FloatingX's FxGravity: the floating view's position as an android.view.Gravity value.
package com.petterp.floatingx.assist;

import android.view.Gravity;

public enum FxGravity {
    TOP_OR_CENTER(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

    public final int gravity;

    FxGravity(int gravity) {
        this.gravity = gravity;
    }
}
