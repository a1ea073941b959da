/*
 * Applies a join-list decision reply to a VipJoinListLoader. When statusCode equals the loader's
 * roomId and the response is not null, the event id goes to loadingState for the "pass" action and
 * to errorState for any other action; errors change nothing.
 */
package app.radio;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.LiveDataBase;
import unnamed.VipJoinListLoader;

public final class JoinVipCallback extends ResponseParser<ApiResponse<Object>> {

    public final String EVENT_TYPE;
    public final int EVENT_ID;
    public final VipJoinListLoader WHITE_PRESENTER;

    public JoinVipCallback(VipJoinListLoader vipListPresenter, String action, int eventId) {
        this.WHITE_PRESENTER = vipListPresenter;
        this.EVENT_TYPE = action;
        this.EVENT_ID = eventId;
    }

    @Override
    public final void onSuccess(ApiResponse<Object> response, int code, int statusCode, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        VipJoinListLoader SESSIONS = this.WHITE_PRESENTER;

        // Replies for another room are dropped; for example, statusCode 12 against roomId 15
        // publishes nothing. The isSuccess result does not gate the update.
        if (SESSIONS.roomId == statusCode && response != null) {
            response.isSuccess();
            // EVENT_TYPE must not be null, since equals is called on it.
            if (this.EVENT_TYPE.equals("pass")) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                LiveDataBase<Integer> RTC = SESSIONS.loadingState;
                if (RTC != null) RTC.setValue(this.EVENT_ID);
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                LiveDataBase<Integer> RTC = SESSIONS.errorState;
                if (RTC != null) RTC.setValue(this.EVENT_ID);
            }
        }
    }

    @Override
    public final void onError(int code, int statusCode, Object extra, String errorMsg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
