/*
 * Delivers a user-list result to the manager's listeners, passing the success flag and the
 * UserInfo list unchanged to each listener's onUserList.
 */
package unnamed;

import java.util.ArrayList;

import app.runtime.CallCounter;
import unnamed.RoomListManager.ResponseHandler;

public final class NotifyUserList implements Runnable {
    public final ResponseHandler handler;
    public final boolean success;
    public final ArrayList<UserInfo> users;

    public NotifyUserList(ResponseHandler handler, boolean success, ArrayList<UserInfo> users) {
        this.handler = handler;
        this.success = success;
        this.users = users;
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        for (int i = 0; i < RoomListManager.getListeners(handler.manager).size(); i++) {
            RoomListManager.RoomListener listener = RoomListManager.getListeners(handler.manager).get(i);
            // The list is read on every pass through the handler's manager, so listeners that are
            // added or removed during the loop change how many passes it makes.
            listener.onUserList(success, users);
        }
    }
}
