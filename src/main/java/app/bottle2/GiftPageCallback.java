/*
 * Routes one page of a gift listing back to a GiftViewModel. The page number and refresh flag are
 * fixed at construction and reported in place of the callback's own values.
 */
package app.bottle2;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.GiftPage;
import unnamed.GiftViewModel;
import androidx.core.util.Pair;

public final class GiftPageCallback extends ResponseParser<ApiResponse<GiftPage>> {
    public final GiftViewModel viewModel;
    public final boolean refresh;
    public final int requestPage;
    
    public GiftPageCallback(GiftViewModel vm, boolean r, int pageNum) {
        viewModel = vm;
        refresh = r;
        requestPage = pageNum;
    }
    
    @Override
    public final void onSuccess(ApiResponse<GiftPage> data, int code, int start, Object request) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse response = (ApiResponse) data;
        ReadTracker.readCount = ~(tracked / 13);
        GiftPage page = response != null ? (GiftPage) response.data : null;
        // A missing response or body notifies nothing, not even onLoadFailed.
        if (page != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The whole page goes out on giftLive first, paired with its number, before its items
            // are handed to the paging list.
            viewModel.giftLive.setValue(new Pair<>(requestPage, page));
            viewModel.onLoaded(page.items, requestPage, refresh);
        }
    }
    
    @Override
    public final void onFailure(int code, int start, Object request, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        viewModel.onLoadFailed(requestPage, msg, code, refresh);
    }
}
