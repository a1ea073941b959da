/*
 * Handles the server reply to a request made for DecorateBuyActivity. Every reply and every
 * failure calls CacheManager.release(). Only a successful reply sets result code 111 and closes
 * the activity.
 */
package ui;

import java.util.List;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.CacheManager;

public class BuyDecorateCallback extends ResponseParser<ApiResponse<List>> {
    public final DecorateBuyActivity activity;

    public BuyDecorateCallback(DecorateBuyActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse<List> response, int reqCode, int method, Object userData) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The release runs before the success check, so it happens whether or not the server
        // accepted the request.
        CacheManager.release();
        if (response.isSuccess()) {
            DecorateBuyActivity activity2 = activity;
            // PartyDecorateActivity.onActivityResult finishes itself when both the request code
            // and the result code are 111.
            activity2.setResult(111);
            activity2.finish();
        }

    }

    @Override
    public final void onFailure(int reqCode, int method, Object userData, String error) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A failure sets no result and leaves the activity open.
        CacheManager.release();
    }
}
