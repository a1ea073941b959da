/*
 * Stateless two-argument function, shared through a singleton, that casts its first argument to
 * IntrinsicSizeSource and its second to Number, then returns the source's measureIntrinsic result
 * for that integer. A null source fails the not-null check, and a non-numeric second argument
 * throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class IntrinsicSizeFunction extends FunctionBase implements Function2 {
    public static final IntrinsicSizeFunction instance = new IntrinsicSizeFunction();

    public IntrinsicSizeFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IntrinsicSizeSource source = (IntrinsicSizeSource) obj;
        int intValue = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(source, "$this$intrinsicSize");
        return source.measureIntrinsic(intValue);
    }
}
