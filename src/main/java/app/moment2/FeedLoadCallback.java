/*
 * Loads a ResultData list into CountryListFragment's adapter when the response succeeds, and
 * finishes the host activity when the request fails.
 */
package app.moment2;

import java.util.List;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.ResultData;

class FeedLoadCallback extends ResponseParser<ApiResponse<List<ResultData>>> {
    public final CountryListFragment page;

    public FeedLoadCallback(CountryListFragment page) {
        this.page = page;
    }

    @Override
    public final void onSuccess(ApiResponse<List<ResultData>> result, int code, int action, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<List<ResultData>> response = result;
        // A non-success response leaves the current adapter contents unchanged.
        if (response.isSuccess()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.page.adapter.setItems(response.data);
        }

    }

    @Override
    public final void onFailure(int code, int action, Object extra, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity when the failure arrives.
        this.page.requireActivity().finish();
    }
}
