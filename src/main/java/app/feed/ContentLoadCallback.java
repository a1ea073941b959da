/*
 * Handles a UserFlags response for a MineFragment: a successful response with data shows the
 * fragment's itemY section when coinsMerchant is true and hides it otherwise. Both callbacks also
 * update ReadTracker.readCount.
 */
package app.feed;

import android.view.View;
import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.MineFragment;
import unnamed.MineFragmentBinding;
import unnamed.UserFlags;

import app.ui.widgets.CustomRelativeLayout;

public final class ContentLoadCallback extends ResponseParser<ApiResponse<UserFlags>> {

    public final MineFragment fragment;

    public ContentLoadCallback(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(ApiResponse<UserFlags> content, int requestId, int apiCode, Object requestData) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse response = (ApiResponse) content;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // When isSuccess is false or data is null, nothing changes, and the section keeps whatever
        // visibility it had.
        if (response.isSuccess()) {
            Object body = response.data;
            if (body != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                MineFragmentBinding binding = this.fragment.viewBinding;
                // GONE rather than INVISIBLE, so the hidden section takes no layout space.
                int visibility = ((UserFlags) body).coinsMerchant ? View.VISIBLE : View.GONE;
                binding.itemY.getRoot().setVisibility(visibility);
            }
        }
    }

    @Override
    public final void onFailure(int requestId, int code, Object requestData, String errMsg) {
        // A failed request only updates the counter and leaves itemY untouched.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

}
