/*
 * Placement lambda for a layout with several measured children. When invoked with the placement
 * scope, it places each child in list order at offset (0, 0) and returns Unit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

public final class ChildrenPlacement extends Lambda implements Function1 {
    public final List<LayoutChild> $placeables;

    public ChildrenPlacement(ArrayList placeables) {
        super(1);
        this.$placeables = placeables;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutChild.PlacementScope placementScope = (LayoutChild.PlacementScope) obj;
        Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
        List<LayoutChild> list = this.$placeables;
        int lastIndex = CollectionsKt.getLastIndex(list);
        // getLastIndex is -1 for an empty list, so nothing is placed then. Otherwise the loop runs
        // from 0 to lastIndex inclusive.
        if (lastIndex >= 0) {
            int i = 0;
            while (true) {
                LayoutChild.PlacementScope.place(placementScope, list.get(i), 0, 0);
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        }
        return Unit.INSTANCE;
    }
}
