/*
 * Delivers one page of users to the manager's listeners. Along with the list, it forwards the type
 * and start values it was built with, unchanged, so listeners can tell which page of which kind
 * arrived.
 */
package unnamed;

import java.util.ArrayList;

import app.runtime.CallCounter;
import unnamed.RoomListManager.ResponseHandler;

public final class NotifyUserPage implements Runnable {
    public final ResponseHandler handler;
    public final boolean success;
    public final ArrayList<UserInfo> users;
    public final int type;
    public final int start;

    public NotifyUserPage(ResponseHandler handler, boolean success, ArrayList<UserInfo> users, int type, int start) {
        this.handler = handler;
        this.success = success;
        this.users = users;
        this.type = type;
        this.start = start;
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        for (int i = 0; i < RoomListManager.getListeners(handler.manager).size(); i++) {
            RoomListManager.RoomListener listener = RoomListManager.getListeners(handler.manager).get(i);
            // type and start go to onUserPage in that order, matching its type and start
            // parameters, and every listener gets the same list object.
            listener.onUserPage(success, users, type, start);
        }
    }
}
