/*
 * Stateless function, shared through INSTANCE, that reads a view's back-pressed dispatcher owner
 * from a view tag. It returns the tag only when it is an OnBackPressedDispatcherOwner, so a
 * missing tag or a tag of any other type gives null.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewTreeOwnerFinder extends Lambda implements Function1<View, OnBackPressedDispatcherOwner> {
    public static final ViewTreeOwnerFinder INSTANCE = new ViewTreeOwnerFinder();

    public ViewTreeOwnerFinder() {
        super(1);
    }

    @Override
    public final OnBackPressedDispatcherOwner invoke(View view) {
        View it = view;
        // A null view throws from this check instead of reaching getTag.
        Intrinsics.checkNotNullParameter(it, "it");
        Object tag = it.getTag(ActivityIds.view_tree_on_back_pressed_dispatcher_owner);
        if (tag instanceof OnBackPressedDispatcherOwner) {
            return (OnBackPressedDispatcherOwner) tag;
        }
        return null;
    }
}
