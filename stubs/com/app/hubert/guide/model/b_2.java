// Stand-in for NewbieGuide's highlight options (renamed com.app.hubert.guide.model.b_2).
package com.app.hubert.guide.model;

import android.view.View;

public class b_2 {
    /** Called on a click on the highlighted area, or null. */
    public final View.OnClickListener listener;

    b_2(View.OnClickListener listener) {
        this.listener = listener;
    }

    /** Builder of the options. */
    public static class a_2 {
        private View.OnClickListener listener;

        public a_2() {
        }

        public a_2 a(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public b_2 a() {
            return new b_2(listener);
        }
    }
}
