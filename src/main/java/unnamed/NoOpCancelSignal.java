/*
 * A single shared cancellation handle whose cancel does nothing.
 */
package unnamed;

public final class NoOpCancelSignal implements Cancellation.Handle {
    public static final NoOpCancelSignal INSTANCE = new NoOpCancelSignal();

    @Override
    public final void cancel() {
    }
}
