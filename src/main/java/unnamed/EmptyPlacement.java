/*
 * Placement lambda for a layout with no children. Its single shared instance checks that the
 * placement scope is non-null, places nothing and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyPlacement extends Lambda implements Function1 {
    public static final EmptyPlacement INSTANCE = new EmptyPlacement();

    public EmptyPlacement() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((LayoutChild.PlacementScope) obj, "$this$layout");
        return Unit.INSTANCE;
    }
}
