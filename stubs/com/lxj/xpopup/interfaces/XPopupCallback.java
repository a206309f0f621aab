// Stand-in for XPopup's XPopupCallback (1.x, no-arg form).
package com.lxj.xpopup.interfaces;

/**
 * Told of each step of a popup's life: created once, then before each show, shown, dismissed.
 */
public interface XPopupCallback {

    void onCreated();

    void beforeShow();

    void onShow();

    void onDismiss();

    /** Returns true when the back press is handled here and the popup must stay. */
    boolean onBackPressed();
}
