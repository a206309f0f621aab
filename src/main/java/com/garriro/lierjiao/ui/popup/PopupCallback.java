package com.garriro.lierjiao.ui.popup;

/**
 * Listener of the app's popups: confirm, cancel and close. Callers override what they need.
 */
public abstract class PopupCallback {

    public abstract void onConfirm();

    public void onCancel() {
    }

    public void onClose() {
    }
}
