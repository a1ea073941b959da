/*
 * Stateless one-argument function shared through instance. It requires a non-null f35 argument,
 * ignores it and returns bn1.a(); a null argument throws before bn1.a runs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class UnitLambdaTransform extends Lambda implements Function1 {
    public static final UnitLambdaTransform instance = new UnitLambdaTransform();

    public UnitLambdaTransform() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((f35) p1, "it");
        return bn1.a();
    }
}
