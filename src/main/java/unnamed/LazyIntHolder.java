/*
 * Wraps the constructor int in an InputType held by a StateHolder from SharedActions.stateOf.
 * getValue reads that InputType's type back as an int.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LazyIntHolder implements IntSource {
    public final Function1<InputType, Boolean> onChange;
    /**
     * Keeps the value that getValue reads on each call.
     */
    public final StateHolder lazyState;

    public LazyIntHolder(int i, InputTypeFilter inputTypeFilter) {
        this.onChange = inputTypeFilter;
        this.lazyState = SharedActions.stateOf(new InputType(i));
    }

    @Override
    public final int getValue() {
        return ((InputType) this.lazyState.getValue()).type;
    }
}
