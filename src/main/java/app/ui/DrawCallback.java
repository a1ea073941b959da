/*
 * Handles the reply to the draw request sent from TurntableLotteryActivity.onClick, which shows a
 * loading indicator before sending. Both outcomes dismiss that indicator first. On success the
 * result is stored on the activity, the wheel is told which prize index to stop at, and the light
 * animation starts. On failure, two specific error codes open the matching activity dialog.
 */
package app.ui;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.CacheManager;
import unnamed.DrawResult;

// 抽奖

class DrawCallback extends ResponseParser<ApiResponse<DrawResult>> {

    public final TurntableLotteryActivity activity;

    public DrawCallback(TurntableLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse<DrawResult> data, int statusCode, int headerSize, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.dismissLoading();
        // A reply that reaches onSuccess but is not marked successful only dismisses the loading
        // indicator. drawResult is stored before the wheel is driven, so it is already set when
        // the wheel's index is applied.
        if (data.isSuccess()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            activity.drawResult = data.data;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            activity.wheelView.overTurntable(data.data.getPrizeIndex());
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            activity.lightAnimation.start();
        }
    }

    @Override
    public final void onFailure(int errorCode, int extraCode, Object extra, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager.dismissLoading();
        // Any error code other than these two shows nothing beyond the dismissed loading
        // indicator.
        if (errorCode == 10500) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            activity.showInsufficientCountDialog();
        } else if (errorCode == 10502) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            activity.showInsufficientGoldDialog();
        }
    }
}
