package unnamed;

/**
 * A shared producer that always returns null.
 */
public final class NullContentProvider extends LambdaBase implements Producer {
    public static final NullContentProvider INSTANCE = new NullContentProvider();

    public NullContentProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
