/*
 * Context element that carries a Boolean StateFlow. update reads the value stored under
 * StateKeys.stateKey through the given Transformer and writes it into that flow. plus and any
 * delegate to StringFormat and ElementUtils, and fold treats this object as a single-element
 * context.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class StateUpdateElement implements ContextElement {

    public final StateFlow<Boolean> state;

    public StateUpdateElement(final StateFlow<Boolean> state) {
        this.state = state;
    }

    @Override
    public final void update(final Transformer scope) {
        // The flow given to the constructor must really be a MutableStateFlow, because it is cast
        // to one below; the value from transform is stored without a type check.
        Object stateValue = scope.transform(StateKeys.stateKey);
        ((MutableStateFlow) this.state).setValue(stateValue);

    }

    @Override
    public final Context plus(final Context context) {
        return StringFormat.plusElement(this, context);
    }

    @Override
    public final boolean any(final Function1 predicate) {
        return ElementUtils.anyElement(this, predicate);
    }

    @Override
    public final Object fold(final Object initial, final Function2 operation) {
        // A single element, so the operation runs exactly once, on initial and this.
        return operation.invoke(initial, this);
    }

}
