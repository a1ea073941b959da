/*
 * Wraps a SnapshotObserver built from the context holder; observe null-checks target and onChanged
 * (but not block) and forwards all three to it. The read, write and scope kinds are fixed to
 * DEFAULT and are not read by this class.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObservedState {
    public final SnapshotObserver snapshotObserver;
    public final ReadKind readKind;
    public final WriteKind writeKind;
    public final ScopeKind scopeKind;

    public ObservedState(ContextHolder contextHolder) {
        this.snapshotObserver = new SnapshotObserver(contextHolder);
        this.readKind = ReadKind.DEFAULT;
        this.writeKind = WriteKind.DEFAULT;
        this.scopeKind = ScopeKind.DEFAULT;
    }

    public final <T extends Checkable2> void observe(T target, Function1<? super T, Unit> onChanged, Producer<Unit> block) {
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(onChanged, "onChanged");
        this.snapshotObserver.observe(target, onChanged, block);
    }
}
