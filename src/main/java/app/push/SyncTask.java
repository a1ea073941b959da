/*
 * Runs after a token refresh. When pendingCount is 1 it updates offline push info through
 * MessageListener; otherwise it asks LogManager for a sync, the same call MessageHandler skips
 * when pendingCount is 1.
 */
package app.push;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.LogManager;
import unnamed.MessageListener;

public final class SyncTask implements Runnable {

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (RcApplication.getInstance().pendingCount == 1) {
            MessageListener.getInstance().setOfflinePushInfo();
        }
        else {
            LogManager.getInstance().requestSync();
        }
    }

}
