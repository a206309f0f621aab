// Stand-in for XPopup's BasePopupView: the popup view, shown inside an android.app.Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Subclasses give their layout in getImplLayoutId() and find their views in onCreate().
 */
public class BasePopupView extends FrameLayout {
    private boolean dismissOnBack = true;
    private boolean dismissOnOutside = true;
    private XPopupCallback popupCallback;
    private boolean created;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout inflated into this view on first show; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the layout is inflated. */
    protected void onCreate() {
    }

    /** Called by XPopup.Builder with its options. */
    public void applyOptions(boolean dismissOnBack, boolean dismissOnOutside, XPopupCallback callback) {
        this.dismissOnBack = dismissOnBack;
        this.dismissOnOutside = dismissOnOutside;
        this.popupCallback = callback;
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            if (popupCallback != null) popupCallback.onCreated();
        }
        if (popupCallback != null) popupCallback.beforeShow();
        if (dialog == null) {
            dialog = new Dialog(getContext()) {
                @Override
                public void onBackPressed() {
                    if (popupCallback == null || !popupCallback.onBackPressed()) {
                        super.onBackPressed();
                    }
                }

                @Override
                public void dismiss() {
                    boolean wasShowing = isShowing();
                    super.dismiss();
                    if (wasShowing && popupCallback != null) popupCallback.onDismiss();
                }
            };
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(dismissOnOutside);
        dialog.setCancelable(dismissOnBack);
        if (getParent() != null && getParent() != dialog.findViewById(android.R.id.content)) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (getParent() == null) {
            dialog.setContentView(this);
        }
        // The dialog shows at once with no animation, and dismiss closes it at once too, unlike
        // XPopup, which runs the popup's show and dismiss animators.
        dialog.show();
        if (popupCallback != null) popupCallback.onShow();
        return this;
    }

    public void dismiss() {
        if (isShow()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
