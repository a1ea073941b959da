/*
 * Shared one-argument Kotlin function that casts its argument to Result, checks the result's
 * value, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultIgnoringFunction extends Lambda implements Function1 {
    public static final ResultIgnoringFunction INSTANCE = new ResultIgnoringFunction();

    public ResultIgnoringFunction() {
        // Arity 1, matching Function1.
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        Result result = (Result) value;
        // getClass() on the value throws NullPointerException when the value is null, so this line
        // acts as a non-null check.
        result.getValue().getClass();
        return Unit.INSTANCE;
    }
}
