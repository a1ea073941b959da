/*
 * Single modifier element that keeps the default behaviour of each method: any delegates to
 * ModifierHelper.matches, then to StringFormat.then, and foldIn applies the operation once to the
 * initial value and this element.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DefaultModifierElement implements Modifier2.Element {
    @Override
    public final boolean any(Function1 predicate) {
        return ModifierHelper.matches(this, predicate);
    }

    @Override
    public final Modifier2 then(Modifier2 other) {
        return StringFormat.then(this, other);
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(initial, this);
    }
}
