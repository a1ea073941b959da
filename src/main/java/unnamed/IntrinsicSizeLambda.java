/*
 * Two-argument function, shared through the INSTANCE singleton, that asks an IntrinsicSizeSource
 * for its intrinsic size at an int. The second argument is unboxed from Number. A null first
 * argument fails the Kotlin non-null check under the receiver name "$this$intrinsicSize".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IntrinsicSizeLambda extends Lambda
        implements Function2 {
    public static final IntrinsicSizeLambda INSTANCE = new IntrinsicSizeLambda();

    public IntrinsicSizeLambda() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IntrinsicSizeSource source = (IntrinsicSizeSource) obj;
        int size = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(source, "$this$intrinsicSize");
        return source.intrinsicSize(size);
    }
}
