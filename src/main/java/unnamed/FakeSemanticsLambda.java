/*
 * Casts its single argument to ValueSetter2, rejects null through Intrinsics, and passes it to
 * SemanticsUtils.setValue together with target.value. It returns Unit. target.value is read on
 * each call, not when the function is built.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FakeSemanticsLambda extends Lambda implements Function1 {
    /**
     * Read on every invoke, so any change to its value shows up in the next call.
     */
    public final SemanticsTarget target;

    public FakeSemanticsLambda(SemanticsTarget target) {
        super(1);
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        ValueSetter2 receiver = (ValueSetter2) p1;
        Intrinsics.checkNotNullParameter(receiver, "$this$fakeSemanticsNode");
        SemanticsUtils.setValue(receiver, target.value);
        return Unit.INSTANCE;
    }
}
