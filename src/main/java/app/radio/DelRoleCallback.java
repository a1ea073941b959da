/*
 * Reports a role-removal reply to a VipListViewModel. For any non-null response, the stored
 * session id goes to countLive when the role is "admin" and to errorLive for every other role;
 * errors change nothing.
 */
package app.radio;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.LiveDataBase;
import unnamed.VipListViewModel;

public final class DelRoleCallback extends ResponseParser<ApiResponse<Object>> {

    public final String type;
    public final VipListViewModel owner;
    public final int SESSION_ID;

    public DelRoleCallback(String role, VipListViewModel viewModel, int sessionId) {
        this.type = role;
        this.owner = viewModel;
        this.SESSION_ID = sessionId;
    }

    @Override
    public final void onSuccess(ApiResponse<Object> response, int code, int statusCode, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (response != null) {
            // The isSuccess result does not gate the updates below.
            response.isSuccess();
            // type must not be null, since equals is called on it. The match is case-sensitive, so
            // "Admin" goes to errorLive.
            if (this.type.equals("admin")) {
                VipListViewModel RTC = this.owner;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                LiveDataBase<Integer> RTC2 = RTC.countLive;
                // Either LiveData may be null; then nothing is published.
                if (RTC2 != null) RTC2.setValue(this.SESSION_ID);
            } else {
                VipListViewModel RTC3 = this.owner;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                LiveDataBase<Integer> RTC4 = RTC3.errorLive;
                if (RTC4 != null) RTC4.setValue(this.SESSION_ID);
            }
        }
    }

    @Override
    public final void onError(int code, int statusCode, Object extra, String errorMsg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
