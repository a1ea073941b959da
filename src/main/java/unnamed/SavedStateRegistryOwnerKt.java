/*
 * Stores a PropertyValue in a view's tag under the saved-state registry owner id, and looks one up
 * by combining the parent and tag getter functions.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStateRegistryOwnerKt {
    public static final PropertyValue findSavedStateRegistryOwner(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Feeds ParentViewGetter into ViewTreeSequences.parents and OwnerTagGetter into
        // SequenceOps.transformNotNull, then returns SequenceOps.firstOrNull of that result.
        return (PropertyValue) SequenceOps.firstOrNull(SequenceOps.transformNotNull(ViewTreeSequences.parents(view, ParentViewGetter.INSTANCE), OwnerTagGetter.INSTANCE));
    }

    public static final void setSavedStateRegistryOwner(View view, PropertyValue owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Uses the same tag id that OwnerTagGetter reads, so a stored owner is visible to the
        // lookup above.
        view.setTag(SavedStateIds.view_tree_saved_state_registry_owner, owner);
    }
}
