package unnamed;

/**
 * Single-argument function that checks its argument is not null and ignores it otherwise.
 */
public final class UnitLambdaTransform extends jz2 implements ib2 {
    public static final UnitLambdaTransform instance = new UnitLambdaTransform();

    public UnitLambdaTransform() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        ku2.f((f35) p1, "it");
        // The result does not depend on p1.
        return bn1.a();
    }
}
