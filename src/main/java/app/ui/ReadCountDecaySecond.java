/*
 * Ignores the login result; replaces readCount with ~(readCount / 13), turning 26 into -3.
 */
package app.ui;

import app.common.ReadTracker;

public final class ReadCountDecaySecond implements AccountLoginActivity.LoginResultListener {
    @Override
    public final void onResult(boolean success) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
    }
}
