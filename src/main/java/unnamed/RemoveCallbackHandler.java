/*
 * One-argument lambda that, when invoked, calls removeCallbacks with removeTask on the
 * dispatcher's handler. The argument is only cast to Throwable, so a non-Throwable argument throws
 * ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveCallbackHandler extends Lambda implements Function1 {
    public final HandlerDispatcher dispatcher;
    public final Runnable removeTask;

    public RemoveCallbackHandler(HandlerDispatcher dispatcher, ResumeRunnable removeTask) {
        super(1);
        this.dispatcher = dispatcher;
        this.removeTask = removeTask;
    }

    @Override
    public final Object invoke(Object t) {
        Throwable cause = (Throwable) t;
        this.dispatcher.handler.removeCallbacks(removeTask);
        return Unit.INSTANCE;
    }
}
