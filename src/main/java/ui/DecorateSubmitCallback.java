/*
 * Handles the reply to a request made for PartyDecorateActivity. Every reply and every failure
 * calls CacheManager.release(), and only a successful reply finishes the activity.
 */
package ui;

import java.util.List;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.CacheManager;

public class DecorateSubmitCallback extends ResponseParser<ApiResponse<List>> {
    public final PartyDecorateActivity activity;

    public DecorateSubmitCallback(PartyDecorateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse<List> response, int reqCode, int method, Object userData) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The release comes before the success check, so a rejected reply still releases while
        // leaving the screen open.
        CacheManager.release();
        if (response.isSuccess()) {
            activity.finish();
        }

    }

    @Override
    public final void onFailure(int reqCode, int method, Object userData, String error) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.release();
    }
}
