/*
 * Builder that NavHost runs to register its destinations. graph_start shows RouteContent, which
 * immediately forwards to the activity's requested route, and language_setting shows
 * ComposableSingletons.languageSettingScreen. These two are the only routes this graph accepts.
 */
package app.navigation;

import app.runtime.CallCounter;

import androidx.navigation.NavGraphBuilder;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import unnamed.ComposableSingletons;
import androidx.navigation.compose.NavGraphBuilderKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;

public final class NavGraphBuilderLambda extends Lambda implements Function1 {
    public final NavHostController navController;
    public final RouteActivity activity;

    public NavGraphBuilderLambda(NavHostController navController, RouteActivity activity) {
        super(1);
        this.navController = navController;
        this.activity = activity;
    }

    public final void buildNavGraph(NavGraphBuilder $this$AnimatedNavHost) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter($this$AnimatedNavHost, "$this$AnimatedNavHost");
        // The empty argument and deep-link lists and the five nulls leave per-destination options
        // unset, so NavHost's own transitions apply. RouteContent is wrapped under the same key it
        // uses in its trace call, and it captures the controller and activity so it can navigate.
        NavGraphBuilderKt.composable($this$AnimatedNavHost, Route.GraphStartRoute.INSTANCE.getRoute(), CollectionsKt.emptyList(),
                CollectionsKt.emptyList(), null, null, null, null, null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1012275904, true, new RouteContent(this.navController, this.activity)));
        // This destination takes a shared content instance and receives neither the controller nor
        // the activity from this builder.
        NavGraphBuilderKt.composable($this$AnimatedNavHost, Route.LanguageSettingRoute.INSTANCE.getRoute(),
                CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableSingletons.languageSettingScreen);
    }

    @Override
    public Object invoke(Object builder) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.buildNavGraph((NavGraphBuilder) builder);
        return Unit.INSTANCE;
    }
}
