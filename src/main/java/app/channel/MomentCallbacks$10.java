package app.channel;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.ShareItem;

/**
 * Loads share info for a moment and refreshes that holder's share view when the data is present.
 */
class MomentCallbacks$10 extends ResponseParser<ApiResponse<ShareItem>> {
    public final MomentAdapter adapter;
    public final MomentAdapter.ActivityHolder holder;

    public MomentCallbacks$10(MomentAdapter.ActivityHolder holder, MomentAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onSuccess(ApiResponse<ShareItem> result, int requestCode, int i1, Object extraParams) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<ShareItem> apiResponse = (ApiResponse<ShareItem>) result;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The moment is updated only when the response succeeds and carries data. A null payload
        // leaves the existing shareItem alone.
        if (apiResponse.isSuccess() && apiResponse.data != null) {
            this.holder.moment.actInfo = (ShareItem) apiResponse.data;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The holder may have been rebound to another moment before the response arrived, in
            // which case the data lands on whichever moment it holds now.
            this.adapter.bindActivity(this.holder);
        }
    }

    @Override
    public final void onError(int i, int requestCode, Object data, String msg) {
        // Errors are ignored, and the share view keeps its current state.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
