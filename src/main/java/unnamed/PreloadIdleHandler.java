/*
 * Runs when the message queue goes idle: hands a SoundPoolLoader to the download executor and
 * returns false, so it runs only once.
 */
package unnamed;

import android.os.MessageQueue;

import app.common.ReadTracker;

public final class PreloadIdleHandler implements MessageQueue.IdleHandler {
    @Override
    public final boolean queueIdle() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DownloadExecutors.getInstance().execute(new SoundPoolLoader());
        return false;
    }
}
