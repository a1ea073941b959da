/*
 * Modifier node that keeps itself in its FocusRequester's node collection while it is attached.
 * onAttach adds it to the collection and onDetach removes it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierNode;

public final class FocusRequesterModifierNodeImpl extends Modifier2.Node implements FocusRequesterModifierNode {
    /**
     * Reassigning this while attached leaves the node in the old requester's collection, and
     * onDetach would then try to remove it from the new one.
     */
    public FocusRequester focusRequester;

    public FocusRequesterModifierNodeImpl(FocusRequester focusRequester) {
        Intrinsics.checkNotNullParameter(focusRequester, "focusRequester");
        super();
        this.focusRequester = focusRequester;
    }

    @Override
    public final void onAttach() {
        this.focusRequester.focusRequesterNodes.add(this);
    }

    @Override
    public final void onDetach() {
        this.focusRequester.focusRequesterNodes.remove(this);
    }
}
