/*
 * Maps a view to the PropertyValue stored in its tag under
 * SavedStateIds.view_tree_saved_state_registry_owner, for use as a shared stateless function
 * instance.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OwnerTagGetter extends Lambda implements Function1 {
    public static final OwnerTagGetter INSTANCE = new OwnerTagGetter();

    public OwnerTagGetter() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        View view = (View) o;
        Intrinsics.checkNotNullParameter(view, "view");
        Object tag = view.getTag(SavedStateIds.view_tree_saved_state_registry_owner);
        // A missing tag, or a tag of any other type, gives null instead of a cast failure.
        return tag instanceof PropertyValue ? (PropertyValue) tag : null;
    }
}
