/*
 * Frame clock that runs coroutine frame work on the main thread's Choreographer. Class
 * initialization fetches the Choreographer once by blocking on the immediate main dispatcher, so
 * Choreographer.getInstance runs on the main thread. withFrameNanos suspends the caller and posts
 * a FrameCallbackResumer, which calls onFrame with the frame time and resumes the caller. It also
 * registers RemoveFrameCallback so that a cancelled wait takes the callback off the Choreographer.
 * The other methods make the singleton act as a single CoroutineContext element.
 */
package unnamed;

import android.view.Choreographer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.compose.runtime.MonotonicFrameClock;
import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;

public final class ChoreographerFrameClock implements MonotonicFrameClock {
    public static final ChoreographerFrameClock INSTANCE = new ChoreographerFrameClock();

    public static final Choreographer choreographer;

    /**
     * Suspend lambda whose body only returns Choreographer.getInstance(); invoke builds a fresh
     * instance for the given continuation and runs the body directly.
     */
    @DebugMetadata(c="androidx.compose.runtime.DefaultChoreographerFrameClock$choreographer$1", f="ActualAndroid.android.kt", l={}, m="invokeSuspend")
    static final class ChoreographerInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
        public ChoreographerInitializer(Continuation<? super ChoreographerInitializer> completion) {
            super(2, (Continuation)completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Continuation<Unit> unit = (Continuation<Unit>)(Continuation)new ChoreographerInitializer((Continuation)completion);
            return unit;
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            CoroutineScope p1Casted = (CoroutineScope)p1;
            Continuation p2Casted = (Continuation)p2;
            ChoreographerInitializer choreographerInitializer = new ChoreographerInitializer(p2Casted);
            return choreographerInitializer.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // A failed result is rethrown before the Choreographer is fetched.
            ResultKt.throwOnFailure(result);
            return Choreographer.getInstance();
        }
    }

    static {
        CoroutineDispatcher dispatcher = Dispatchers.a;
        MainCoroutineDispatcher dispatchersToCast = MainDispatchers.dispatcher.getImmediate();
        ChoreographerInitializer initializer = new ChoreographerInitializer(null);
        // Blocks the initializing thread until the lambda, run with the immediate main dispatcher,
        // hands back the Choreographer.
        Object choreographerObject = CoroutineBuilders.runBlocking(dispatchersToCast, initializer);
        choreographer = (Choreographer)choreographerObject;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        CoroutineContext result = CoroutineContext.Element.DefaultImpls.minusKey(this, key);
        return result;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");

        R result = operation.invoke(initial, this);
        return result;
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return MonotonicFrameClock.Key.a;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        CoroutineContext result = CoroutineContext.DefaultImpls.plus(this, context);
        return result;
    }

    @Override
    public final <R> Object withFrameNanos(Function1<? super Long, ? extends R> onFrame, Continuation<? super R> continuation) {
        // Wraps the caller's intercepted continuation so it can be resumed from the frame callback
        // and cancelled.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1, CapacityUtil.intercepted(continuation));

        cancellable.initCancellability();
        FrameCallbackResumer callbackResumer = new FrameCallbackResumer(cancellable, onFrame);
        choreographer.postFrameCallback(callbackResumer);
        // If the coroutine is cancelled before the frame arrives, the posted callback is removed
        // so onFrame does not run.
        cancellable.invokeOnCancellation(new RemoveFrameCallback(callbackResumer));

        // Gives the suspension marker while waiting, or the result if the continuation was already
        // resumed.
        return cancellable.getResult();
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }
}
