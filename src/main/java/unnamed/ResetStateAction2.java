/*
 * No-argument Kotlin lambda that sets owner.y.i.o to true and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ResetStateAction2 extends Lambda implements Function0 {
    public final PropertyScope owner;

    public ResetStateAction2(PropertyScope scope) {
        // super(0) records the lambda's arity of zero, matching Function0.
        super(0);
        owner = scope;
    }

    @Override
    public final Object invoke() {
        l03 state = owner.y;
        state.i.o = true;
        return Unit.INSTANCE;
    }
}
