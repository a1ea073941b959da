/*
 * Stores the activity data fetched for a moment card and redraws the card when it is still showing
 * that moment. The constructor captures holder.moment so the reply goes to the moment that made
 * the request even if the holder is rebound to another moment before the reply arrives. A failed
 * reply, or one without data, changes nothing.
 */
package app.channel;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.ShareItem;
import unnamed.SongRoomInfo;

class MomentCallbacks$10 extends ResponseParser<ApiResponse<ShareItem>> {
    public final MomentAdapter adapter;
    public final MomentAdapter.ActivityHolder holder;
    private final SongRoomInfo requestMoment;

    public MomentCallbacks$10(MomentAdapter.ActivityHolder holder, MomentAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        // Captured at construction, before the request is sent; reading holder.moment later could
        // return a different moment.
        this.requestMoment = holder.moment;
    }

    @Override
    public final void onSuccess(ApiResponse<ShareItem> result, int requestCode, int i1, Object extraParams) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<ShareItem> apiResponse = result;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (apiResponse.isSuccess() && apiResponse.data != null) {
            // The data is kept on the moment, so rebinding that moment later can show it without
            // another request.
            this.requestMoment.actInfo = apiResponse.data;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The data goes to the moment that requested it; the card is bound only while the
            // holder still shows that moment.
            if (this.holder.moment == this.requestMoment) {
                this.adapter.bindActivity(this.holder);
            }
        }
    }

    /**
     * Errors are ignored: the moment keeps no activity info and the card is not redrawn.
     */
    @Override
    public final void onError(int i, int requestCode, Object data, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
