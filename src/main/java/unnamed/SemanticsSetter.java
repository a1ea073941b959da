/*
 * Semantics block that stores a SizeCalculator wrapping the held position state under
 * MagnifierKeys.magnifierPositionKey, then returns Unit. A null receiver fails the Kotlin null
 * check first. The MutableState object itself is passed, not a snapshot of its current value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final
class SemanticsSetter extends Lambda implements Function1 {
    public final MutableState<Position> positionState;

    public SemanticsSetter(MutableState<Position> state) {
        super(1);
        this.positionState = state;
    }

    @Override
    public final
    Object invoke(Object object) {
        ValueSetter2 setter = (ValueSetter2)object;
        Intrinsics.checkNotNullParameter(setter, "$this$semantics");
        setter.set(MagnifierKeys.magnifierPositionKey, new SizeCalculator(this.positionState));
        return Unit.INSTANCE;
    }
}
