package unnamed;

/**
 * Takes no arguments and always returns null, so one shared INSTANCE serves every caller.
 */
public final class NullSupplier extends LambdaBase implements Producer {
	public static final NullSupplier INSTANCE = new NullSupplier();

	public NullSupplier() {
		super(0);
	}

	@Override
	public final Object invoke() {
		return null;
	}
}
