/*
 * Cancel handler that disposes its stored DisposableHandle when cancellation arrives, whether
 * through the function-style invoke or through onCancel directly.
 */
package unnamed;

import kotlin.Unit;

public final class DisposeOnCancel extends CancelHandler {
    public final DisposableHandle handle;

    public DisposeOnCancel(DisposableHandle disposableHandle) {
        this.handle = disposableHandle;
    }

    @Override
    public Object invoke(Object obj) {
        onCancel((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancel(Throwable th) {
        this.handle.dispose();
    }
}
