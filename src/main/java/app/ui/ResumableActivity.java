/*
 * Loads content when the screen is created and reloads it once after the app returns from the
 * background. onStop sets restartPending and calls onBackgrounded only when the application is no
 * longer in the foreground, and onRestart consumes that flag.
 */
package app.ui;

import android.os.Bundle;

import app.common.ReadTracker;
import app.common.RcApplication;

public abstract class ResumableActivity extends BaseActivity {
    public boolean restartPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        loadContent();
    }

    @Override
    public final void onRestart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onRestart();
        if (restartPending) {
            // Cleared first, so a later restart without another background stop does not reload
            // again.
            restartPending = false;
            loadContent();
        }
    }

    @Override
    public void onStop() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onStop();
        if (!RcApplication.getInstance().isForeground()) {
            restartPending = true;
            onBackgrounded();
        }
    }

    public abstract void loadContent();

    public abstract void onBackgrounded();
}
