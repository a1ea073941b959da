/*
 * Handles a click by opening a confirmation dialog over the owning user-list activity. The
 * dialog's negative button carries a ConfirmClickListener bound to the same activity, and its
 * positive button a CancelClickListener.
 */
package unnamed;

import android.view.View;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.ui.ConfirmClickListener;
import app.ui.UserListActivity2;

public final class DialogClickListener implements View.OnClickListener {

    public final UserListActivity2 owner;

    public DialogClickListener(UserListActivity2 activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int defaultMode = UserListActivity2.DEFAULT_MODE;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserListActivity2 activity = this.owner;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The holder is built, initialized, given a title and two buttons, and only then shown, so
        // every setting is in place before display.
        UserListActivity2.LayoutHolder layoutHolder = new UserListActivity2.LayoutHolder(activity);
        layoutHolder.init();
        layoutHolder.setTitle(RcApplication.getStringRes(R.string.a4k));
        // The positive slot gets the cancel action and the negative slot the confirm action, so
        // changing the button roles means swapping these listeners.
        layoutHolder.setPositiveButton(RcApplication.getStringRes(R.string.i1), new CancelClickListener());
        layoutHolder.setNegativeButton(RcApplication.getStringRes(R.string.kl), new ConfirmClickListener(activity));
        layoutHolder.show();
    }
}
