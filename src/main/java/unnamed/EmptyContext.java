/*
 * Coroutine context element that serves as its own key. Key removal, lookup and combination go to
 * shared CoroutineContext helpers, and folding applies the operation once to this element.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyContext implements CoroutineContext.b, CoroutineContext.c<EmptyContext> {
    public static final EmptyContext instance = new EmptyContext();

    @Override
    public final CoroutineContext L(CoroutineContext.c<?> key) {
        return CoroutineContext.b.a_2.b(this, key);
    }

    @Override
    public final <R> R f0(R initial, Function2<? super R, ? super CoroutineContext.b, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // Folding over a single element is one call of operation with the initial value and this
        // element.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.c<?> getKey() {
        // Returning this makes the instance its own key.
        return this;
    }

    @Override
    public final CoroutineContext k0(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return CoroutineContext.a_2.a(this, context);
    }

    @Override
    public final <E extends CoroutineContext.b> E p0(CoroutineContext.c<E> key) {
        return CoroutineContext.b.a_2.a(this, key);
    }
}
