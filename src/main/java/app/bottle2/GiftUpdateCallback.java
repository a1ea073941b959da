/*
 * Publishes the list of user scores fetched for one gift key on the view model and caches it when
 * it has entries.
 */
package app.bottle2;

import java.util.List;

import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.GiftKey;
import unnamed.GiftViewModel;
import unnamed.UserScore;
import androidx.core.util.Pair;

public final class GiftUpdateCallback extends ResponseParser<ApiResponse<List<? extends UserScore>>> {
    public final GiftViewModel viewModel;
    public final GiftKey key;
    
    public GiftUpdateCallback(GiftViewModel vm, GiftKey k) {
        viewModel = vm;
        key = k;
    }
    
    @Override
    public final void onSuccess(ApiResponse<List<? extends UserScore>> data, int code, int start, Object request) {
        int tracked = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse response = (ApiResponse) data;
        ReadTracker.readCount = ~(tracked / 13);
        List<? extends UserScore> list = response != null ? (List<? extends UserScore>) response.data : null;
        if (list != null) {
            // Only a non-empty list is cached under key.id, so an empty answer keeps any earlier
            // list in giftCache.
            if (!list.isEmpty()) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                viewModel.giftCache.put(key.id, list);
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Published even when empty, paired with the key so observers know which gift it
            // belongs to.
            viewModel.updateLive.setValue(new Pair<>(key, list));
        }
    }
    
    @Override
    public final void onFailure(int code, int start, Object request, String msg) {
        // A failure publishes nothing, so observers keep the last value.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
