/*
 * Wraps a coroutine context as a scope that can be closed. Closing looks up the element stored
 * under the zv2.b.a key and calls c(null) on it.
 */
package unnamed;

import java.io.Closeable;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class CloseableCoroutineScope implements Closeable, ee1 {
    public final CoroutineContext a;

    public CloseableCoroutineScope(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        a = context;
    }

    @Override
    public final CoroutineContext a0() {
        return a;
    }

    @Override
    public final void close() {
        zv2.b key = zv2.b.a;
        zv2 job = this.a.p0(key);
        // A context without that element makes close do nothing rather than throw.
        if (job != null) {
            job.c(null);
        }
    }
}
