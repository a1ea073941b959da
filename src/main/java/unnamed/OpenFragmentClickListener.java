/*
 * On click, asks the activity's shareHelper to show its dialog in a new fragment transaction. It
 * passes a ShareResultListener for the same activity along with the detail's name, its price
 * converted by StringUtils.parseIntOrZero, and its id.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.bottle.StringUtils;

import app.common.ReadTracker;

import app.ui.ThemePackageActivity2;

public final class OpenFragmentClickListener implements View.OnClickListener {
    public final ThemePackageActivity2 activity;

    public OpenFragmentClickListener(ThemePackageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ThemePackageActivity2 activity = this.activity;
        activity.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PaymentDialogHelper helper = activity.shareHelper;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // activity.detail must already be set when the click arrives, because its getters are
        // called here directly.
        helper.showDialog(TextUtils2.fragmentTransaction(supportFragmentManager, supportFragmentManager), new ShareResultListener(activity), activity.detail.getName(), StringUtils.parseIntOrZero(activity.detail.getPrice()), activity.detail.getId());
    }
}
