package unnamed;

/**
 * Holds the value produced by NullSupplier, whose invoke always returns null.
 */
public final class LazyNullHolder {
    public static final Lazy lazyNull = LazyKt.d(NullSupplier.INSTANCE);
}
