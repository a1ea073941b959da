package unnamed;

public final class SharedHolder3 {
	/**
	 * The lazy value is built from NullSupplier, so whatever it yields is always null.
	 */
	public static final LazyValue lazyNull = e81.d(NullSupplier.INSTANCE);
}
