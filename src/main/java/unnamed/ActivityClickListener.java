package unnamed;

import android.view.View;

import app.chat.ManageTabsActivity;
import app.gift.MyGiftActivity;

/**
 * Version B's clicks of a screen's title bar, kind picking the act: 0 closes my items screen
 * (its back icon), 1 opens it again on my own items, 13 is the manage button of the room's member
 * tabs (ManageTabsActivity), opening its join setting.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ActivityClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            MyGiftActivity.handleCloseClick((MyGiftActivity) activity, view);
        } else if (kind == 1) {
            MyGiftActivity.handleOpenClick((MyGiftActivity) activity, view);
        } else if (kind == 13) {
            ManageTabsActivity.dispatchActionClick((ManageTabsActivity) activity, view);
        }
    }
}
