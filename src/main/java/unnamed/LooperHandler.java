package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler that runs on the Looper message queue.
 */
public class LooperHandler extends Handler {

    /**
     * Creates a LooperHandler object.
     *
     * @param looper The Looper
     */
    public LooperHandler(Looper looper) {
        // Messages are handled on the looper's thread, not the creating thread.
        super(looper);
    }

    /**
     * Creates a LooperHandler object.
     *
     * @param looper The Looper
     * @param callback The handle callback
     */
    public LooperHandler(Looper looper, Handler.Callback callback) {
        // The callback sees each message first; returning true skips handleMessage.
        super(looper, callback);
    }
}
