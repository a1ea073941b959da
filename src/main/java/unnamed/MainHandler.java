/*
 * Lazily created singleton that, on construction, builds a main-looper Handler whose callback
 * accepts only messages with what equal to 0. For those messages, the callback checks the payload
 * while holding lock. awaitLock takes the same lock, so it waits out any check in progress.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainHandler {
    public final Object lock = new Object();

    public static MainHandler instance = null;

    public static MainHandler getInstance() {
        // The first call creates the instance; every later call returns that same object.
        if (instance == null) {
            instance = new MainHandler();
        }
        return instance;
    }

    public MainHandler() {
        Looper mainLooper = Looper.getMainLooper();
        Handler.Callback callback = new Handler.Callback() {
                @Override
                public final boolean handleMessage(Message message) {
                    // Any other what value returns false, leaving the message to the Handler's own
                    // handleMessage.
                    if (message.what != 0) {
                        return false;
                    }
                    MainHandler mainHandler = MainHandler.this;
                    MessagePayload payload = (MessagePayload) message.obj;
                    synchronized (mainHandler.lock) {
                        // A message without a payload is rejected.
                        if (payload == null) {
                            throw new NullPointerException();
                        }
                    }
                    return true;
                }
            };
        new Handler(mainLooper, callback);
    }

    /**
     * The empty synchronized block returns only once no other thread holds lock.
     */
    public final void awaitLock() {
        synchronized (lock) {
        }
    }

    public static final class MessagePayload {
    }
}
