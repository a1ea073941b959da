/*
 * Handles the response to the start-activity request that RoomActStarter sends. Success and error
 * are handled the same way: neither looks at the response details. While the starter's room
 * fragment is still active, both ask the radio room presenter to restore its view.
 */
package app.room.ui;

import java.util.Objects;

import app.common.ReadTracker;
import app.core.ResponseParser;
import app.radio.RadioRoomPresenter;

import unnamed.ApiResponse;

class RoomActStartCallback extends ResponseParser<ApiResponse<Objects>> {
    public final RoomActStarter starter;

    public RoomActStartCallback(RoomActStarter roomActStarter) {
        this.starter = roomActStarter;
        return;
    }

    /**
     * The response body is never inspected. The isActive check keeps a reply that arrives after
     * the room screen has gone away from acting on it.
     */
    private static final void handleSuccess(RoomActStarter roomActStarter, ApiResponse<Objects> apiresponse) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (roomActStarter.fragment.isActive()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RadioRoomPresenter.getInstance().restoreView();
        }
    }

    private static final void handleError(RoomActStarter roomActStarter, int i, int i2, Object obj, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (roomActStarter.fragment.isActive()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            RadioRoomPresenter.getInstance().restoreView();
        }
    }

    @Override
    public final void onSuccess(final ApiResponse<Objects> responseObj, final int tag, final int actionId, final Object aExtra) {
        // The cast to the raw ApiResponse only drops the generic type. The same object reaches
        // handleSuccess.
        handleSuccess(starter, (ApiResponse) responseObj);
    }

    @Override
    public final void onError(int tag, int actionId, final Object aExtra, final String aMsg) {
        RoomActStartCallback.handleError(starter, tag, actionId, aExtra, aMsg);
    }
}
