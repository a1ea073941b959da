/*
 * Activity that shows one Compose screen, chosen by a route string in its launch intent.
 * Companion.start, reached through start and launchRoute, stores the string under the parame_route
 * extra. onCreate copies it into route and finishes immediately when it is missing or empty;
 * otherwise it sets themed content whose AppScaffold hosts the navigation graph. The graph opens
 * on graph_start, whose content then navigates to route, so the field must be set before
 * setContent; RouteNavigationCoroutine reads it later.
 */
package app.navigation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import androidx.navigation.compose.NavHostKt;
import unnamed.JumpUtils;
import unnamed.UiSupport;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.ColorPalette;
import unnamed.AppTheme;
import kotlin.Unit;
import androidx.core.view.WindowCompat;

public final class RouteActivity extends FragmentActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Filled from the intent in onCreate before any content exists, and read through getRoute by
     * RouteNavigationCoroutine.
     */
    public String route = "";

    /**
     * Static forwarding chain: launchRoute calls start, which calls Companion.start.
     */
    public static void launchRoute(String route) {
        start(route);
    }

    public static final void start(String route) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Companion.start(route);
    }

    /**
     * Restartable composable that hosts the navigation graph. When its scope is invalidated,
     * Compose re-enters it through the RestartLambda registered at the end.
     */
    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    public final void AppScaffold(Composer $composer, int $changed) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Composer $composer2 = $composer.startRestartGroup(249130688);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(249130688, $changed, -1, "bex.GT.AppScaffold (GT.kt:63)");
        }

        // The controller is remembered across recompositions, so every pass shares one back stack.
        // No navigators are added beyond the defaults.
        NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], $composer2, 8);
        Modifier modifier = UiSupport.background(Modifier.Companion, ColorPalette.getColorWhite(), RectangleShapeKt.getRectangleShape());
        // Starts at graph_start, and the four transition singletons fill the enter, exit,
        // pop-enter and pop-exit slots. The default mask 536 = 8 + 16 + 512 sets bits 3, 4 and 9,
        // the three arguments passed as null, so NavHost uses its own defaults for them.
        NavHostKt.NavHost(navController, Route.GraphStartRoute.INSTANCE.getRoute(), modifier, null, null,
                EnterFadeTransition.INSTANCE, ExitFadeTransition.INSTANCE, EnterSlideTransition.INSTANCE,
                ExitSlideTransition.INSTANCE, null, new NavGraphBuilderLambda(navController, this), $composer2, 0,
                0, 536);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // Returns null when this group read no state that can change; no restart lambda is
        // registered then.
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            // Recomposes this scaffold when its scope is invalidated.
            final class RestartLambda extends Lambda implements Function2 {
                public RestartLambda() {
                    super(2);
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int changed) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // Setting bit 0 forces the restarted call to recompose instead of skipping, so
                    // $changed 8 becomes 9 before updateChangedFlags.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    RouteActivity.this.AppScaffold(composer, updatedFlags);
                }
            }
            scope.updateScope(new RestartLambda());
        }
    }

    public final String getRoute() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return route;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onCreate(savedInstanceState);
        // Lets the content draw behind the system bars instead of being inset by the window.
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        String stringExtra = this.getIntent().getStringExtra("parame_route");
        // A missing extra is handled the same way as an empty one.
        if (stringExtra == null) {
            stringExtra = "";
        }

        this.route = stringExtra;
        // Without a route there is nothing to navigate to, so the activity closes before any
        // content is set.
        if (stringExtra.length() == 0) {
            this.finish();
            return;
        }

        // Root content: the app theme wrapping the scaffold.
        final class RootContentLambda extends Lambda implements Function2 {
            public RootContentLambda() {
                super(2);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int changed) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // Masking with 0xb keeps the change bits. A result of 2 means no input changed, so
                // a skipping composer jumps past this group.
                if ((changed & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-477341415, changed, -1, "bex.GT.onCreate.<anonymous> (GT.kt:53)");
                    }
                    // Wraps ContentLambda with composableLambda under the key ContentLambda also
                    // uses for its trace, and passes it to the theme as its content.
                    AppTheme.content(false, (Function2) ComposableLambdaKt.composableLambda(composer, -1980490869, true,
                            new ContentLambda(RouteActivity.this)), composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }
        }
        // The null parent makes setContent create its own composition, and the root lambda is held
        // as an instance under a fixed key.
        ComponentActivityKt.setContent(this, null,
                (Function2) ComposableLambdaKt.composableLambdaInstance(-477341415, true, new RootContentLambda()));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** Opens {@link RouteActivity} on the given route. */
        public final void start(String route) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // A null route is rejected with an exception before any intent is built.
            Intrinsics.checkNotNullParameter(route, "route");
            // Uses the context from AppRuntime both to build the intent and to start it, so
            // callers need no context of their own. The route travels under parame_route, the key
            // onCreate reads.
            JumpUtils.safeStartActivity(AppRuntime.getContext(),
                    new Intent(AppRuntime.getContext(), RouteActivity.class).putExtra("parame_route", route));
        }

        private Companion() {
        }
    }
}
