// Stand-in for FloatingX's app-wide helper and its builder (renamed com.petterp.floatingx.assist.a.a_2).
package com.petterp.floatingx.assist.a;

import android.content.Context;

import com.petterp.floatingx.assist.FxDisplayMode;
import com.petterp.floatingx.assist.FxGravity;

import java.util.Arrays;
import java.util.List;

public class a_2 {

    public Context context;
    public int layoutId;
    public FxGravity gravity = FxGravity.TOP_OR_CENTER;
    public List<Class<?>> filters = Arrays.asList();
    public boolean enabled;

    /** A new builder. */
    public static Builder f() {
        return new Builder();
    }

    public static class Builder {

        private final a_2 helper = new a_2();

        public Builder a(Context context) {
            helper.context = context;
            return this;
        }

        /** The floating view's layout. */
        public Builder a(int layoutId) {
            helper.layoutId = layoutId;
            return this;
        }

        public Builder a(FxGravity gravity) {
            helper.gravity = gravity;
            return this;
        }

        /** Screens that never show the floating view. */
        public Builder a(Class<?>... filters) {
            helper.filters = Arrays.asList(filters);
            return this;
        }

        /**
         * The mode is dropped here, unlike FloatingX, whose builder keeps it.
         */
        public Builder a(FxDisplayMode mode) {
            return this;
        }

        /** Enables the floating view. */
        public Builder e(boolean enabled) {
            helper.enabled = enabled;
            return this;
        }

        public a_2 c() {
            return helper;
        }
    }
}
