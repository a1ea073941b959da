/*
 * Switches the device audio mode back to normal (mode 0) through the application's AudioManager,
 * after updating the shared ReadTracker counter; any failure in that call is swallowed.
 */
package unnamed;

import android.media.AudioManager;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class AudioModeResetTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            ((AudioManager) RcApplication.getInstance().getSystemService("audio")).setMode(0);
        } catch (Exception unused) {
        }
    }
}
