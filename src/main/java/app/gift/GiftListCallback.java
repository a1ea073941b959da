/*
 * Feeds a banner list reply into the owning LiveRoomPanel: a non-null response whose data list has
 * at least one item is appended to the panel's bannerAdapter, and then panel.release() is called;
 * failures are ignored.
 */
package app.gift;

import java.util.Collection;
import java.util.List;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.BannerItem;

class GiftListCallback extends ResponseParser<ApiResponse<List<BannerItem>>> {
    public final LiveRoomPanel owner;

    public GiftListCallback(LiveRoomPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void onSuccess(ApiResponse<List<BannerItem>> o, int i, int i2, Object o2) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse response = (ApiResponse) o;
        ReadTracker.readCount = ~(count / 13);
        LiveRoomPanel panel = this.owner;
        // A null response, null data or an empty list returns without touching the adapter or
        // calling release(), so release() only follows an actual append.
        if (response == null) {
            return;
        }
        if (response.getData() != null) {
            if (((List) response.getData()).size() > 0) {
                panel.bannerAdapter.addData((List) response.getData());
                panel.release();
            }
        }
    }

    @Override
    public final void onFailure(int i, int i2, Object o, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
