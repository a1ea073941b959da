package unnamed;

import android.os.Looper;
import android.os.MessageQueue;

/**
 * Adds an idle handler to the queue of the thread this task runs on.
 */
public final class IdleHandlerTask implements Runnable {
    public final MessageQueue.IdleHandler idleHandler;

    public IdleHandlerTask(MessageQueue.IdleHandler idleHandler) {
        this.idleHandler = idleHandler;
    }

    @Override
    public void run() {
        Looper.myQueue().addIdleHandler(idleHandler);
    }
}
