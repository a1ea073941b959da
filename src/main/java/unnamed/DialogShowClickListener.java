/*
 * Shows the activity's exit confirmation dialog on each click, building it only on the first click
 * and storing it in the activity's dialog field.
 */
package unnamed;

import android.view.View;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.BuyListActivity;
import app.ui.SaveDecorateDialogListener;

public final class DialogShowClickListener implements View.OnClickListener {
    public final BuyListActivity activity;

    public DialogShowClickListener(BuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int zeroValue = BuyListActivity.zero;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BuyListActivity activity = this.activity;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Because the dialog is cached on the activity, its message and buttons, a cancel listener
        // and a save listener bound to this activity, are set only once; later clicks reshow the
        // same instance.
        if (activity.dialog == null) {
            activity.dialog = new ExitDialog(activity);
            activity.dialog.setup();
            activity.dialog.setMessage(RcApplication.getStringRes(R.string.adz));
            activity.dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new CancelClickListener());
            activity.dialog.setPositiveButton(RcApplication.getStringRes(R.string.kl), new SaveDecorateDialogListener(activity));
        }
        activity.dialog.show();
    }
}
