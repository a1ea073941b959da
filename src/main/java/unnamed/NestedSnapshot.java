/*
 * Compose snapshot that forwards nearly all work to a target snapshot: its parent when one is
 * given, otherwise the current global snapshot looked up on each call. At construction it merges
 * its own read observer with the parent's, or with the global one. It has no write observer and
 * may close its parent when closed. Reparenting and child notification are reported as
 * unsupported.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.StateObject;

public final class NestedSnapshot extends Snapshot {
    public final Snapshot parentSnapshot;
    public final boolean readOnly;
    public final boolean cancelsParent;
    public final Function1<Object, Unit> readObserver2;

    public NestedSnapshot(Snapshot parentSnapshot,
                          Function1 readObserver,
                          boolean cancelsParent) {
        super(0, SnapshotIdSet.EMPTY);
        this.parentSnapshot = parentSnapshot;
        this.readOnly = false;
        this.cancelsParent = cancelsParent;
        Function1<Object, Unit> parentReadOBserver;
        // If the parent is null or has no read observer, the global snapshot's read observer is
        // used instead.
        if (parentSnapshot == null || (parentReadOBserver = parentSnapshot.getReadObserver()) == null) {
            parentReadOBserver = Snapshots.currentGlobalSnapshot.get().readObserver;
        }
        this.readObserver2 = Snapshots.mergeObservers(readObserver, parentReadOBserver, false);
    }

    @Override
    public final void close() {
        this.disposed = true;
        // Closing also closes the parent only when cancelsParent is true; a null parent is
        // skipped.
        if (this.cancelsParent) {
            Snapshot parent = this.parentSnapshot;
            if (parent != null) {
                parent.close();
            }
        }
    }

    @Override
    public final SnapshotIdSet getState() {
        return this.currentSnapshot().getState();
    }

    /**
     * The id, like the state and the read-only status, comes from the target, not from the 0
     * passed to the superclass.
     */
    @Override
    public final int getId() {
        return this.currentSnapshot().getId();
    }

    @Override
    public final Function1<Object, Unit> getReadObserver() {
        return this.readObserver2;
    }

    @Override
    public final boolean isReadOnly() {
        return this.currentSnapshot().isReadOnly();
    }

    @Override
    public final Function1<Object, Unit> getWriteObserver() {
        return null;
    }

    @Override
    public final void setParent(Snapshot parent) {
        // A null argument fails this check first, naming snapshot; otherwise the call goes to
        // SnapshotErrors.unsupported().
        Intrinsics.checkNotNullParameter(parent, "snapshot");
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final void notifyChild(Snapshot nestedChild) {
        Intrinsics.checkNotNullParameter(nestedChild, "snapshot");
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final void applyChanges() {
        this.currentSnapshot().applyChanges();
    }

    @Override
    public final void recordModified(StateObject state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.currentSnapshot().recordModified(state);
    }

    @Override
    public final Snapshot takeNestedSnapshot(Function1<Object, Unit> readObserver) {
        // Merges the given observer with this snapshot's own. Because the constructor sets
        // readOnly to false, the first branch runs: it wraps a plain nested snapshot of the target
        // in a transparent snapshot that carries the merged observer.
        Function1<Object, Unit> nestedReadObserver =
        Snapshots.mergeObservers(readObserver, this.readObserver2, true);
        return !this.readOnly ? Snapshots.transparentSnapshot(this.currentSnapshot().takeNestedSnapshot(null), nestedReadObserver, true) :
        this.currentSnapshot().takeNestedSnapshot(nestedReadObserver);
    }

    /**
     * With no parent, this re-reads the global snapshot on every call and fails the Kotlin null
     * check if that lookup returns null.
     */
    public final Snapshot currentSnapshot() {
        Snapshot s = this.parentSnapshot;
        if (s == null) {
            Object obj = Snapshots.currentGlobalSnapshot.get();
            Intrinsics.checkNotNullExpressionValue(obj, "currentGlobalSnapshot.get()");
            s = (Snapshot) obj;
        }
        return s;
    }
}
