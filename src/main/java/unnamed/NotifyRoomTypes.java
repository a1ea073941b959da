/*
 * Delivers a room-type result to the manager's listeners. Each listener receives the success flag,
 * the room-type list and the topic list, in the same order in which the constructor takes them.
 */
package unnamed;

import java.util.ArrayList;

import app.runtime.CallCounter;
import unnamed.RoomListManager.ResponseHandler;

public final class NotifyRoomTypes implements Runnable {
    public final ResponseHandler handler;
    public final boolean success;
    public final ArrayList<RoomType> roomTypes;
    public final ArrayList<TopicInfo> topics;

    public NotifyRoomTypes(ResponseHandler handler, boolean success, ArrayList<RoomType> roomTypes, ArrayList<TopicInfo> topics) {
        this.handler = handler;
        this.success = success;
        this.roomTypes = roomTypes;
        this.topics = topics;
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        for (int i = 0; i < RoomListManager.getListeners(handler.manager).size(); i++) {
            RoomListManager.RoomListener listener = RoomListManager.getListeners(handler.manager).get(i);
            // Both lists are shared by all listeners, and nothing here checks them for null, so
            // whatever values the constructor received are passed on as they are.
            listener.onRoomTypes(success, roomTypes, topics);
        }
    }
}
