/*
 * Scans a copy of the room presenter's message queue from the end back. The first lucky-bag
 * message (subtype 39) whose prize has this bag id gets the string resource as its action text,
 * and message 1285 is sent to the main thread.
 */
package unnamed;

import java.util.ArrayList;

import app.common.RcApplication;
import app.radio.RadioRoomPresenter;

/**
 * Marks the room's newest lucky-bag card for a bag with the claim result (its action text) and
 * redraws the chat list.
 */
public final class BagEvent implements Runnable {
    public final int bagId;
    public final int textRes;

    public BagEvent(int bagId, int textRes) {
        this.bagId = bagId;
        this.textRes = textRes;
    }

    @Override
    public void run() {
        RadioRoomPresenter presenter = RadioRoomPresenter.getInstance();
        ArrayList<ChatMessage> messages;
        synchronized (presenter.messageQueue) {
            // The copy is taken under the queue's lock, so the scan below runs without holding it.
            // The copy shares the same message objects, so the edit still reaches the queued
            // message.
            messages = new ArrayList<>(presenter.messageQueue);
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            ChatMessage message = messages.get(i);
            if (message.subType == 39 && message.extra instanceof PrizeBean && ((PrizeBean) message.extra).bid == bagId) {
                ((PrizeBean) message.extra).clientAction = RcApplication.getStringRes(textRes);
                presenter.sendToMain(1285);
                // Only the last matching card changes; earlier cards for the same bag keep their
                // text.
                return;
            }
        }
    }
}
