/*
 * Handles a boolean response for CountryListFragment. Loading is hidden on both outcomes.
 * ProfileSetupActivity is started only when the response succeeds with a true body while the
 * fragment is active.
 */
package app.moment2;

import android.content.Intent;

import app.common.ReadTracker;
import app.core.ResponseParser;
import app.ui.ProfileSetupActivity;

import unnamed.ApiResponse;

class FollowStateCallback extends ResponseParser<ApiResponse<Boolean>> {
    public final CountryListFragment activity;

    public FollowStateCallback(CountryListFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ApiResponse<Boolean> result, int code, int action, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<Boolean> response = result;
        // Loading is hidden before the checks, so the indicator clears even when no screen is
        // started.
        this.activity.hideLoading();
        // A success response with a null body counts as false. The isActive check stops
        // launching from a host that is going away.
        if (response.isSuccess() && Boolean.TRUE.equals(response.data) && activity.isActive()) {
            // The intent is built from the fragment's hosting activity, and the fragment starts
            // it.
            activity.startActivity(new Intent(activity.getActivity(), ProfileSetupActivity.class));
        }

    }

    @Override
    public final void onFailure(int code, int action, Object extra, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        activity.hideLoading();
    }
}
