// Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup).
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    /**
     * Collects the options and hands them to the popup it builds.
     */
    public static class Builder {
        private final Context context;
        private boolean dismissOnBack = true;
        private boolean dismissOnOutside = true;
        private XPopupCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBack = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnOutside = dismiss;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            // The options reach the popup through applyOptions, a method only this stub has;
            // XPopup itself hands the popup its shared PopupInfo object.
            popup.applyOptions(dismissOnBack, dismissOnOutside, callback);
            return popup;
        }

        public LoadingPopupView asLoading() {
            LoadingPopupView popup = new LoadingPopupView(context);
            asCustom(popup);
            return popup;
        }
    }
}
