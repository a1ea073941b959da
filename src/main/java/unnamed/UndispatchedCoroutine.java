/*
 * Coroutine wrapper that resumes a client continuation and keeps a per-thread record of a context
 * and the value fg5.c returned for it. The constructor may store that pair. u hands it back to
 * fg5.a before resuming, and z0 lets the resume path claim and clear it once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.Pair;

public final class UndispatchedCoroutine<T> extends fs4<T> {
    /**
     * Held per thread, so a pair saved on one thread is not seen by u or z0 on another.
     */
    public final ThreadLocal<Pair<CoroutineContext, Object>> d = new ThreadLocal<>();

    public UndispatchedCoroutine(Continuation<? super T> client, CoroutineContext context) {
        // Adds the ym5.a element when the context lacks it. Otherwise the context is used as
        // given.
        super(client, context.p0(ym5.a) == null ? context.k0(ym5.a) : context);

        // The pair is saved only when the client's element under sc1.a_2.a is not a zd1.
        if (!(client.getContext().p0(sc1.a_2.a) instanceof zd1)) {
            Object oldValue = fg5.c(context, null);
            fg5.a(context, oldValue);
            d.set(new Pair<>(context, oldValue));
        }
    }

    @Override
    public final void u(Object state) {
        ThreadLocal<Pair<CoroutineContext, Object>> d = this.d;
        Pair savedState = d.get();
        UndispatchedCoroutine undispatched = null;
        // Restore the context saved in the constructor before resuming
        if (savedState != null) {
            fg5.a((CoroutineContext) savedState.getFirst(), savedState.getSecond());
            d.set(null);
        }
        Object result = qc.w0(state);
        Continuation<T> continuation = c;
        CoroutineContext context = continuation.getContext();
        Object oldValue = fg5.c(context, null);
        // When fg5.c returns the fg5.a_10 marker, xd1.b is not consulted and undispatched stays
        // null.
        if (oldValue != fg5.a_10) {
            undispatched = xd1.b(continuation, context, oldValue);
        }
        try {
            continuation.resumeWith(result);
            Unit unit = Unit.INSTANCE;
        } finally {
            // fg5.a runs when there is no undispatched coroutine, or when z0 on it cleared a saved
            // pair. If z0 returns false, this restore is skipped.
            if (undispatched == null || undispatched.z0()) {
                fg5.a(context, oldValue);
            }
        }
    }

    /**
     * Returns true and clears the pair only when this thread holds one, so a second call returns
     * false.
     */
    public final boolean z0() {
        ThreadLocal<Pair<CoroutineContext, Object>> d = this.d;
        if (d.get() == null) {
            return false;
        }
        d.set(null);
        return true;
    }
}
