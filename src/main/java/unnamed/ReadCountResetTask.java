/*
 * Runnable that replaces ReadTracker.readCount with ~(readCount / 13) each time it runs.
 */
package unnamed;

import app.common.ReadTracker;

public final class ReadCountResetTask implements Runnable {

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
