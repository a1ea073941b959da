package unnamed;

/**
 * Always produces 200 as a boxed Integer, from one shared instance.
 */
public final class FixedLimitProvider extends LambdaBase implements Producer {
    public static final FixedLimitProvider INSTANCE = new FixedLimitProvider();

    public FixedLimitProvider() {
        super(0);
    }

    @Override // unnamed.Producer
    public final Object invoke() {
        return 200;
    }
}
