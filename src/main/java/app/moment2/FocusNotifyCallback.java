package app.moment2;

import app.common.ReadTracker;
import app.core.HttpClient;
import app.core.ResponseParser;

import unnamed.ApiParams;
import unnamed.ApiResponse;

/**
 * Handles the count of unread focus notifications and sets the tab badge from it.
 */
class FocusNotifyCallback extends ResponseParser<ApiResponse<Integer>> {
    public final MomentFragment owner;
    public FocusNotifyCallback(MomentFragment momentFragment) {
        this.owner = momentFragment;
    }
    @Override
    public void onSuccess(ApiResponse<Integer> apiResponse, int httpCode, int bizResult, Object rawBody) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only a positive count with HTTP 200 does anything; zero or null leaves the badge
        // unchanged.
        if (httpCode == 200 && apiResponse.isSuccess() && apiResponse.data != null && apiResponse.data.intValue() > 0) {
            int i = MomentFragment.DEFAULT_VALUE;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this.owner.tabLayout != null) {
                // When another page than tab 0 shows, badge on tab 0 is set; otherwise the server
                // count is cleared with delFocusNotifyCnt and the response ignored.
                if (this.owner.viewPager.getCurrentItem() != 0) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    this.owner.tabLayout.setTabBadge(0, 0);
                } else {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    HttpClient.requestWithFlag(ApiParams.buildActionParams("moment.delFocusNotifyCnt"), 0, new ResponseParser<ApiResponse<Integer>>() {
                        @Override
                        public void onSuccess(ApiResponse<Integer> apiResponse, int httpCode, int bizResult, Object rawBody) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        }
                        @Override
                        public void onError(int httpCode, int bizResult, Object rawBody, String msg) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        }
                    });
                }
            }
        }
    }
    @Override
    public void onError(int httpCode, int bizResult, Object rawBody, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
