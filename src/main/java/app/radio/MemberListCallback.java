/*
 * Replaces the RadioRoomPresenter's whiteList with the strings from a member-list reply; errors
 * leave it as it was.
 */
package app.radio;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.MemberListData;

class MemberListCallback extends ResponseParser<ApiResponse<MemberListData<String>>> {

    public final RadioRoomPresenter room;

    public MemberListCallback(RadioRoomPresenter radioRoomPresenter) {
        this.room = radioRoomPresenter;
    }

    @Override
    public final void onSuccess(ApiResponse<MemberListData<String>> response, int code, int statusCode, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null list keeps the old whiteList, while an empty list clears it.
        if (response == null || response.data == null || response.data.list == null) return;

        RadioRoomPresenter P = this.room;

        // Clearing first makes the reply replace the list rather than extend it.
        P.whiteList.clear();

        P.whiteList.addAll(response.data.list);
    }

    @Override
    public final void onError(int code, int statusCode, Object extra, String errorMsg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
