/*
 * Runs a block under the owner's snapshot observer so the state reads it makes are tracked against
 * the node. The node's ObserverNodeOwnerScope is created on first use and stored on the node, so
 * later calls reuse the same scope object.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ObserverNodeOwnerScope;

public final class ComponentScopeKt {
    public static final <T extends Modifier.Node & ObserverModifierNode> void withScope(T t, Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(t, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        ObserverNodeOwnerScope scope = t.getOwnerScope();
        if (scope == null) {
            scope = new ObserverNodeOwnerScope(t);
            t.setOwnerScope(scope);
        }
        DelegatableNodeKt.requireOwner(t).getSnapshotObserver().observeReads(scope, ObserverNodeOwnerScope.Companion.getOnObserveReadsChanged(), block);
    }
}
