package unnamed;

public final class ComposableSingletons {

    /**
     * Only the first lambda is kept in a field; the other three are created for their side effects
     * at class load and then dropped.
     */
    public static final ComposableLambda lambda1 = ComposableLambdas.create(ComposableSingletons$Lambda1.INSTANCE, 997835932, false);

    static {
        ComposableLambdas.create(ComposableSingletons$Lambda2.INSTANCE, 2105616367, false);
        ComposableLambdas.create(ComposableSingletons$Lambda3.INSTANCE, 434140383, false);
        ComposableLambdas.create(ComposableSingletons$Lambda4.INSTANCE, -34833998, false);
    }
}
