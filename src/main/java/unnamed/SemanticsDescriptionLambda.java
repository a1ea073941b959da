/*
 * One-argument function that sets its stored label as the description on a semantics receiver and
 * returns Unit. Each instance carries its own label.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SemanticsDescriptionLambda
extends Lambda
implements Function1 {
    public final String label;

    public SemanticsDescriptionLambda(String string) {
        super(1);
        this.label = string;
    }

    @Override
    public final Object invoke(Object object) {
        SemanticsReceiver receiver = (SemanticsReceiver)object;
        Intrinsics.checkNotNullParameter(receiver, "$this$fakeSemanticsNode");
        SemanticsSetters.setDescription(receiver, this.label);
        return Unit.INSTANCE;
    }
}
