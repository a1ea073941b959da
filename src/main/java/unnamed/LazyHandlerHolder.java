package unnamed;

public final class LazyHandlerHolder {
    /**
     * Lazily built holder whose producer yields null, so the stored handler starts as null.
     */
    public static final LazyValue<UnaryFunction<LayoutPosition, UnitValue>> lazyHandler = CapacityUtil.lazyOf(NullSupplier.INSTANCE);
}
