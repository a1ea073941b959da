/*
 * Tells the manager's listeners that the room-type list has changed. It holds no list of its own
 * and reads the manager's roomTypes only when run executes.
 */
package unnamed;

import app.runtime.CallCounter;
import unnamed.RoomListManager.ResponseHandler;

public final class NotifyRoomListChanged implements Runnable {
    public final ResponseHandler handler;
    public final boolean success;

    public NotifyRoomListChanged(ResponseHandler handler, boolean success) {
        this.handler = handler;
        this.success = success;
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        for (int i = 0; i < RoomListManager.getListeners(handler.manager).size(); i++) {
            RoomListManager.RoomListener listener = RoomListManager.getListeners(handler.manager).get(i);
            // getRoomTypes returns the manager's own list rather than a copy, so listeners see any
            // later clearRoomTypes or edits to it.
            listener.onRoomList(success, RoomListManager.getRoomTypes(handler.manager));
        }
    }
}
