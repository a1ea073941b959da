/*
 * Reports the outcome of a room creation to the manager's listeners, handing each one the success
 * flag, the new room id and the handler's extra value as the third argument.
 */
package unnamed;

import app.runtime.CallCounter;
import unnamed.RoomListManager.ResponseHandler;

public final class NotifyRoomCreated implements Runnable {
    public final ResponseHandler handler;
    public final boolean success;
    public final int roomId;

    public NotifyRoomCreated(ResponseHandler handler, boolean success, int roomId) {
        this.handler = handler;
        this.success = success;
        this.roomId = roomId;
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        for (int i = 0; i < RoomListManager.getListeners(handler.manager).size(); i++) {
            RoomListManager.RoomListener listener = RoomListManager.getListeners(handler.manager).get(i);
            // The extra is unboxed as an Integer on each pass, so a null or non-Integer extra
            // makes run throw before any listener is called.
            int extra = (Integer) handler.extra;
            listener.onRoomCreated(success, roomId, extra);
        }
    }
}
