package app.navigation;

import app.runtime.CallCounter;

import unnamed.AnimatedNavGraphBuilder;
import unnamed.ComposableLambdaKt;
import unnamed.ComposeLambdaHolder;
import unnamed.ComposeNavGraphBuilderKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.NavHostController;
import kotlin.Unit;

/**
 * Declares the two destinations: graph_start, which redirects, and language_setting.
 */
public final class NavGraphBuilderLambda extends Lambda implements Function1 {
    public final NavHostController navController;
    public final RouteActivity activity;

    public NavGraphBuilderLambda(NavHostController navController, RouteActivity activity) {
        super(1);
        this.navController = navController;
        this.activity = activity;
    }

    public final void buildNavGraph(AnimatedNavGraphBuilder $this$AnimatedNavHost) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter($this$AnimatedNavHost, "$this$AnimatedNavHost");
        // Mask 126 leaves arguments, deep links and the per-destination transitions at their
        // defaults, so the host-level transitions apply.
        ComposeNavGraphBuilderKt.composable$default($this$AnimatedNavHost, Route.GraphStartRoute.INSTANCE.getRoute(), null,
                null, null, null, null, null,
                ComposableLambdaKt.composableLambdaInstance(-1012275904, true, new RouteContent(this.navController, this.activity)),
                126, null);
        // language_setting is the only other destination, so any other route passed to the
        // activity cannot be resolved by navigate.
        ComposeNavGraphBuilderKt.composable$default($this$AnimatedNavHost, Route.LanguageSettingRoute.INSTANCE.getRoute(),
                null, null, null, null, null, null, ComposeLambdaHolder.INSTANCE.getLanguageSettingContent(), 126, null);
    }

    @Override
    public Object invoke(Object builder) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.buildNavGraph((AnimatedNavGraphBuilder) builder);
        return Unit.INSTANCE;
    }
}
