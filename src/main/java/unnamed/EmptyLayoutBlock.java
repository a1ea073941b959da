/*
 * A single shared layout block of one argument that checks its placement scope is non-null, places
 * nothing and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.internal.Lambda;

public final class EmptyLayoutBlock extends Lambda implements Function1 {
    public static final EmptyLayoutBlock INSTANCE = new EmptyLayoutBlock();

    public EmptyLayoutBlock() {
        super(1);
    }

    @Override
    public final Object invoke(final Object placementScope) {
        // The cast throws for any argument that is not a placement scope.
        Intrinsics.checkNotNullParameter((Placeable.PlacementScope) placementScope, "$this$layout");
        return Unit.INSTANCE;
    }
}
