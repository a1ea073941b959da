/*
 * Runnable that clears the click statistics stored under one key in the host AdSession's client
 * and then drops the session's pendingTask reference.
 */
package unnamed;

public final class ClearCacheTask implements Runnable {
    public final AdSession host;
    public final long key;

    public ClearCacheTask(AdSession host, long key) {
        this.host = host;
        this.key = key;
    }

    @Override
    public final void run() {
        AdSession parent = this.host;
        ClickStats stats = parent.client.getClickStats();
        stats.clear(this.key);
        // pendingTask is set to null only after clear returns.
        parent.pendingTask = null;
    }
}
