/*
 * Handles the save button of CountryListFragment by sending the chosen country to the server with
 * the user.setCountry action. The click does nothing until the fragment has a selectedItem. Once
 * it has one, the click shows the fragment's loading state and posts the country code under the
 * key cc, leaving FollowStateCallback to handle the response.
 */
package app.moment2;

import android.os.Handler;
import android.view.View;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;

import unnamed.UrlConfig;
import unnamed.ApiParams;

public final class CountrySaveListener implements View.OnClickListener {
    /**
     * Fragment whose selection is read at click time, not when the listener is built.
     */
    public final CountryListFragment fragment;

    public CountrySaveListener(CountryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int ZERO_INDEX = CountryListFragment.ZERO_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CountryListFragment fragment = this.fragment;
        // A click before any row has been tapped is ignored.
        if (fragment.selectedItem != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            fragment.showLoading();
            String url = UrlConfig.indexUrl;
            String countryCode = fragment.selectedItem.getCountryCode();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            HashMap<String, Object> params = ApiParams.buildActionParams("user.setCountry");
            params.put("cc", countryCode);
            FollowStateCallback callback = new FollowStateCallback(fragment);
            Handler handler = HttpClient.mainHandler;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Mode 0 is passed to requestUrlWithMode, and FollowStateCallback receives the same
            // fragment.
            HttpClient.requestUrlWithMode(
                    url,
                    params,
                    0,
                    callback
            );
        }
    }
}
