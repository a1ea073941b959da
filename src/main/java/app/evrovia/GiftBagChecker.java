/*
 * Keeps the latest gift-bag status in a static field and refreshes it from the server. refresh()
 * starts a background fetch only when forced, when no status is held, or when the held countdown
 * has run out. The fetch's callback stores the result, schedules refreshTask for the countdown's
 * end and posts event -639.
 */
package app.evrovia;

import app.core.HttpClient;

import app.common.ReadTracker;

import unnamed.ApiParams;
import unnamed.BackgroundRunner;
import unnamed.EventBus;
import unnamed.RoomInfoHolder;

public final class GiftBagChecker implements Runnable {

    public static RoomInfoHolder status;

    public static final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            refresh(false);
        }
    };

    public final EventBus.Event event;

    public GiftBagChecker() {
        this.event = new EventBus.Event(-639);
    }

    /** Version B's name of refresh (ActivityTracker.setResumed in its home screen's onResume, where MainActivity refreshes). */
    public static void setResumed(boolean forceRefresh) {
        refresh(forceRefresh);
    }

    public static void refresh(boolean forceRefresh) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The static field is read once, so the null check and the countdown checks look at the
        // same object even if a callback replaces the status meanwhile.
        RoomInfoHolder status = GiftBagChecker.status;
        // Example: a countdown with 0 ms left starts a fetch, while one with 5000 ms left does not
        // unless forceRefresh is true. A held status without a countdown is only refetched when
        // forced.
        if (forceRefresh || (status == null) ||
                ((status.getCountdown() != null) &&
                status.getCountdown().getRemainingMillis() <= 0)) {
            BackgroundRunner.execute(new GiftBagChecker());
        }
    }

    @Override
    public void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HttpClient.get(ApiParams.buildActionParams("Action/ChargeGiftBag.getGiftBagStatus"),
                new GiftBagStatusCallback(this));
    }
}
