/*
 * Runs a block under the owner's read observer with ObserverOwnerScope.ON_CHANGE as the change
 * handler. One ObserverOwnerScope is created lazily per node and cached on it, so repeated calls
 * reuse the same scope.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleExtensionsKt {
    public static final <T extends UiModifier.Node & ReadsObserver> void runInScope(T node, Producer<Unit> block) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        ObserverOwnerScope scope = node.ownerScope;
        if (scope == null) {
            scope = new ObserverOwnerScope(node);
            node.ownerScope = scope;
        }
        NodeOwners.owner(node).readObserver().observe(scope, ObserverOwnerScope.ON_CHANGE, block);
    }
}
