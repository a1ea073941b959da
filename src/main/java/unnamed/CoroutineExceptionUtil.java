/*
 * Delivers an unhandled coroutine exception to each registered ExceptionListener and then to the
 * current thread's uncaught-exception handler. A listener that throws does not stop the rest; its
 * failure is reported through that same thread handler.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;

public final class CoroutineExceptionUtil {

    /**
     * Built once at class load from HandlerLoader's iterator and kept as a read-only list.
     */
    public static final List<ExceptionListener> exceptionHandlers = StdHelpers.optimizeReadOnly(SequenceExtKt.toArrayList(IteratorSequences.asSequence(HandlerLoader.iterator())));

    public static final void handleCoroutineException(JobContext context, Throwable exception) {
        for (ExceptionListener listener : exceptionHandlers) {
            try {
                listener.onInvocationError(context, exception);
            } catch (Throwable handlerError) {
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                Throwable reported;
                // A listener that rethrows the original exception has it reported as it is; any
                // other failure is wrapped in a RuntimeException, with the original attached as
                // suppressed.
                if (exception == handlerError) {
                    reported = exception;
                } else {
                    RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                    ExceptionHelpers.addSuppressed(runtimeException, exception);
                    reported = runtimeException;
                }
                uncaughtExceptionHandler.uncaughtException(currentThread, reported);
            }
        }
        Thread currentThread2 = Thread.currentThread();
        try {
            // The context is attached to the exception as suppressed diagnostic info; a failure
            // here is caught, so the final report below still happens.
            ExceptionHelpers.addSuppressed(exception, new ContextDiagnosticException(context));
            Unit unit = Unit.INSTANCE;
        } catch (Throwable failure) {
            StdHelpers.createFailure(failure);
        }
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, exception);
    }
}
