package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LazyHandlerHolder {
    /**
     * Lazily built holder whose producer yields null, so the stored handler starts as null.
     */
    public static final LazyValue<Function1<LayoutPosition, Unit>> lazyHandler = CapacityUtil.lazyOf(NullSupplier.INSTANCE);
}
