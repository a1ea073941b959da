/*
 * Adapts a one-argument Kotlin function so it accepts any Number, converting it to long first.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LongFunctionAdapter extends Lambda implements Function1 {
    public final Function1<Long, Object> function;

    public LongFunctionAdapter(Function1<? super Long, Object> function) {
        super(1);
        this.function = (Function1<Long, Object>) function;
    }

    @Override
    public final Object invoke(Object obj) {
        // longValue truncates fractional inputs, e.g. 3.9 becomes 3.
        long longValue = ((Number) obj).longValue() / 1L;
        return function.invoke(Long.valueOf(longValue));
    }
}
