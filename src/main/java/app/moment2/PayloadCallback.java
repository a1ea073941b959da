/*
 * Puts the items of a TopicPage reply into MomentListFragment's recomAdapter while that fragment
 * is active; errors are ignored.
 */
package app.moment2;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.TopicPage;

class PayloadCallback extends ResponseParser<ApiResponse<TopicPage>> {
    public final MomentListFragment owner;
    public PayloadCallback(MomentListFragment momentListFragment) {
        this.owner = momentListFragment;
    }
    @Override
    public void onSuccess(ApiResponse<TopicPage> apiResponse, int httpCode, int bizResult, Object rawBody) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Any exception is swallowed, for example from a reply whose data is null, so such a reply
        // is skipped without reaching the caller.
        try {
            if (this.owner.isActive()) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                this.owner.recomAdapter.setData(apiResponse.getData().items);
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void onError(int httpCode, int bizResult, Object rawBody, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
