/*
 * Receives the reply to the batch user-info request and hands it, together with this callback, to
 * an UpdateListTask on the DownloadExecutors executor; failures do nothing. Each instance serves
 * one screen: one constructor sets activity and the other sets activity2, and the field not set
 * stays null.
 */
package app.ui;

import app.common.ReadTracker;

import app.core.ResponseParser;

import app.im.UserInfo2;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.DownloadExecutors;

class UserInfoCallback extends ResponseParser<ApiResponse<List<UserInfo2>>> {
    public final UserListActivity activity;

    public final UserListActivity2 activity2;

    public UserInfoCallback(UserListActivity activity) {
        this.activity = activity;
        this.activity2 = null;
    }

    public UserInfoCallback(UserListActivity2 activity) {
        this.activity = null;
        this.activity2 = activity;
    }

    @Override
    public final void onSuccess(ApiResponse<List<UserInfo2>> obj, int i, int i2, Object obj2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse apiResponse = (ApiResponse) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The task gets this callback, so it can reach whichever activity field is non-null.
        DownloadExecutors.getInstance().execute(new UpdateListTask(this, apiResponse));
    }

    @Override
    public final void onFailure(int i, int i2, Object obj, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
