/*
 * Handles the answer to a share request for one activity of a moment card. A successful answer
 * that carries data binds the share item to the card, together with the activity id given at
 * construction. A successful answer without data finishes the card's action listener, which is
 * cast to UserProfileActivity. Failed answers and errors change nothing on screen.
 */
package app.moment;

import app.core.ResponseParser;

import app.common.ReadTracker;

import app.gift.rank.UserProfileActivity;

import unnamed.ApiResponse;
import unnamed.ShareItem;

class ShareActInfoCallback extends ResponseParser<ApiResponse<ShareItem>> {
    public final MomentCard outer;
    /**
     * The activity id the request was made for; it goes back to bindShare with the result.
     */
    public final int actId;

    public ShareActInfoCallback(MomentCard outer, int actId) {
        this.outer = outer;
        this.actId = actId;
    }

    @Override
    public void onError(int requestId, int code, Object tag, String errMsg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public void onSuccess(ApiResponse<ShareItem> apiResponse, int requestId, int code, Object ramData) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (apiResponse.isSuccess()) {
            if (apiResponse.data != null) {
                outer.bindShare(apiResponse.data, actId);
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // With no listener set, an empty answer is simply dropped and no page is closed.
                if (outer.actionListener != null) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ((UserProfileActivity) outer.actionListener).finish();
                }
            }
        }
    }
}
