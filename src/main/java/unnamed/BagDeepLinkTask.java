/*
 * Turns a deep-link URI into a RewardCallback event on the event bus, reading bagType, toWallet
 * and isAppoint from its query. The event is posted only when the context is a BaseView whose
 * activity is a BaseActivity; any other context makes the run a no-op.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import unnamed.EventBus;
import app.bottle.StringUtils;

import app.common.ReadTracker;

import app.ui.BaseActivity;

public final class BagDeepLinkTask implements Runnable {

    public final Context context;
    public final Uri uri;

    public BagDeepLinkTask(Context context, Uri uri) {
        this.uri = uri;
        this.context = context;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Uri uri = this.uri;

        int bagType = StringUtils.parseInt(0, uri.getQueryParameter("bagType"));
        // Boolean.parseBoolean yields true only for "true" in any case, so a missing or other
        // value gives false.
        boolean toWallet = Boolean.parseBoolean(uri.getQueryParameter("toWallet"));
        int isAppoint = StringUtils.parseIntOrZero(uri.getQueryParameter("isAppoint"));

        Context context = this.context;
        if (context instanceof BaseView) {
            FragmentActivity activity = ((BaseView) context).getActivity();
            if (activity != null && activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (baseActivity != null) {
                    // Argument order is bagType, isAppoint, activity, toWallet, not the order they
                    // were read in.
                    RewardCallback rewardCallback = new RewardCallback(
                            bagType, isAppoint, baseActivity, toWallet);
                    EventBus.getDefault().post(rewardCallback);
                }
            }
        }
    }
}
