/*
 * Snapshot layered over a parent, or over SnapshotManager.currentGlobalSnapshot when the parent is
 * null. It forwards id, invalid sets, modified states, state registration and apply to that target
 * while carrying its own merged read and write observers. The constructor merges the given
 * observers with the parent's base observers, falling back to the global snapshot's. Nested
 * snapshots taken from it receive merged observers, so reads and writes in them reach this
 * snapshot's observers too. recordRead, recordWrite, setWriteCount, overwriteRecord and
 * setInvalidSnapshots report an error instead of changing anything.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.snapshots.StateRecord;

public final class ChildSnapshot extends SnapshotBase {
    public final SnapshotBase parent;
    public final Function1<Object, Unit> readObserver;
    public final Function1<Object, Unit> writeObserver;
    public final boolean readOnly;
    public final boolean parentDisposable;

    /**
     * Returns the parent's base read observer, or the global snapshot's if the parent or its
     * observer is null; parentWriteObserver does the same for writes.
     */
    private static Function1<Object, Unit> parentReadObserver(SnapshotBase parent) {
        Function1<Object, Unit> readObserver;
        return (parent == null || (readObserver = parent.baseReadObserver) == null) ? SnapshotManager.currentGlobalSnapshot.get().baseReadObserver : readObserver;
    }

    private static Function1<Object, Unit> parentWriteObserver(SnapshotBase parent) {
        Function1<Object, Unit> writeObserver;
        return (parent == null || (writeObserver = parent.baseWriteObserver) == null) ? SnapshotManager.currentGlobalSnapshot.get().baseWriteObserver : writeObserver;
    }

    @Override
    public final int getId() {
        return this.getParentSnapshot().getId();
    }

    @Override
    public final InvalidSet getInvalidSet() {
        return this.getParentSnapshot().getInvalidSet();
    }

    @Override
    public final boolean isDisposed() {
        return this.getParentSnapshot().isDisposed();
    }

    /**
     * Calls SnapshotErrors.reportError; if that returns, throw null raises a NullPointerException,
     * so the call never completes normally. The other rejected methods follow the same pattern.
     */
    @Override
    public final void recordRead(Snapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        SnapshotErrors.reportError();
        throw null;
    }

    @Override
    public final void recordWrite(Snapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        SnapshotErrors.reportError();
        throw null;
    }

    /**
     * Marks this snapshot disposed and also disposes the parent when parentDisposable is set, as
     * it is for the nested parent created in takeNestedMutableSnapshot.
     */
    @Override
    public final void dispose() {
        this.disposed = true;
        if (this.parentDisposable) {
            SnapshotBase snapshotBase = this.parent;
            if (snapshotBase != null) {
                snapshotBase.dispose();
            }
        }
    }

    @Override
    public final void apply() {
        this.getParentSnapshot().apply();
    }

    @Override
    public final void registerState(StateRecord state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.getParentSnapshot().registerState(state);
    }

    @Override
    public final void setWriteCount(int i) {
        SnapshotErrors.reportError();
        throw null;
    }

    @Override
    public final void overwriteRecord(InvalidSet value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SnapshotErrors.reportError();
        throw null;
    }

    /**
     * Merges the requested read observer with this snapshot's own. If readOnly is false, the
     * target takes a nested snapshot with no observer, and createReadOnlySnapshot wraps it with
     * the merged one. If readOnly is true, the target takes the nested snapshot with the merged
     * observer directly.
     */
    @Override
    public final Snapshot takeNestedSnapshot(Function1<Object, Unit> readObserver) {
        Function1<Object, Unit> mergeReadObserver = SnapshotManager.mergeReadObserver(readObserver, this.baseReadObserver, true);
        if (!this.readOnly) {
            return SnapshotManager.createReadOnlySnapshot(this.getParentSnapshot().takeNestedSnapshot(null), mergeReadObserver, true);
        }
        return this.getParentSnapshot().takeNestedSnapshot(mergeReadObserver);
    }

    @Override
    public final ViewState getInvalidSnapshots() {
        return this.getParentSnapshot().getInvalidSnapshots();
    }

    @Override
    public final Set<StateRecord> getModifiedStates() {
        return this.getParentSnapshot().getModifiedStates();
    }

    @Override
    public final void setInvalidSnapshots(HashSet hashSet) {
        SnapshotErrors.reportError();
        throw null;
    }

    /**
     * If readOnly is false, the target opens a nested mutable snapshot with only the merged write
     * observer. A ChildSnapshot holding both merged observers is returned over it, with
     * parentDisposable set so that disposing the child disposes the nested snapshot. Otherwise the
     * target builds the nested snapshot from both merged observers.
     */
    @Override
    public final SnapshotBase takeNestedMutableSnapshot(Function1<Object, Unit> readObserver, Function1<Object, Unit> writeObserver) {
        Function1<Object, Unit> mergeReadObserver = SnapshotManager.mergeReadObserver(readObserver, this.baseReadObserver, true);
        Function1<Object, Unit> mergeWriteObserver = SnapshotManager.mergeWriteObserver(writeObserver, this.baseWriteObserver);
        if (!this.readOnly) {
            SnapshotBase parent = this.getParentSnapshot().takeNestedMutableSnapshot(null, mergeWriteObserver);
            return new ChildSnapshot(parent, mergeReadObserver, mergeWriteObserver, false, true);
        }
        return this.getParentSnapshot().takeNestedMutableSnapshot(mergeReadObserver, mergeWriteObserver);
    }

    public ChildSnapshot(SnapshotBase parent, Function1<Object, Unit> readObserver, Function1<Object, Unit> writeObserver, boolean readOnly, boolean parentDisposable) {
        // readOnly is passed to mergeReadObserver here, whereas the nested-snapshot methods always
        // pass true.
        super(0, InvalidSet.EMPTY, SnapshotManager.mergeReadObserver(readObserver, ChildSnapshot.parentReadObserver(parent), readOnly), SnapshotManager.mergeWriteObserver(writeObserver, ChildSnapshot.parentWriteObserver(parent)));
        this.parent = parent;
        this.readObserver = readObserver;
        this.writeObserver = writeObserver;
        this.readOnly = readOnly;
        this.parentDisposable = parentDisposable;
    }

    /**
     * The target is resolved on every call, so with a null parent each forwarded method follows
     * whatever the global snapshot is at that moment.
     */
    public final SnapshotBase getParentSnapshot() {
        SnapshotBase snapshotBase = this.parent;
        if (snapshotBase == null) {
            Object obj = SnapshotManager.currentGlobalSnapshot.get();
            Intrinsics.checkNotNullExpressionValue(obj, "currentGlobalSnapshot.get()");
            return (SnapshotBase) obj;
        }
        return snapshotBase;
    }
}
