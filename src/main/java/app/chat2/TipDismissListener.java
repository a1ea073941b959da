/*
 * Handles the tip being dismissed: it hides the menu action text unless the tip was created with
 * visible set, and then turns off the menu-tip preference.
 */
package app.chat2;

import hoq.d;

import unnamed.AppPreferences;

public final class TipDismissListener implements d.b {
    public final ShowTipRunnable tipRunnable;

    public TipDismissListener(ShowTipRunnable tipRunnable) {
        this.tipRunnable = tipRunnable;
    }

    /**
     * Intentionally does nothing.
     */
    @Override // hoq.d.b
    public void a() {
    }

    @Override // hoq.d.b
    public void onDismiss() {
        if (!this.tipRunnable.visible) {
            PrivateChatActivity.getMenuActionText(this.tipRunnable.activity).setVisibility(8);
        }
        // Runs on every dismissal, whatever the visible flag.
        AppPreferences.getInstance().setShowMenuTip(false);
    }
}
