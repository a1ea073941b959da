/*
 * Login result listener that ignores the outcome and sets ReadTracker.readCount to ~(readCount /
 * 13).
 */
package app.ui;

import app.common.ReadTracker;

public final class ReadCountDecayFirst implements AccountLoginActivity.LoginResultListener {
    @Override
    public final void onResult(boolean success) {
        ReadTracker.readCount = (~(ReadTracker.readCount / 13));
    }
}
