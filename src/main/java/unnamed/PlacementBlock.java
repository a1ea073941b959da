/*
 * The placement lambda a GraphicsLayerModifier returns from measure: given the PlacementScope, it
 * passes the measured child at offset 0,0 to Placeable.PlacementScope.j, together with the
 * modifier's layerBlock read at call time, and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.internal.Lambda;

public final class PlacementBlock extends Lambda implements Function1 {
    public final Placeable placeable;
    public final GraphicsLayerModifier modifier;

    public PlacementBlock(Placeable placeable, GraphicsLayerModifier modifier) {
        super(1);
        this.placeable = placeable;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
        Placeable.PlacementScope.j(placementScope, this.placeable, 0, 0, this.modifier.layerBlock, 4);
        return Unit.INSTANCE;
    }
}
