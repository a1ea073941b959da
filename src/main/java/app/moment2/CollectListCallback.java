/*
 * Fills the collect-room section of MyRoomFragment from a list reply. The items go to the adapter
 * only when the fragment is still active and the reply reports success. Any exception, such as
 * null data or a null item list, is swallowed, so the adapter and container keep their previous
 * state. Network errors change nothing.
 */
package app.moment2;

import android.view.View;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.ListWrapper;

class CollectListCallback extends ResponseParser<ApiResponse<ListWrapper>> {
    public final MyRoomFragment owner;

    public CollectListCallback(MyRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ApiResponse<ListWrapper> response, int seq, int tag, Object ctx) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // Both checks are needed so a late or failed reply does not touch views of a fragment
            // that has left.
            if (owner.isActive() && response.isSuccess()) {
                owner.collectRoomAdapter.setData(response.data.items);
                // collectRoomContainer is made visible when items exist and gone when the list is
                // empty.
                if (response.data.items.size() > 0) {
                    owner.collectRoomContainer.setVisibility(View.VISIBLE);
                } else {
                    owner.collectRoomContainer.setVisibility(View.GONE);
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
