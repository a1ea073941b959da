/*
 * Stateless singleton function that takes a PropertyScope, rejects null through Kotlin's parameter
 * check, and returns the value held in the scope's node.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FieldSelectorLambda extends Lambda implements Function1 {
    public static final FieldSelectorLambda INSTANCE = new FieldSelectorLambda();

    public FieldSelectorLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        PropertyScope it = (PropertyScope) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.node.value;
    }
}
