/*
 * Suspend block that RouteContent gives to LaunchedEffect. Compose first calls create with the
 * effect's CoroutineScope and then invokeSuspend, which launches a RouteNavigationCoroutine as a
 * child of that scope and completes at once without suspending. The navigation therefore runs in
 * its own job that the effect's scope still owns, so it is cancelled with the effect if the start
 * destination leaves composition first.
 */
package app.navigation;

import app.runtime.CallCounter;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import androidx.navigation.NavHostController;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "bex.GT$AppScaffold$5$1$1$1", f = "GT.kt", l = {}, m = "invokeSuspend")
public final class LaunchNavigationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create. invokeSuspend casts it to CoroutineScope, so running an instance that
    // did not come from create would hand launch a null scope.
    public Object scope;
    public final NavHostController navController;
    public final RouteActivity activity;

    public LaunchNavigationCoroutine(NavHostController navController, RouteActivity activity,
            Continuation<? super LaunchNavigationCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> $completion) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Each run gets a new instance carrying the same controller and activity, so the instance
        // passed to LaunchedEffect holds no per-run state.
        LaunchNavigationCoroutine coroutine = new LaunchNavigationCoroutine(this.navController, this.activity,
                (Continuation) $completion);
        coroutine.scope = scope;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return ((LaunchNavigationCoroutine) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure($result);
        CoroutineScope $this$LaunchedEffect = (CoroutineScope) this.scope;
        // The empty context and DEFAULT start let the child inherit the effect scope's context and
        // be scheduled immediately. The instance built with a null completion serves only as a
        // factory: launch calls its create to get the coroutine that actually runs.
        BuildersKt.launch($this$LaunchedEffect, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RouteNavigationCoroutine(this.navController, this.activity, null));
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return invoke((CoroutineScope) p1, (Continuation) p2);
    }
}
