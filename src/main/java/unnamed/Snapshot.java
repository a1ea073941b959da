/*
 * Abstract base that gives every snapshot an id, a SnapshotIdSet and a handle in
 * SnapshotKt.idTable. The constructor registers an id in the table, and close, dispose or
 * releaseHandle give the handle back once, leaving -1 behind. makeCurrent and releaseCurrent swap
 * the thread-local current snapshot and must be used in pairs. SnapshotCompanion runs blocks
 * inside a temporary snapshot and registers apply observers. Changes to the table, globalSnapshot
 * and observers are made under SnapshotKt.lock.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.snapshots.NestedMutableSnapshot;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.SnapshotThreadLocal;
import androidx.compose.runtime.snapshots.StateObject;

public abstract class Snapshot {
    public boolean disposed;
    public SnapshotIdSet readObserver;
    public int snapshotId;
    public int handle;

    public Snapshot(int snapshotId, final SnapshotIdSet readObserver) {
        this.readObserver = readObserver;
        this.snapshotId = snapshotId;
        int handle;
        // An id of 0 registers nothing and leaves the handle at -1, so later releases skip it.
        if (snapshotId != 0) {
            // Registers the lowest id of the set (or the snapshot id itself) in the id table
            SnapshotIdSet invalid = this.getState();
            SnapshotLock lockMarker = SnapshotKt.lockMarker;
            // When an explicit ids array is present, its first element is the one registered.
            int[] ids = invalid.ids;
            if (ids != null) {
                snapshotId = ids[0];
            } else {
                long lowerBits = invalid.lowerBits;
                int offset = invalid.offset;
                int lowest;
                // The bit index is added to offset; for example, with offset 128, lowerBits 0 and
                // an index of 5 found in upperBits, the id is 128 + 64 + 5 = 197. If both words
                // are 0, the constructor's snapshotId is kept.
                if (lowerBits != 0L) {
                    lowest = BitOps.lowestBit(lowerBits);
                    snapshotId = lowest + offset;
                } else {
                    long upperBits = invalid.upperBits;
                    if (upperBits != 0L) {
                        offset += 64;
                        lowest = BitOps.lowestBit(upperBits);
                        snapshotId = lowest + offset;
                    }
                }
            }
            synchronized (SnapshotKt.lock) {
                // The returned handle is what releaseSnapshotId later needs to free this entry.
                handle = SnapshotKt.idTable.add(snapshotId);
            }
        } else {
            handle = -1;
        }
        this.handle = handle;
    }

    public static void releaseCurrent(Snapshot previous) {
        SnapshotKt.currentSnapshot.set(previous);
    }

    /**
     * Marks this id in the global snapshot and frees the handle as one step under the lock; unlike
     * close, it does not set disposed.
     */
    public final void dispose() {
        synchronized (SnapshotKt.lock) {
            this.updateGlobal();
            this.releaseHandle();
            Unit unit = Unit.INSTANCE;
        }
    }

    public void updateGlobal() {
        // Reassigns globalSnapshot to the result of including this snapshot's id.
        SnapshotKt.globalSnapshot = SnapshotKt.globalSnapshot.including(this.getId());
    }

    /**
     * Safe to call more than once: after the first release the handle is -1 and the guard below
     * skips it.
     */
    public void close() {
        this.disposed = true;
        synchronized (SnapshotKt.lock) {
            int handle = this.handle;
            if (handle >= 0) {
                SnapshotKt.releaseSnapshotId(handle);
                this.handle = -1;
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    public int getId() {
        return this.snapshotId;
    }

    /**
     * Returns the SnapshotIdSet held in the field named readObserver, which the constructor reads
     * to pick the id to register.
     */
    public SnapshotIdSet getState() {
        return this.readObserver;
    }

    /**
     * Returns the snapshot that was current before, which the caller must pass to releaseCurrent
     * to restore the thread's previous state.
     */
    public final Snapshot makeCurrent() {
        SnapshotThreadLocal thread = SnapshotKt.currentSnapshot;
        Snapshot previous = (Snapshot) thread.get();
        thread.set(this);
        return previous;
    }

    /**
     * Takes no lock itself; dispose calls it while holding SnapshotKt.lock.
     */
    public void releaseHandle() {
        int handle = this.handle;
        if (handle >= 0) {
            SnapshotKt.releaseSnapshotId(handle);
            this.handle = -1;
        }

    }

    public void setId(int snapshotId) {
        this.snapshotId = snapshotId;
    }

    public void setState(SnapshotIdSet readObserver) {
        this.readObserver = readObserver;
    }

    public abstract Function1<Object, Unit> getReadObserver();

    public abstract boolean isReadOnly();

    public abstract Function1<Object, Unit> getWriteObserver();

    public abstract void notifyChild(Snapshot child);

    public abstract void setParent(Snapshot parent);

    public abstract void applyChanges();

    public abstract void recordModified(StateObject state);

    public abstract Snapshot takeNestedSnapshot(Function1<Object, Unit> readObserver);

    public static final class SnapshotCompanion {
        /**
         * A null observer runs the block directly with no snapshot. Otherwise a non-global current
         * snapshot gets a nested child, and a global or absent one gets a new
         * NestedMutableSnapshot. The previous snapshot is restored in the inner finally before the
         * outer finally closes the temporary one, so the thread never keeps a closed snapshot as
         * current, even when the block throws.
         */
        public static Object runInSnapshot(Function1 readObserver, Producer block) {
            if (readObserver == null) {
                return block.invoke();
            }
            Snapshot current = (Snapshot) SnapshotKt.currentSnapshot.get();
            Snapshot snapshot;
            if (current != null && !(current instanceof GlobalSnapshot)) {
                if (readObserver == null) {
                    return block.invoke();
                }
                snapshot = current.takeNestedSnapshot(readObserver);
            } else {
                snapshot = new NestedMutableSnapshot(current instanceof GlobalSnapshot ? (GlobalSnapshot) current : null, readObserver, null, true, false);
            }
            Object result;
            try {
                Snapshot previous = snapshot.makeCurrent();
                try {
                    result = block.invoke();
                } finally {
                    Snapshot.releaseCurrent(previous);
                }
            } finally {
                snapshot.close();
            }
            return result;
        }

        /**
         * The observer is added under SnapshotKt.lock, and the returned disposable wraps that same
         * observer.
         */
        public static SetListenerDisposable registerObserver(ApplyObserver observer) {
            SnapshotKt.acquireLock(SnapshotKt.lockMarker);
            synchronized (SnapshotKt.lock) {
                SnapshotKt.observers.add(observer);
            }
            return new SetListenerDisposable(observer);
        }
    }
}
