/*
 * Handles the response to one rank page request. It carries the view model, the refresh flag and
 * the page number, because the response alone does not say which page it answers. On success it
 * publishes the page with its data and then passes the rows on; on failure it forwards the error
 * together with the refresh flag.
 */
package bottle2;

import androidx.core.util.Pair;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.PagedDataViewModel;
import unnamed.RankRequest;

/** A page of the song's gift rank: kept with its page number in loadResults, its rows handed to onLoaded. */
public final class RankLoader$loadDatas$1 extends ResponseParser<ApiResponse<RankRequest>> {
    public final PagedDataViewModel viewModel;
    public final boolean refresh;
    public final int page;

    public RankLoader$loadDatas$1(PagedDataViewModel viewModel, boolean refresh, int page) {
        this.viewModel = viewModel;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onSuccess(ApiResponse<RankRequest> result, int code, int requestCode, Object tag) {
        // A null response gives null data; the LiveData pair and onLoaded then both receive null.
        RankRequest data = result == null ? null : result.data;
        viewModel.loadResults.setValue(new Pair<>(page, data));
        viewModel.onLoaded(data == null ? null : data.items, page, refresh);
    }

    @Override
    public void onFailure(int code, int requestCode, Object tag, String message) {
        viewModel.onError(code, message, requestCode, refresh);
    }
}
