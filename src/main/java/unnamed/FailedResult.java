/*
 * Holds the Throwable a failed operation ended with; checkNotNullParameter rejects null at
 * construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FailedResult<T> extends TypedHolder<T> {
    public final Throwable exception;

    public FailedResult(Throwable finalException) {
        Intrinsics.checkNotNullParameter(finalException, "finalException");
        this.exception = finalException;
    }
}
