/*
 * Completion handler whose behaviour is chosen by kind. With kind 0 it wraps a Future and cancels
 * it without interrupting, and only when a non-null Throwable arrives. Any other kind wraps a
 * DisposableHandle and disposes it on every call, even for null. invoke is the function entry
 * point: it casts its argument to Throwable, routes it to handle and returns Unit.
 */
package unnamed;

import java.util.concurrent.Future;
import kotlin.Unit;

public final class CancelHandler extends BaseFragment2 {
    public final int kind;
    /**
     * Holds a Future when kind is 0 and a DisposableHandle otherwise; the casts in handle and
     * toString depend on this pairing and throw ClassCastException if the two disagree.
     */
    public final Object handle;

    public CancelHandler(Object handle, int kind) {
        super();
        this.kind = kind;
        this.handle = handle;
    }

    @Override
    public final Object invoke(Object th) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                Throwable th2 = (Throwable) th;
                handle(th2);
                return Unit.INSTANCE;
            default:
                Throwable th3 = (Throwable) th;
                handle(th3);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final void handle(Throwable th) {
        int kind = this.kind;
        Object obj = this.handle;
        switch (kind) {
            case 0:
                if (th != null) {
                    ((Future) obj).cancel(false);
                    return;
                }
                return;
            default:
                ((DisposableHandle) obj).dispose();
                return;
        }
    }

    @Override
    public final String toString() {
        int kind = this.kind;
        Object obj = this.handle;
        switch (kind) {
            case 0:
                Future future = (Future) obj;
                return "CancelFutureOnCancel[" + future + "]";
            default:
                DisposableHandle disposable = (DisposableHandle) obj;
                return "DisposeOnCancel[" + disposable + "]";
        }
    }
}
