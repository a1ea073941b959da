/*
 * Function1 that takes a non-null LayoutCoordinator and calls invalidate() on its NativeRenderer
 * layer. A coordinator whose layer is null is passed over without error, and the result is always
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InvalidateAction extends Lambda implements Function1 {
    public static final InvalidateAction INSTANCE = new InvalidateAction();

    public InvalidateAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutCoordinator coordinator = (LayoutCoordinator) obj;

        Intrinsics.checkNotNullParameter(coordinator, "coordinator");

        NativeRenderer nativeRenderer = coordinator.layer;
        if (nativeRenderer != null) {
            nativeRenderer.invalidate();
        }
        return Unit.INSTANCE;
    }
}
