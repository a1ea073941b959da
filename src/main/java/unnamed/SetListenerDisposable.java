/*
 * Handle returned when an apply observer is registered. Disposing it removes the stored callback
 * from SnapshotKt.applyObservers.
 */
package unnamed;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.snapshots.ObserverHandle;

public final class SetListenerDisposable implements ObserverHandle {
    public final Function2<Set<? extends Object>, Snapshot, Unit> callback;

    public SetListenerDisposable(Function2<? super Set<? extends Object>, ? super Snapshot, Unit> callback) {
        this.callback = (Function2<Set<? extends Object>, Snapshot, Unit>) (Function2) callback;
    }

    @Override
    public final void dispose() {
        // Removal targets the exact callback object passed to the constructor, so the handle must
        // wrap the same instance that was registered.
        Function2<Set<? extends Object>, Snapshot, Unit> function2 = this.callback;
        // Unregister the observer while holding the shared snapshot lock
        synchronized (SnapshotKt.lock) {
            SnapshotKt.applyObservers.remove(function2);
        }
    }
}
