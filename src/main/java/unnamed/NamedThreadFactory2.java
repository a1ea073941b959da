/*
 * Makes threads that all share one fixed name and one daemon setting.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final String threadName;
    public final boolean daemon;

    public NamedThreadFactory2(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread result = new Thread(runnable, this.threadName);
        // Daemon threads do not keep the JVM running once all other threads have ended.
        result.setDaemon(this.daemon);
        return result;
    }
}
