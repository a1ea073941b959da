/*
 * Cancellation handler that wraps a Kotlin function of Throwable. Both onCancel and the generic
 * Function1 invoke route to that function, and invoke always returns Unit. toString shows the
 * wrapped function's class name and this object's hex address.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CancelInvoker extends CancelHandler {
    public final Function1<Throwable, Unit> handler;

    @Override
    public final String toString() {
        return "InvokeOnCancel[" + this.handler.getClass().getSimpleName() + '@' + DebugNames.hexAddress(this) + ']';
    }

    public CancelInvoker(Function1<? super Throwable, Unit> function1) {
        super();
        this.handler = (Function1<Throwable, Unit>) function1;
    }

    @Override
    public final void onCancel(Throwable th) {
        this.handler.invoke(th);
    }

    @Override
    public final Object invoke(Object obj) {
        onCancel((Throwable) obj);
        return Unit.INSTANCE;
    }
}
