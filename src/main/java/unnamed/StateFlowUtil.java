/*
 * Adds to the given modifier chain a nested-scroll modifier whose connection is built from a start
 * handler and an end handler over the same RefreshState.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StateFlowUtil {
    public static ModifierChain applyStateFlow(ModifierChain flow, RefreshState state) {
        Intrinsics.checkNotNullParameter(flow, "<this>");
        Intrinsics.checkNotNullParameter(state, "state");
        InspectableModifiers.Info builder = InspectableModifiers.NO_INFO;
        ModifierChain.Empty type = ModifierChain.Empty.INSTANCE;
        StartHandler start = new StartHandler(state);
        EndHandler end = new EndHandler(state);
        // The nested-scroll modifier is first combined onto the empty chain, and that result is
        // then appended after flow.
        return InspectableModifiers.combine(flow, InspectableModifiers.combine(type, NestedScrollModifiers.nestedScroll(type, new ScrollConnection(start, end, true), null)));
    }
}
