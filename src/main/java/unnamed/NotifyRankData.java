/*
 * Delivers a rank-data result to the listeners of the handler's manager, passing the success flag
 * and the list unchanged to each listener's onRankData.
 */
package unnamed;

import java.util.ArrayList;

import app.runtime.CallCounter;
import unnamed.RoomListManager.ResponseHandler;

public final class NotifyRankData implements Runnable {
    public final ResponseHandler handler;
    public final boolean success;
    public final ArrayList<Object> ranks;

    public NotifyRankData(ResponseHandler handler, boolean success, ArrayList<Object> ranks) {
        this.handler = handler;
        this.success = success;
        this.ranks = ranks;
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The listener list is fetched again on every pass, so the bound follows its current size,
        // and listeners are called in the order they were added.
        for (int i = 0; i < RoomListManager.getListeners(handler.manager).size(); i++) {
            RoomListManager.getListeners(handler.manager).get(i).onRankData(success, ranks);
        }
    }
}
