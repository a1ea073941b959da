package unnamed;

public final class DefaultConfigInitializer extends LambdaBase implements Producer<Object> {

    public static final DefaultConfigInitializer instance = new DefaultConfigInitializer();

    public DefaultConfigInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Passed to ShapeSet alongside four null arguments.
        int n = 31;
        return new ShapeSet(null, null, null, null, n);
    }
}
