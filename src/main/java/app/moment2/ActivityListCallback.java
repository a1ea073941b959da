/*
 * Fills the hot-activity section of ActivityListFragment from a reply to the hot-list request. A
 * reply is used only if the fragment is still active and the reply is successful with a non-null
 * list. The hot adapter then takes the list, and the hot container's visibility follows the
 * adapter's item count. Errors change nothing on screen.
 */
package app.moment2;

import android.view.View;
import app.common.ReadTracker;
import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.HotActivityPage;

class ActivityListCallback extends ResponseParser<ApiResponse<HotActivityPage>> {
    public final ActivityListFragment owner;
    public ActivityListCallback(ActivityListFragment activityListFragment) {
        this.owner = activityListFragment;
    }
    @Override
    public void onSuccess(ApiResponse<HotActivityPage> apiResponse, int httpCode, int bizResult, Object rawBody) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // If any check fails, the reply is dropped without touching views, including when the
        // fragment became inactive while the request was running.
        if (this.owner.isActive() && apiResponse.isSuccess() && apiResponse.data != null && apiResponse.data.getList() != null) {
            if (ActivityListFragment.getAdapter(this.owner).hotAdapter != null) {
                ActivityListFragment.getAdapter(this.owner).hotAdapter.setData(apiResponse.data.getList());
            }
            if (ActivityListFragment.getAdapter(this.owner).hotContainer != null) {
                // The container is visible when the adapter holds at least one item, so an empty
                // list hides the whole section.
                ActivityListFragment.getAdapter(this.owner).hotContainer.setVisibility(ActivityListFragment.getAdapter(this.owner).hotAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
    @Override
    public void onError(int httpCode, int bizResult, Object rawBody, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
