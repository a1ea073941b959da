package unnamed;

import kotlin.jvm.functions.Function0;

public final class UnitProvider extends LambdaBase implements Function0 {
    public static final UnitProvider INSTANCE = new UnitProvider();

    public UnitProvider() {
        super(0);
    }

    /**
     * Shared stateless instance; every call returns the same jj1.a.
     */
    @Override
    public final Object invoke() {
        return jj1.a;
    }
}
