/*
 * Told of a BottomListPopup's init and showing, and of its dismissal.
 */
package unnamed;

import app.popup.BottomListPopup;

public interface PopupCallback {
    void onInit(BottomListPopup popup);

    void onShow(BottomListPopup popup);

    void onDismiss();
}
