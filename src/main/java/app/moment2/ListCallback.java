/*
 * Puts the ItemInfo list from a reply into MessageListFragment's pageState, and shows the
 * cacheHelper view only when that list has items. A reply is ignored if it is null, unsuccessful
 * or has no data. It is also ignored if the fragment is no longer active. Errors are ignored too.
 */
package app.moment2;

import android.view.View;
import java.util.Collection;
import java.util.List;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.ItemInfo;

class ListCallback extends ResponseParser<ApiResponse<List<ItemInfo>>> {
    public final MessageListFragment owner;
    public ListCallback(MessageListFragment messageListFragment) {
        this.owner = messageListFragment;
    }
    @Override
    public void onSuccess(ApiResponse<List<ItemInfo>> apiResponse, int httpCode, int bizResult, Object rawBody) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (apiResponse != null && apiResponse.isSuccess() && apiResponse.getData() != null && this.owner.isActive()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.owner.pageState.setData((List) apiResponse.getData());
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // An empty list sets GONE rather than INVISIBLE, so the hidden view also takes no
            // layout space.
            this.owner.cacheHelper.setVisibility(apiResponse.getData().size() > 0 ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public void onError(int httpCode, int bizResult, Object rawBody, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
