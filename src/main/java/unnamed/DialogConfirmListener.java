package unnamed;

import app.ui.SettingsActivity;

/**
 * The settings screen's logout confirmation: closes the dialog, shows the loading indicator
 * (LogoutTask hides it) and logs out.
 */
public final class DialogConfirmListener implements OnSelectionListener {
    public final SettingsActivity activity;

    public DialogConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        dialog.cancel();
        CacheManager.showLoading(activity);
        new LogoutTask().execute(new Void[0]);
    }
}
