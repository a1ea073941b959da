package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Default value-change callback. It only null-checks its argument and returns Unit.
 */
public final class NoopCallback extends LambdaBase implements Function1 {
    public static final NoopCallback INSTANCE = new NoopCallback();

    public NoopCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        Intrinsics.f((ke5) value, "it");
        return Unit.INSTANCE;
    }
}
