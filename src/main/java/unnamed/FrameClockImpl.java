/*
 * Holds coroutine callers waiting for the next frame and resumes them when a frame time arrives.
 * withFrameNanos registers an awaiter, dispatchFrame swaps the active and spare lists and resumes
 * each awaiter with its callback's result for the frame time, and cancelAll fails every waiting
 * awaiter with a stored cause so later registrations fail at once. All list and cause access goes
 * through the one lock object. The class also acts as its own coroutine context element under
 * FrameClock.Key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Lambda;

public final class FrameClockImpl implements FrameClock {
    /**
     * Awaiters the next dispatchFrame will resume; the list object itself is exchanged with
     * pendingAwaiters on each dispatch.
     */
    public List<Awaiter<?>> awaiters;
    /**
     * Null until the first cancelAll; once set it never changes, every new withFrameNanos fails
     * immediately with it, and later cancelAll calls do nothing.
     */
    public Throwable cancellationCause;
    /**
     * Despite its name, this is run when the awaiter list goes from empty to non-empty, not on
     * cancellation; when null, nothing is run.
     */
    public final Producer<Unit> onCancel;
    /**
     * Spare list used by the swap in dispatchFrame; dispatchFrame clears the list it has just
     * drained, which then sits here, so this list is empty between dispatches.
     */
    public List<Awaiter<?>> pendingAwaiters;
    public final Object lock = new Object();

    public FrameClockImpl(AwaiterAddedCallback onCancel) {
        this.onCancel = onCancel;
        this.awaiters = new ArrayList<>();
        this.pendingAwaiters = new ArrayList<>();
    }

    public final boolean hasAwaiters() {
        boolean z;
        synchronized (this.lock) {
            z = !this.awaiters.isEmpty();
        }
        return z;
    }

    /**
     * The first cause wins: with a cause already stored, the call returns without touching the
     * awaiters. Otherwise each waiting continuation is resumed with a failure carrying cause,
     * still under the lock, and the list is emptied.
     */
    public static final void cancelAll(FrameClockImpl clock, Throwable cause) {
        synchronized (clock.lock) {
            if (clock.cancellationCause != null) {
                return;
            }
            clock.cancellationCause = cause;
            List<Awaiter<?>> list = clock.awaiters;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                list.get(i).continuation.resumeWith(CommonHelpers.createFailure(cause));
            }
            clock.awaiters.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Resumes every awaiter registered before this call with its callback's result for frame time
     * j. Awaiters added while the callbacks run go to the fresh list and wait for the next frame.
     */
    public final void dispatchFrame(long j) {
        synchronized (this.lock) {
            // swap lists so awaiters added while dispatching wait for the next frame
            List<Awaiter<?>> list = this.awaiters;
            this.awaiters = this.pendingAwaiters;
            this.pendingAwaiters = list;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Awaiter awaiter = list.get(i);
                Object value;
                try {
                    value = awaiter.onFrame.invoke(j);
                } catch (Throwable th) {
                    // A throwing callback fails only its own awaiter; the loop still resumes the
                    // rest.
                    value = CommonHelpers.createFailure(th);
                }
                awaiter.continuation.resumeWith(value);
            }
            // The drained list is emptied here so it can serve as the spare list for the next
            // swap.
            list.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final <R> Object withFrameNanos(Function1<? super Long, ? extends R> function1, Continuation<? super R> continuation) {
        final SuspendedContinuation orCreateCancellable = new SuspendedContinuation(1, CapacityUtil.intercepted(continuation));
        orCreateCancellable.initCancellability();
        // Holds the awaiter created below so that the cancel handler can remove exactly that
        // entry.
        final ValueHolder valueHolder = new ValueHolder();
        register: {
            boolean isFirstAwaiter;
            synchronized (this.lock) {
                Throwable th = this.cancellationCause;
                // Clock already cancelled: the caller fails with the stored cause, nothing is
                // added and the first-awaiter callback is skipped.
                if (th != null) {
                    orCreateCancellable.resumeWith(CommonHelpers.createFailure(th));
                    break register;
                }
                valueHolder.value = new Awaiter(function1, orCreateCancellable);
                // Emptiness is sampled before the add, so isFirstAwaiter is true only on an empty
                // to non-empty change. With an empty list, z is false, the add makes size 1 and
                // isFirstAwaiter is true; a second caller sees z true and gets false.
                boolean z = !this.awaiters.isEmpty();
                List list = this.awaiters;
                Object awaiter = valueHolder.value;
                if (awaiter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("awaiter");
                    throw null;
                }
                list.add((Awaiter) awaiter);
                isFirstAwaiter = !z;
            }
            // When the caller's coroutine is cancelled, removes its awaiter under the lock so
            // dispatchFrame will not resume it. If a dispatch already swapped it out, the remove
            // finds nothing in the new list.
            final class CancelHandler extends Lambda implements Function1 {
                public CancelHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object cause) {
                    Throwable th = (Throwable) cause;
                    FrameClockImpl frameClockImpl = FrameClockImpl.this;
                    Object lock = frameClockImpl.lock;
                    ValueHolder<Awaiter<R>> valueHolder2 = valueHolder;
                    synchronized (lock) {
                        List list = frameClockImpl.awaiters;
                        Object awaiter = valueHolder2.value;
                        if (awaiter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("awaiter");
                            throw null;
                        }
                        list.remove((Awaiter) awaiter);
                    }
                    return Unit.INSTANCE;
                }
            }
            orCreateCancellable.invokeOnCancellation(new CancelHandler());

            // the callback runs only when the first awaiter was added
            if (isFirstAwaiter) {
                Producer<Unit> onCancel = this.onCancel;
                if (onCancel != null) {
                    try {
                        onCancel.invoke();
                    } catch (Throwable th2) {
                        // A throwing callback cancels the whole clock with that exception, failing
                        // every waiting awaiter, including the one just added.
                        cancelAll(this, th2);
                    }
                }
            }
        }
        return orCreateCancellable.getResult();
    }

    /**
     * Pairs a frame callback with the continuation that receives its result.
     */
    public static final class Awaiter<R> {
        public final Function1<Long, R> onFrame;
        public final Continuation<R> continuation;

        public Awaiter(Function1 onFrame, SuspendedContinuation continuation) {
            Intrinsics.checkNotNullParameter(onFrame, "onFrame");
            this.onFrame = onFrame;
            // The continuation is kept as passed, so cancellation and resumption act on the same
            // object that withFrameNanos returns from.
            this.continuation = continuation;
        }
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override
    public final <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
        Intrinsics.checkNotNullParameter(function2, "operation");
        // A single element folds by applying the operation once to the initial value and this
        // clock.
        return function2.invoke(r, this);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        // Lookups of FrameClock.Key in a coroutine context find this clock.
        return FrameClock.Key.INSTANCE;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Removing this clock's own key yields a context without it; any other key leaves it
        // unchanged.
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }
}
