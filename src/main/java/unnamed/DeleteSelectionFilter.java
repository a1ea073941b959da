/*
 * Maps a text selection state to a DeleteCommand that spans from the selection start to the
 * state's next index, or to null when the state has no next index.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteSelectionFilter extends Lambda implements Function1 {
    public static final DeleteSelectionFilter INSTANCE = new DeleteSelectionFilter();

    public DeleteSelectionFilter() {
        super(1);
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        SelectionState state = (TextSelectionState) obj;
        Intrinsics.checkNotNullParameter(state, "$this$deleteIfSelectedOr");
        final Number nextIndex = state.nextIndex();
        if (nextIndex == null) {
            return null;
        }
        final int intValue = nextIndex.intValue();
        // With a selection start of 4 and a next index of 7 this yields DeleteCommand(0, 3); the
        // first argument is always 0.
        return new DeleteCommand(0, intValue - SelectionRange.start(state.selection));
    }
}
