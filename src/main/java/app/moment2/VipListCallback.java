/*
 * Fills the VIP room section of MyRoomFragment from a list reply. The adapter gets the items only
 * when the fragment is active and the reply succeeded. Exceptions such as null data or a null item
 * list are swallowed, leaving the section unchanged. Network errors change nothing.
 */
package app.moment2;

import android.view.View;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.ListWrapper;

class VipListCallback extends ResponseParser<ApiResponse<ListWrapper>> {
    public final MyRoomFragment owner;

    public VipListCallback(MyRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ApiResponse<ListWrapper> response, int seq, int tag, Object ctx) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // Both checks keep a late or failed reply from touching views of a fragment that has
            // left.
            if (owner.isActive() && response.isSuccess()) {
                owner.vipRoomAdapter.setData(response.data.items);
                // vipRoomContainer is shown when the list has items and hidden when it is empty.
                if (response.data.items.size() > 0) {
                    owner.vipRoomContainer.setVisibility(View.VISIBLE);
                } else {
                    owner.vipRoomContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onError(int errorCode, int seq, Object ctx, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
