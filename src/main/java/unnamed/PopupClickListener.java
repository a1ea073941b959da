/*
 * A view click is routed to one of three popup classes' static handlers, each given the stored
 * popup, id and clicked view.
 */
package unnamed;

import android.view.View;

import app.popup.AttachActionPopup;
import app.popup.BottomActionPopup;
import app.popup.CenterActionPopup;

public final class PopupClickListener implements View.OnClickListener {
    private final Object popup;
    private final int id;
    private final int type;

    public PopupClickListener(Object popup, int id, int type) {
        this.popup = popup;
        this.id = id;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // Type 0 picks the center popup and 1 the attach popup; any other value, such as 2 or -1,
        // picks the bottom popup, and a popup of another class fails its cast.
        switch (type) {
            case 0:
                CenterActionPopup.handleClick((CenterActionPopup) popup, id, view);
                break;
            case 1:
                AttachActionPopup.handleClick((AttachActionPopup) popup, id, view);
                break;
            default:
                BottomActionPopup.handleClick((BottomActionPopup) popup, id, view);
                break;
        }
    }
}
