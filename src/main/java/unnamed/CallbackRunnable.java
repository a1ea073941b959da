/*
 * Delivers a stored position to a listener: run casts the source to CallbackHost.Source and passes
 * the position to its listener, skipping the call when no listener is set.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final CallbackSource callback;
    public final int position;

    public CallbackRunnable(CallbackSource callbackSource, int i) {
        this.callback = callbackSource;
        this.position = i;
    }

    @Override
    public final void run() {
        Callbacks.Listener listener = ((CallbackHost.Source) this.callback).listener;
        if (listener != null) {
            listener.onResult(this.position);
        }
    }
}
