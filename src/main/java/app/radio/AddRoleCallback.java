/*
 * Turns the reply to a request sent for a VipListViewModel into a LiveData update: any non-null
 * response publishes the stored part number to pageLive, and an error changes nothing.
 */
package app.radio;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.LiveDataBase;
import unnamed.VipListViewModel;

public final class AddRoleCallback extends ResponseParser<ApiResponse<Object>> {

    public final VipListViewModel owner;
    public final int PART;

    public AddRoleCallback(VipListViewModel viewModel, int part) {
        this.owner = viewModel;
        this.PART = part;
    }

    @Override
    public final void onSuccess(ApiResponse<Object> response, int code, int statusCode, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (response != null) {
            // The isSuccess result is not checked, so the update below follows any non-null
            // response.
            response.isSuccess();
            VipListViewModel RTC = this.owner;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            LiveDataBase<Integer> RTC2 = RTC.pageLive;
            // pageLive may be null; then nothing is published.
            if (RTC2 != null) RTC2.setValue(this.PART);
        }
    }

    @Override
    public final void onError(int code, int statusCode, Object extra, String errorMsg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
