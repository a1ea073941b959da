/*
 * Single-instance Kotlin Function1 that casts its argument to IntWrapper, reads its value and
 * returns UnitResult.INSTANCE. Another argument type throws ClassCastException, and null throws
 * NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnitInvokeLambda extends Lambda implements Function1 {
    public static final UnitInvokeLambda INSTANCE = new UnitInvokeLambda();

    public UnitInvokeLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        IntWrapper intWrapper = (IntWrapper) obj;
        int i = intWrapper.value;
        return UnitResult.INSTANCE;
    }
}
