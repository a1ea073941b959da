package app.nav;

import java.util.List;

import app.common.ReadTracker;

import unnamed.ComposableLambda;
import unnamed.ComposableLambdas;
import unnamed.ComposableSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import unnamed.NamedNavArgument;
import unnamed.NavArgument;
import unnamed.NavArgumentBuilderHolder;
import unnamed.NavGraphBuilder;
import unnamed.NavGraphBuilderMain;
import unnamed.NavHostController;
import unnamed.NavType;
import kotlin.Unit;
import unnamed.Utils;

/**
 * Define navigation graph
 */
public final class NavGraphSetup extends LambdaBase implements Function1 {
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
        // The start destination's content launches the effect that navigates to the activity's
        // route.
        NavHostComposable composableLambdaInstance = new NavHostComposable(navController, activity);
        int changed = -1012275904;
        ComposableLambda composableLambda = ComposableLambdas.composableLambdaInstance(composableLambdaInstance, changed, true);
        NavGraphBuilderMain.composable(navGraphBuilder, "graph_start", (List) null, composableLambda, 126);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ComposableLambda languageSettingScreen = ComposableSingletons.languageSettingScreen;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        composableLambda = ComposableSingletons.languageSettingScreen;
        NavGraphBuilderMain.composable(navGraphBuilder, "language_setting", (List) null, composableLambda, 126);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        composableLambda = ComposableSingletons.memberLabelScreen;
        NavGraphBuilderMain.composable(navGraphBuilder, "kroom_member_label", (List) null, composableLambda, 126);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        NavArgumentBuilder navArgumentBuilder = NavArgumentBuilder.INSTANCE;
        Intrinsics.checkNotNullParameter(navArgumentBuilder, "builder");
        NavArgumentBuilderHolder navArgumentBuilderHolder = new NavArgumentBuilderHolder();
        // The builder sets the argument type to STRING before the type is read back.
        navArgumentBuilder.invoke(navArgumentBuilderHolder);
        NavType<Object> type = navArgumentBuilderHolder.builder.type;
        // Falls back to the default nav type when the builder leaves the type unset.
        NavType type2 = type == null ? NavType.DEFAULT : type;
        NavArgument navArgument = new NavArgument(type2);
        List arguments = Utils.listOf(new NamedNavArgument(navArgument));
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        composableLambda = ComposableSingletons.membershipUserScreen;
        // The {touid} placeholder is filled from the route path and typed as a string by the
        // argument built above.
        NavGraphBuilderMain.composable(navGraphBuilder, "kroom_membership_user/{touid}", arguments, composableLambda, 124);
        return Unit.INSTANCE;
    }

    public final NavHostController navController;

    public final NavHostActivity activity;
}
