/*
 * Delivers a ranking result to the listeners of the handler's manager, passing the success flag
 * and the RankInfo list unchanged to each listener's onRankList.
 */
package unnamed;

import java.util.ArrayList;

import app.runtime.CallCounter;
import unnamed.RoomListManager.ResponseHandler;

public final class NotifyRankings implements Runnable {
    public final ResponseHandler handler;
    public final boolean success;
    public final ArrayList<RankInfo> ranks;

    public NotifyRankings(ResponseHandler handler, boolean success, ArrayList<RankInfo> ranks) {
        this.handler = handler;
        this.success = success;
        this.ranks = ranks;
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Every listener receives the same list object, so a listener that changes it changes what
        // the listeners after it see.
        for (int i = 0; i < RoomListManager.getListeners(handler.manager).size(); i++) {
            RoomListManager.getListeners(handler.manager).get(i).onRankList(success, ranks);
        }
    }
}
