package app.channel;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.ShareItem;
import unnamed.SongRoomInfo;

/**
 * Stores the fetched activity info on the moment that asked for it and binds the activity card while the holder
 * still shows that moment.
 */
class ActInfoCallback extends ResponseParser<ApiResponse<ShareItem>> {
    public final MomentAdapter.ActivityHolder holder;
    public final MomentAdapter adapter;
    public final SongRoomInfo moment;

    public ActInfoCallback(MomentAdapter.ActivityHolder holder, MomentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
        this.moment = holder.moment;
    }

    @Override
    public final void onSuccess(ApiResponse<ShareItem> response, int returnCode, int errorCode, Object extra) {
        if (response.isSuccess() && response.data != null) {
            moment.actInfo = response.data;
            if (holder.moment == moment) {
                adapter.bindActivity(holder);
            }
        }
    }

    @Override
    public final void onFailure(int returnCode, int errorCode, Object extra, String errorMessage) {
    }
}
