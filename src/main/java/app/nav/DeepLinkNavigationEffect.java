/*
 * Coroutine body that navigates the shared NavHostController to the route held by NavHostActivity
 * and removes the graph_start entry from the back stack. GraphStartEffect launches it, and invoke
 * gets a fresh instance from create and runs invokeSuspend once, which finishes without
 * suspending. invokeSuspend first looks for a destination in the current graph that matches the
 * route. If one is found it calls navigate; if not, it throws IllegalArgumentException, so the
 * activity's route must fit one of the patterns that NavGraphSetup registers.
 */
package app.nav;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.common.ReadTracker;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.navigation.NavOptionsBuilderKt;

@DebugMetadata(c = "bex.GT$AppScaffold$5$1$1$1$1", f = "GT.kt", l = {}, m = "invokeSuspend")
public final class DeepLinkNavigationEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    // Arity 2 matches the (scope, continuation) pair that invoke receives. The controller and
    // activity are kept so that create can copy them into each new instance.
    public DeepLinkNavigationEffect(final NavHostController navController, final NavHostActivity activity, final Continuation<? super DeepLinkNavigationEffect> continuation) {
        super(2, (Continuation) continuation);
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Builds a new instance bound to the given continuation; the scope argument is dropped
        // because invokeSuspend never reads it.
        final DeepLinkNavigationEffect deepLinkNavigationEffect = new DeepLinkNavigationEffect(this.navController, this.activity, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) deepLinkNavigationEffect;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Each run happens on its own instance from create, so no state carries over from one run
        // to the next.
        return ((DeepLinkNavigationEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Rethrows if the resumed value holds a failure; on the first resume it is Unit.
        ResultKt.throwOnFailure(obj);
        final NavController controller = this.navController;
        final NavHostActivity activity = this.activity;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Read when the coroutine runs, not when it is built. onCreate has already set this to a
        // non-empty value, because otherwise the activity finishes before any content is set.
        final String route = activity.route;
        GraphStartPopUpBuilder builder = GraphStartPopUpBuilder.INSTANCE;
        Intrinsics.checkNotNullParameter(route, "route");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // GraphStartPopUpBuilder makes this navigation pop graph_start inclusively, so the start
        // screen is not left below the target on the back stack.
        NavOptions navOptions = NavOptionsBuilderKt.navOptions(builder);
        Uri uri = Uri.parse("android-app://androidx.navigation/" + route);
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
        final NavDeepLinkRequest request = new NavDeepLinkRequest(uri, null, null);
        final NavGraph graph = controller.getGraph();
        Intrinsics.checkNotNull(graph);
        // Searches the graph's children for a destination whose route pattern matches. For
        // example, kroom_membership_user/42 matches kroom_membership_user/{touid} with touid bound
        // to "42".
        final NavDestination.DeepLinkMatch match = graph.matchRouteComprehensive(route, true, false, graph);
        if (match != null) {
            final Bundle args = match.getMatchingArgs();
            final NavDestination destination = match.getDestination();
            final Bundle addInDefaultArgs = destination.addInDefaultArgs(args);
            Bundle bundle;
            // addInDefaultArgs can return null when there are no matched or default arguments, so
            // an empty Bundle is used instead.
            if (addInDefaultArgs == null) {
                bundle = new Bundle();
            } else {
                bundle = addInDefaultArgs;
            }
            final Intent intent = new Intent();
            intent.setDataAndType(uri, (String) null);
            intent.setAction((String) null);
            bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent);
            controller.navigate(route, navOptions);
        } else {
            // A route the graph does not know, such as a misspelled one passed to startWithRoute,
            // ends the coroutine with this exception.
            throw new IllegalArgumentException("Navigation destination that matches request " + request + " cannot be found in the navigation graph " + controller.getGraph());
        }
        return Unit.INSTANCE;
    }

    public final NavHostController navController;

    public final NavHostActivity activity;
}
