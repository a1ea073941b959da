package unnamed;

import app.ui.BindPhoneActivity;

/**
 * The single button of the bind screen's notice (a phone the server refuses to bind, rescode 405):
 * closes the notice and leaves the bind screen.
 */
public final class BindNoticeAction implements OnSelectionListener {
    public final BindPhoneActivity activity;

    public BindNoticeAction(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
