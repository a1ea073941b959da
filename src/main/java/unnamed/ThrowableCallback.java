/*
 * A cancellation handler adapter: invoke casts its argument to Throwable and forwards it through
 * handleThrowable to the wrapped function, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThrowableCallback extends CancelHandler
{
    public final Function1<Throwable, Unit> function1;

    public ThrowableCallback(Function1<? super Throwable, Unit> function1)
    {
        this.function1 = (Function1<Throwable, Unit>) function1;
    }

    @Override
    public final Object invoke(Object obj)
    {
        // A non-Throwable argument makes this cast throw ClassCastException, while null passes
        // through to the function.
        Throwable th = (Throwable) obj;
        handleThrowable(th);
        return Unit.INSTANCE;
    }

    @Override
    public final void handleThrowable(Throwable th)
    {
        this.function1.invoke(th);
    }
}
