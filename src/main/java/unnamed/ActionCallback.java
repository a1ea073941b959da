/*
 * Selection listener that, on a pick, calls dismissAll on its DialogManager and then asks
 * RoomManager to update the game tool of the current radio room with both trailing values set to
 * 0.
 */
package unnamed;

import app.bottle.RoomManager;

import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;

public final class ActionCallback implements OnSelectionListener {
    public final DialogManager delegate;

    public ActionCallback(DialogManager dialogManager) {
        this.delegate = dialogManager;
    }

    @Override // unnamed.OnSelectionListener
    public final void onSelected(Dialog3 dialog3, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.delegate.dismissAll();
        RoomManager.getInstance().updateGameTool(RadioRoomPresenter.getInstance().getRoomId(), 0, 0);
    }
}
