package app.channel;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.ShareItem;

/**
 * Stores the fetched activity info on the holder's moment and binds the activity card.
 */
class ActInfoCallback extends ResponseParser<ApiResponse<ShareItem>> {
    public final MomentAdapter.ActivityHolder holder;
    public final MomentAdapter adapter;

    public ActInfoCallback(MomentAdapter.ActivityHolder holder, MomentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(ApiResponse<ShareItem> response, int returnCode, int errorCode, Object extra) {
        if (response.isSuccess() && response.data != null) {
            holder.moment.actInfo = response.data;
            adapter.bindActivity(holder);
        }
    }

    @Override
    public final void onFailure(int returnCode, int errorCode, Object extra, String errorMessage) {
    }
}
