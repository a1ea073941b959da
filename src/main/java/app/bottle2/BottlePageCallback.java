/*
 * Carries one page request for a BottlePageLoader and routes the answer back to it. The loader,
 * refresh flag and page index are fixed at construction. Both outcomes report the stored page in
 * place of the values the callback receives, so a result always matches the page that was asked
 * for.
 */
package app.bottle2;

import java.util.List;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.BottleItem;
import unnamed.BottlePageLoader;

public final class BottlePageCallback extends ResponseParser<ApiResponse<List<? extends BottleItem>>> {
    public final BottlePageLoader loader;
    public final boolean refresh;
    public final int page;
    
    public BottlePageCallback(BottlePageLoader l, boolean r, int pageIndex) {
        loader = l;
        refresh = r;
        page = pageIndex;
    }
    
    @Override
    public final void onSuccess(ApiResponse<List<? extends BottleItem>> data, int requestId, int startIndex, Object extra) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse response = (ApiResponse) data;
        ReadTracker.readCount = ~(tracked / 13);
        // With no response or no list the loader is not called at all, so it hears neither success
        // nor failure.
        List<? extends BottleItem> bottles = response != null ? (List<? extends BottleItem>) response.data : null;
        if (bottles != null) {
            loader.onLoaded(bottles, page, refresh);
        }
    }
    
    @Override
    public final void onFailure(int errorCode, int requestId, Object extra, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        loader.onLoadFailed(page, msg, errorCode, refresh);
    }
}
