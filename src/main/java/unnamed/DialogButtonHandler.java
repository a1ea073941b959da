/*
 * On any dialog choice, whatever the button index, cancels the dialog, shows loading on the held
 * SettingsActivity, then runs a CacheTask for the CacheManager2 singleton through
 * BackgroundRunner.
 */
package unnamed;

import app.common.ReadTracker;

import app.ui.SettingsActivity;

public final class DialogButtonHandler implements OnSelectionListener {
    public final SettingsActivity dialog;

    public DialogButtonHandler(SettingsActivity settingsActivity) {
        this.dialog = settingsActivity;
    }

    @Override
    public final void onSelected(Dialog3 selectedDialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        selectedDialog.cancel();
        CacheManager.showLoading(this.dialog);
        CacheManager2 instance = CacheManager2.getInstance();
        // Throws NullPointerException here if getInstance() returned null, before any task is
        // built.
        instance.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BackgroundRunner.run(new CacheTask(instance));
    }
}
