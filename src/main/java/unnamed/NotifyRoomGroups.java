/*
 * Delivers three room lists from one response to the manager's listeners. The lists are passed by
 * reference and keep their order, so the first argument of onRoomGroups is always the first list.
 */
package unnamed;

import java.util.ArrayList;

import app.runtime.CallCounter;
import unnamed.RoomListManager.ResponseHandler;

public final class NotifyRoomGroups implements Runnable {
    public final ResponseHandler handler;
    public final boolean success;
    public final ArrayList<RoomInfo> first;
    public final ArrayList<RoomInfo> second;
    public final ArrayList<RoomInfo> third;

    public NotifyRoomGroups(ResponseHandler handler, boolean success, ArrayList<RoomInfo> first, ArrayList<RoomInfo> second, ArrayList<RoomInfo> third) {
        this.handler = handler;
        this.success = success;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        for (int i = 0; i < RoomListManager.getListeners(handler.manager).size(); i++) {
            RoomListManager.RoomListener listener = RoomListManager.getListeners(handler.manager).get(i);
            // No copies are made, so every listener shares the same three list objects, and a
            // change one listener makes to a list is visible to the listeners called after it.
            listener.onRoomGroups(success, first, second, third);
        }
    }
}
