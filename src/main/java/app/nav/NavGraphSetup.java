/*
 * Builder lambda that NavHost runs on its NavGraphBuilder to register the destinations of
 * NavHostActivity's graph. graph_start is drawn by NavHostComposable, which holds the controller
 * and activity so it can redirect to the activity's route. language_setting, kroom_member_label
 * and kroom_membership_user/{touid} use prebuilt composable singletons. Only the last of these
 * declares an argument, the string touid. A route given to NavHostActivity.startWithRoute must fit
 * one of these patterns, or DeepLinkNavigationEffect throws.
 */
package app.nav;

import java.util.List;

import app.common.ReadTracker;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import unnamed.ComposableSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavArgument;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import androidx.navigation.compose.NavGraphBuilderKt;
import kotlin.collections.CollectionsKt;

/**
 * Define navigation graph
 */
public final class NavGraphSetup extends Lambda implements Function1 {
    /**
     * Both values are passed on to the graph_start content, which needs them to navigate away.
     */
    public NavGraphSetup(final NavHostController navController, final NavHostActivity activity) {
        super(1);
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final NavGraphBuilder navGraphBuilder = (NavGraphBuilder) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(navGraphBuilder, "$this$AnimatedNavHost");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final NavHostController navController = this.navController;
        final NavHostActivity activity = this.activity;
        NavHostComposable composableLambdaInstance = new NavHostComposable(navController, activity);
        int changed = -1012275904;
        // Wraps NavHostComposable as a tracked composable lambda so it can serve as destination
        // content.
        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(changed, true, composableLambdaInstance);
        // Empty argument and deep-link lists; the null per-destination transitions fall back to
        // the ones given to NavHost.
        NavGraphBuilderKt.composable(navGraphBuilder, "graph_start", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) composableLambda);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ComposableLambda languageSettingScreen = ComposableSingletons.languageSettingScreen;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        composableLambda = ComposableSingletons.languageSettingScreen;
        NavGraphBuilderKt.composable(navGraphBuilder, "language_setting", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) composableLambda);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        composableLambda = ComposableSingletons.memberLabelScreen;
        NavGraphBuilderKt.composable(navGraphBuilder, "kroom_member_label", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) composableLambda);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        NavArgumentBuilder navArgumentBuilder = NavArgumentBuilder.INSTANCE;
        Intrinsics.checkNotNullParameter(navArgumentBuilder, "builder");
        // Runs the configurator on a new builder, the same steps the navArgument helper performs,
        // to get the NavArgument for touid.
        androidx.navigation.NavArgumentBuilder navArgumentBuilderHolder = new androidx.navigation.NavArgumentBuilder();
        navArgumentBuilder.invoke(navArgumentBuilderHolder);
        NavArgument navArgument = navArgumentBuilderHolder.build();
        // The name must equal the {touid} placeholder in the route below so that the matched path
        // segment is bound to this argument.
        List arguments = CollectionsKt.listOf(new NamedNavArgument("touid", navArgument));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        composableLambda = ComposableSingletons.membershipUserScreen;
        // For example, kroom_membership_user/42 matches this pattern with touid set to "42".
        NavGraphBuilderKt.composable(navGraphBuilder, "kroom_membership_user/{touid}", arguments, CollectionsKt.emptyList(), null, null, null, null, null, (Function4) composableLambda);
        return Unit.INSTANCE;
    }

    public final NavHostController navController;

    public final NavHostActivity activity;
}
