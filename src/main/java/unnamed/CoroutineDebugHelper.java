/*
 * Once, at class load, resolves the canonical names of the coroutine continuation base class and
 * of this class. Each lookup is wrapped in a result object, and a failure is replaced by a fixed
 * fallback name. passThrough hands an exception back unchanged.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineDebugHelper {

    static {
        Object result;
        Object ownResult;
        try {
            int companion = ResultFactory.COMPANION;
            // A throw from the name lookup is caught and turned into a failure result, so it never
            // aborts class initialization.
            result = ResultFactory.of(ContinuationImpl.class.getCanonicalName());
        } catch (Throwable th) {
            int companion = ResultFactory.COMPANION;
            result = ResultFactory.of(ResultFailures.createFailure(th));
        }
        // A failure result is swapped for a literal class name, so the String cast below always
        // has a string to cast.
        if (ResultFactory.exceptionOrNull(result) != null) {
            result = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }
        String baseContinuationImplClassName = (String) result;
        try {
            ownResult = ResultFactory.of(CoroutineDebugHelper.class.getCanonicalName());
        } catch (Throwable th2) {
            int companion = ResultFactory.COMPANION;
            ownResult = ResultFactory.of(ResultFailures.createFailure(th2));
        }
        if (ResultFactory.exceptionOrNull(ownResult) != null) {
            ownResult = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
        String stackTraceRecoveryClassName = (String) ownResult;
    }

    /**
     * Returns its argument with the same static type, so it can be used directly in a throw
     * expression.
     */
    public static final <E extends Throwable> E passThrough(E e) {
        return e;
    }
}
