/*
 * Snapshot-backed mutable state that holds its value in a StateRecord. Reads go through
 * SnapshotManager.readable. Writes compare the new value with the current record using the policy,
 * write into a writable record under SnapshotManager.LOCK, and then send a notification.
 * mergeRecords keeps an applied record only when it matches the current one.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public class MutableStateImpl<T> implements StateRecordOwner, ObservableState<T> {

    public final StructuralPolicy<T> policy;
    public StateRecord<T> state;

    public MutableStateImpl(final T value, final StructuralPolicy<T> policy) {
        super();
        Intrinsics.checkNotNullParameter(policy, "policy");
        this.policy = policy;
        this.state = new StateRecord<>(value);
    }

    @Override
    public final StructuralPolicy<T> getPolicy() {
        return this.policy;
    }

    @Override
    public final RecordBase getRecord() {
        return this.state;
    }

    @Override
    public final RecordBase mergeRecords(final RecordBase previous, RecordBase applied, final RecordBase current) {
        final StateRecord previousRecord = (StateRecord)previous;
        // If the applied and current values differ under the policy, merge() is called and null is
        // returned instead of a record.
        if (!this.policy.equivalent((T)((StateRecord)applied).value, (T)((StateRecord)current).value)) {
            this.policy.merge();
            applied = null;
        }
        return applied;
    }

    @Override
    public final T getValue() {
        return ((StateRecord<T>)SnapshotManager.readable(this.state, this)).value;
    }

    @Override
    public final void setRecord(final RecordBase record) {
        this.state = (StateRecord)record;
    }

    @Override
    public final void setValue(final T value) {
        final StateRecord current = SnapshotManager.current(this.state);
        // An equivalent value is not written, so no write notification is sent.
        if (!this.policy.equivalent((T)current.value, value)) {
            final StateRecord record = this.state;
            n05 snapshot;
            synchronized (SnapshotManager.LOCK) {
                snapshot = SnapshotManager.currentSnapshot();
                ((StateRecord)SnapshotManager.writableRecord(record, this, snapshot, current)).value = value;
                final Unit unit = Unit.INSTANCE;
            }
            // Called after the lock is released, with the snapshot that was captured inside it.
            SnapshotManager.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final String toString() {
        return "MutableState(value=" + SnapshotManager.current(this.state).value + ")@" + this.hashCode();
    }

    public static final class StateRecord<T> extends RecordBase {
        public T value;

        public StateRecord(final T value) {
            super();
            this.value = value;
        }

        @Override
        public final void assign(final RecordBase value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // The argument must be a StateRecord, or the cast throws ClassCastException.
            this.value = (T)((StateRecord)value).value;
        }

        @Override
        public final RecordBase create() {
            // A new record starts out sharing this record's value.
            return new StateRecord<>(this.value);
        }
    }
}
