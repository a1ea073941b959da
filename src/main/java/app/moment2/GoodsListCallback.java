/*
 * Handles the response to a category request for a TalkCategoryFragment. Only a successful
 * response with a non-null item list, arriving while the fragment reports itself active, reaches
 * the fragment: the list is stored on it and then used to build its tabs. A failed request leaves
 * the fragment untouched.
 */
package app.moment2;

import java.util.List;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.CategoryResponse;

class GoodsListCallback extends ResponseParser<ApiResponse<CategoryResponse>> {
    /**
     * Fragment that receives the list; it is fixed at construction, so one callback serves one
     * fragment.
     */
    public final TalkCategoryFragment owner;

    public GoodsListCallback(final TalkCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(ApiResponse<CategoryResponse> response,
                          int requestId, int statusCode, Object headers) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final ApiResponse<CategoryResponse> result = response;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!result.isSuccess()) {
           return;
        }
        // A successful response can still carry no data or no list; both end here without touching
        // the fragment.
        if (result.data == null || result.data.getItems() == null) {
            return;
        }
        // Checked last, so an inactive owner gets neither the stored list nor new tabs.
        if (!owner.isActive()) {
            return;
        }
        final List<CategoryResponse.Category> items = result.data.getItems();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Stored before setupTabs runs, so the tabs and the fragment's categories field hold the
        // same list.
        owner.categories = items;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        owner.setupTabs(items);
    }

    @Override
    public final void onFailure(int requestId, int statusCode, Object headers, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
