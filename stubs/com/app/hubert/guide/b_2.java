// Stand-in for NewbieGuide's entry point (renamed com.app.hubert.guide.b_2).
package com.app.hubert.guide;

import android.app.Activity;

public class b_2 {

    /** Starts a guide for the activity. */
    public static Builder a(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Collects label, alwaysShow, page and listener; b() shows the guide.
     */
    public static class Builder {
        private final Activity activity;
        private String label;
        private boolean alwaysShow;
        private com.app.hubert.guide.model.a_2 page;
        private com.app.hubert.guide.a.b_2 listener;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** The label under which the guide is recorded as shown. */
        public Builder a(String label) {
            this.label = label;
            return this;
        }

        /** When true, the guide is shown even if its label was shown before. */
        public Builder a(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        /** The page to show (one page per guide here). */
        public Builder a(com.app.hubert.guide.model.a_2 page) {
            this.page = page;
            return this;
        }

        public Builder a(com.app.hubert.guide.a.b_2 listener) {
            this.listener = listener;
            return this;
        }

        /** Shows the guide and returns its controller. */
        public com.app.hubert.guide.core.b_2 b() {
            com.app.hubert.guide.core.b_2 controller =
                    new com.app.hubert.guide.core.b_2(activity, label, alwaysShow, page, listener);
            controller.show();
            return controller;
        }
    }
}
