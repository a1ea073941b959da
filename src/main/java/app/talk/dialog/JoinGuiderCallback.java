/*
 * Finishes the join-room request by dismissing the given CouponDialog on both success and failure,
 * without looking at the response content.
 */
package app.talk.dialog;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.CouponDialog;

class JoinGuiderCallback extends ResponseParser<ApiResponse<Object>> {

    public final CouponDialog dialog;

    public JoinGuiderCallback(CouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(ApiResponse<Object> response, int code, int arg, Object message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.dialog.dismiss();
    }

    @Override
    public final void onFailure(int code, int arg, Object data, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.dialog.dismiss();
    }
}
