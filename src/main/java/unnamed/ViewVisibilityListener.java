package unnamed;

import app.common.ReadTracker;

import app.ui.AccountLoginActivity;

/**
 * Sets the host's terms view VISIBLE on onShow and GONE on onHide.
 */
public final class ViewVisibilityListener implements VisibilityObserver.Listener {
    public final AccountLoginActivity host;

    public ViewVisibilityListener(AccountLoginActivity accountLoginActivity) {
        this.host = accountLoginActivity;
    }

    @Override
    public final void onShow() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int i = AccountLoginActivity.loginMode;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.host.termsView.setVisibility(0);
    }

    @Override
    public final void onHide(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int mode = AccountLoginActivity.loginMode;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.host.termsView.setVisibility(8);
    }
}
