/*
 * Keyboard callback bound to one AccountLoginActivity that reaches directly into its termsView
 * field, so that field must be set before the observer fires.
 */
package unnamed;

import android.view.View;
import app.common.ReadTracker;

import app.ui.AccountLoginActivity;

/**
 * Shows the host's terms view while the soft keyboard is hidden and hides it while the keyboard is up.
 */
public final class ViewVisibilityListener implements KeyboardObserver.Listener {
    public final AccountLoginActivity host;

    public ViewVisibilityListener(AccountLoginActivity accountLoginActivity) {
        this.host = accountLoginActivity;
    }

    @Override
    public final void onKeyboardHidden() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int i = AccountLoginActivity.DEFAULT_RESULT;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.host.termsView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onKeyboardShown(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int mode = AccountLoginActivity.DEFAULT_RESULT;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // GONE rather than INVISIBLE removes the view from layout, freeing its space while the
        // keyboard is up; the int argument is not used.
        this.host.termsView.setVisibility(View.GONE);
    }
}
