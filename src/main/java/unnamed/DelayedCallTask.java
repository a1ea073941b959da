/*
 * Callable that writes its time and string pair through the host's store writer, unless the host's
 * session is already marked done; it returns null in both cases.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DelayedCallTask implements Callable {
    public final TaskHost host;
    public final long time;
    public final String value;

    public DelayedCallTask(TaskHost taskHost, long time, String value) {
        this.host = taskHost;
        this.time = time;
        this.value = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        TaskHost host = this.host;
        TaskSession taskSession = host.session;
        boolean done = false;
        // A null session counts as not done, so the write still happens.
        if (taskSession != null && taskSession.done.get()) {
            done = true;
        }
        if (!done) {
            host.store.writer.write(this.time, this.value);
        }
        return null;
    }
}
