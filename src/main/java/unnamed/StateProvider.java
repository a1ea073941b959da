package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Shared stateless factory; each call returns a new DefaultState.
 */
public final class StateProvider extends LambdaBase implements Function0 {
    public static final StateProvider INSTANCE = new StateProvider();

    public StateProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new DefaultState();
    }
}
