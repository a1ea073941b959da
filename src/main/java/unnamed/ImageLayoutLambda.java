/*
 * Placement block for ImageMeasurePolicy's layout, shared through one INSTANCE: it checks that the
 * placement scope is non-null and places nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.internal.Lambda;

public final class ImageLayoutLambda extends Lambda implements Function1 {
    public static final ImageLayoutLambda INSTANCE = new ImageLayoutLambda();

    public ImageLayoutLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Placeable.PlacementScope) obj, "$this$layout");
        return Unit.INSTANCE;
    }
}
