/*
 * Receives the category list for PrettyCategoryFragment. When the response is a success with a
 * non-null body and a non-null item list, it stores that list in the fragment's categories field
 * and then calls showCategories with it. Any other response, and any error, leaves the fragment
 * unchanged.
 */
package app.moment2;

import java.util.List;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.CategoryResponse;

class ListLoadCallback extends ResponseParser<ApiResponse<CategoryResponse>> {
    public final PrettyCategoryFragment owner;

    public ListLoadCallback(PrettyCategoryFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onSuccess(ApiResponse<CategoryResponse> data, int code, int arg, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse result = (ApiResponse) data;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // All three checks guard the cast and the getItems call below; an empty but non-null list
        // still passes.
        if (result.isSuccess() && result.data != null && ((CategoryResponse) result.data).getItems() != null) {
            List categories = ((CategoryResponse) result.data).getItems();
            int defaultType = PrettyCategoryFragment.DEFAULT_TYPE;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            PrettyCategoryFragment fragment = this.owner;
            // Stored before showCategories runs, so the field already holds the new list during
            // that call.
            fragment.categories = categories;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            fragment.showCategories(categories);
        }
    }

    @Override
    public final void onError(int code, int arg, Object data, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
