/*
 * Callbacks for a BottomActionPopup being created, shown and dismissed, and for its item clicks by
 * view id.
 */
package unnamed;

import app.popup.BottomActionPopup;

public interface PopupListener {
    void onCreated(BottomActionPopup popup);

    void onShown(BottomActionPopup popup);

    void onDismiss();

    void onItemClick(int viewId);
}
