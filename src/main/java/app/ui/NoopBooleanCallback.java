/*
 * An environment-choice listener that ignores the selected flag and starts no further work.
 */
package app.ui;

import app.common.ReadTracker;

public final class NoopBooleanCallback implements LoginSelectActivity.EnvChoiceListener {
    @Override
    public final void onSelected(boolean flag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
