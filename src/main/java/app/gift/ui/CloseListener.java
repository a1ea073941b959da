/*
 * Click handler that asks the shared DialogManager to showAlertDialog with false each time its
 * view is tapped.
 */
package app.gift.ui;

import android.view.View;

import app.common.ReadTracker;

import unnamed.DialogManager;

public final class CloseListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DialogManager.getInstance().showAlertDialog(false);
    }
}
