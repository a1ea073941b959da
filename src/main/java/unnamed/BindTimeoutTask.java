/*
 * Runs one of two timeout actions chosen by kind: kind 0 fails a BindingConnection still in state
 * 1, and any other kind runs a ClientStateManager's pending work while holding its lock.
 */
package unnamed;

public final class BindTimeoutTask implements Runnable {
    public final int kind;
    public final Object target;

    public BindTimeoutTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BindingConnection connection = (BindingConnection) this.target;
                synchronized (connection) {
                    // The state is checked inside the connection's monitor, so a connection that
                    // has left state 1 is not failed.
                    if (connection.state == 1) {
                        connection.fail(1, "Timed out while binding");
                    }
                }
                return;
            default:
                ClientStateManager manager = (ClientStateManager) this.target;
                manager.lock.lock();
                try {
                    ClientStateManager.runPending(manager);
                } finally {
                    manager.lock.unlock();
                }
                return;
        }
    }
}
