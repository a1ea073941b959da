/*
 * Boolean supplier that yields true when the observable state holds true, or otherwise when the
 * fallback function returns true.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CombinedBooleanFunction extends Lambda implements Function0 {
    public final ObservableState<Boolean> state;
    public final Function0<Boolean> fallback;

    public CombinedBooleanFunction(ObservableState observableState, ConditionFunction function0) {
        super(0);
        this.state = observableState;
        this.fallback = function0;
    }

    @Override
    public final Object invoke() {
        // The || short-circuits, so the fallback is invoked only when the state is false.
        return ((Boolean) this.state.getValue()).booleanValue() || ((Boolean) this.fallback.invoke()).booleanValue();
    }
}
