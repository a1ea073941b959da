package unnamed;

import java.util.List;

import app.ui.BaseActivity;

/**
 * Shows the prize dialog with the given prizes over the activity; hideCancel leaves it a single button.
 */
public final class PrizeDialogTask implements Runnable {
    public final List prizeList;
    public final boolean hideCancel;
    public final BaseActivity activity;

    public PrizeDialogTask(List prizeList, boolean hideCancel, BaseActivity activity) {
        this.prizeList = prizeList;
        this.hideCancel = hideCancel;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isActive()) {
            return;
        }
        PrizeDialog dialog = new PrizeDialog();
        dialog.prizes = prizeList;
        dialog.hideCancel = hideCancel;
        dialog.show(activity.getSupportFragmentManager(), "PrizeDialog");
    }
}
