/*
 * Coroutine body, launched by LaunchNavigationCoroutine inside the LaunchedEffect's scope, that
 * performs RouteActivity's single navigation: from graph_start to the route the activity received.
 * create copies the controller and activity into a new instance, and invokeSuspend finishes
 * without suspending.
 */
package app.navigation;

import app.runtime.CallCounter;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import androidx.navigation.NavHostController;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

@DebugMetadata(c = "bex.GT$AppScaffold$5$1$1$1$1", f = "GT.kt", l = {}, m = "invokeSuspend")
public final class RouteNavigationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavHostController navController;
    public final RouteActivity activity;

    public RouteNavigationCoroutine(NavHostController navController, RouteActivity activity,
            Continuation<? super RouteNavigationCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // The receiver value is not kept, because this block never needs the scope.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return (Continuation<Unit>) (Continuation) new RouteNavigationCoroutine(this.navController, this.activity,
                (Continuation) $completion);
    }

    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return ((RouteNavigationCoroutine) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure($result);
        // Read when the coroutine runs, not when it was built; onCreate set it before any content
        // existed.
        String route = this.activity.getRoute();
        NavigateToGraphStartLambda navOptions = NavigateToGraphStartLambda.INSTANCE;
        // Navigates with NavigateToGraphStartLambda's options, which drop graph_start from the
        // back stack. A route that matches no registered destination, meaning anything other than
        // graph_start or language_setting, makes navigate throw IllegalArgumentException.
        this.navController.navigate(route, navOptions);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return invoke((CoroutineScope) p1, (Continuation) p2);
    }
}
