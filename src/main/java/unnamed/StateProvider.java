/*
 * A shared no-argument factory that returns a fresh DefaultState on every call; StateUtils hands
 * it to a Kotlin lazy holder.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateProvider extends Lambda implements Function0 {
    public static final StateProvider INSTANCE = new StateProvider();

    public StateProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new DefaultState();
    }
}
