/*
 * Applies the gift-bag status reply to GiftBagChecker's static state. A successful reply replaces
 * the status; if it has a countdown, ids is reset to that countdown's id, an end time is stamped
 * and the next refresh is scheduled. A failed reply or a transport failure clears the status. Both
 * paths post the checker's event after the field is updated, so listeners read the new value.
 */
package app.evrovia;

import android.os.SystemClock;

import java.util.ArrayList;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.BackgroundRunner;
import unnamed.EventBus;
import unnamed.RoomInfoHolder;

class GiftBagStatusCallback extends ResponseParser<ApiResponse<RoomInfoHolder>> {

    public final GiftBagChecker checker;

    public GiftBagStatusCallback(GiftBagChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void onSuccess(ApiResponse<RoomInfoHolder> response, int statusCode, int requestId, Object token) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (response.isSuccess()) {
            // If data is null while the response succeeds, status stays null and no refresh
            // is scheduled.
            GiftBagChecker.status = response.data;
            if (GiftBagChecker.status != null && GiftBagChecker.status.getCountdown() != null) {
                if (GiftBagChecker.status.ids == null) {
                    GiftBagChecker.status.ids = new ArrayList<>();
                } else {
                    GiftBagChecker.status.ids.clear();
                }
                // ids is created or emptied first, so after each reply it holds only the current
                // countdown's id.
                GiftBagChecker.status.ids.add(GiftBagChecker.status.getCountdown().getId());
                // interval is treated as seconds. An interval of 30 sets the end time 30000 ms
                // past the current elapsedRealtime, and refreshTask is delayed by the same 30000
                // ms.
                GiftBagChecker.status.getCountdown().setEndTime(SystemClock.elapsedRealtime()
                        + GiftBagChecker.status.getCountdown().interval * 1000);
                BackgroundRunner.executeDelayed(GiftBagChecker.refreshTask, GiftBagChecker.status.getCountdown().interval * 1000);
            }
        } else {
            GiftBagChecker.status = null;
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        EventBus.getInstance().post(checker.event);
    }

    @Override
    public final void onFailure(int statusCode, int requestId, Object response, String rawResponse) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // With the status cleared, the next refresh() call fetches again even without forcing.
        GiftBagChecker.status = null;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        EventBus.getInstance().post(checker.event);
    }
}
