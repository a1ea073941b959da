/*
 * Adapts a ReleasableHandle to Disposable; every dispose call forwards to release on the wrapped
 * handle.
 */
package unnamed;

public final class DisposeAdapter implements Disposable {
    public final ReleasableHandle handle;

    public DisposeAdapter(ReleasableHandle handle) {
        this.handle = handle;
    }

    @Override
    public final void dispose() {
        handle.release();
    }
}
