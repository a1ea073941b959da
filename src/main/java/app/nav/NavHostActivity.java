/*
 * Activity that shows one Compose navigation screen, chosen by a route carried in its starting
 * intent. startWithRoute starts it with the route in the parame_route extra. onCreate copies the
 * extra into route, finishes at once when it is missing or empty, and otherwise installs a Compose
 * tree whose theme content is a SkippableContent for this activity. AppScaffold builds the
 * NavHost, starting at graph_start, whose effect then navigates to route. That is why route must
 * be set before composition begins.
 */
package app.nav;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.common.ReadTracker;
import app.common.RcApplication;

import androidx.navigation.compose.NavHostKt;
import unnamed.AnimatedNavigator;
import unnamed.AppTheme;
import androidx.compose.runtime.RecomposeScopeImplKt;
import unnamed.ColorPalette;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;
import unnamed.ComposerConstants;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import kotlin.jvm.functions.Function2;
import unnamed.UiSupport;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JumpUtils;
import kotlin.jvm.internal.Lambda;
import androidx.core.view.WindowCompat;
import androidx.compose.ui.Modifier;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import kotlin.jvm.internal.SpreadBuilder;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.RectangleShapeKt;
import kotlin.Unit;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import unnamed.WindowInsetsHelper;

public final class NavHostActivity extends FragmentActivity {

    /**
     * Uses the application instance as the context, so callers need no activity. Any string is
     * accepted here: null or empty makes onCreate finish immediately, and a route matching no
     * destination makes the navigation effect throw.
     */
    public static final void startWithRoute(String route) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        JumpUtils.safeStartActivity(
            RcApplication.getInstance(),
            new Intent(
                RcApplication.getInstance(),
                NavHostActivity.class
            ).putExtra(
                "parame_route",
                route
            )
        );
    }

    /**
     * Stays empty until onCreate copies the extra. DeepLinkNavigationEffect reads it when the
     * graph_start screen's effect runs.
     */
    public String route = "";

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    public final void AppScaffold(final Composer composer, final int changed) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Opens a restart group that is closed by endRestartGroup below, so Compose can re-run
        // just this function through the scope it returns.
        Composer composer2 = composer.startRestartGroup(249130688);
        ComposerConstants.ComposerKey composerKey = ComposerConstants.marker;
        Navigator[] navigatorArr = new Navigator[0];
        composer2.startReplaceableGroup(-514773754);
        composer2.startReplaceableGroup(-492369756);
        Object rememberedValue = composer2.rememberedValue();
        // Remembered so that one AnimatedNavigator survives recompositions instead of being
        // rebuilt on each pass.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new AnimatedNavigator();
            composer2.updateRememberedValue(rememberedValue);
        }
        composer2.endReplaceableGroup();
        AnimatedNavigator animatedNavigator = (AnimatedNavigator) rememberedValue;
        // Spreads the remembered navigator together with the empty navigatorArr, which gives a
        // one-element array.
        SpreadBuilder navigatorListBuilder = new SpreadBuilder(2);
        navigatorListBuilder.add(animatedNavigator);
        navigatorListBuilder.addSpread(navigatorArr);
        Navigator[] navigatorArr2 = new Navigator[navigatorListBuilder.size()];
        Navigator[] navigatorArr3 = (Navigator[]) navigatorListBuilder.toArray(navigatorArr2);
        Intrinsics.checkNotNullParameter(navigatorArr3, "navigators");
        Object[] navigators = Arrays.copyOf(navigatorArr3, navigatorArr3.length);
        composer2.startReplaceableGroup(-312215566);
        Context context = composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // rememberNavController keeps one controller across recompositions. The loop then
        // registers each navigator with the controller's provider, which here is just the
        // AnimatedNavigator.
        NavHostController navController = NavHostControllerKt.rememberNavController((Navigator[]) navigators, composer2, 8);
        for (Navigator navigator : navigatorArr3) {
            navController.getNavigatorProvider().addNavigator(navigator);
        }
        composer2.endReplaceableGroup();
        ComposerConstants.ComposerKey composerKey2 = ComposerConstants.marker;
        composer2.endReplaceableGroup();
        // Must be a route that NavGraphSetup registers; graph_start is the screen whose effect
        // redirects to route.
        String startDestination = "graph_start";
        // Gives the host a white rectangular background behind every destination.
        Modifier then = UiSupport.background(Modifier.Companion, ColorPalette.getColorWhite(), RectangleShapeKt.getRectangleShape());
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        NavGraphSetup content = new NavGraphSetup(navController, this);
        // Transitions: SlideTransitionBuilder on enter, FadeOutTransition on exit and pop-exit,
        // and FadeInTransition on pop-enter. content registers the destinations.
        NavHostKt.NavHost(navController, startDestination, then, null, null, SlideTransitionBuilder.INSTANCE, FadeOutTransition.INSTANCE, FadeInTransition.INSTANCE, FadeOutTransition.INSTANCE, null, content, composer2, 0, 0, 536);
        ScopeUpdateScope composeScope = composer2.endRestartGroup();
        // A null scope means Compose will not restart this group, so there is nothing to register.
        if (composeScope != null) {
            // Re-runs this scaffold when the composition restarts the scope
            final class AppScaffoldRestart extends Lambda implements Function2 {
                public AppScaffoldRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object o1, Object o2) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Composer restartComposer = (Composer) o1;
                    ((Number) o2).intValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Setting the lowest bit of changed forces the restarted call to recompose
                    // rather than skip; updateChangedFlags adjusts the other bits for a restart.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    NavHostActivity.this.AppScaffold(restartComposer, updatedChanged);
                    return Unit.INSTANCE;
                }
            }
            composeScope.updateScope(new AppScaffoldRestart());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lets content draw behind the system bars: WindowInsetsHelper handles this on R and
        // above, and WindowCompat handles it below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsHelper.setDecorFits(window, false);
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
        String route = getIntent().getStringExtra("parame_route");
        // A missing extra becomes "". With no route there is no destination to open, so the
        // activity closes before any content is set.
        this.route = route != null ? route : "";
        if (this.route.length() == 0) {
            finish();
            return;
        }
        final class ScreenContent extends Lambda implements Function2 {
            public ScreenContent() {
                super(2);
            }

            @Override
            public final Object invoke(Object o, Object o1) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Composer contentComposer = (Composer) o;
                int intValue = ((Number) o1).intValue();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Compose's skip check: when the changed bits show no changed inputs and the
                // composer allows skipping, the whole group is skipped.
                if ((intValue & 0xb) == 2 && contentComposer.getSkipping()) {
                    contentComposer.skipToGroupEnd();
                } else {
                    ComposerConstants.ComposerKey key = ComposerConstants.marker;
                    AppTheme.content(false, (Function2) ComposableLambdaKt.composableLambda(contentComposer, -1980490869, true, new SkippableContent(NavHostActivity.this)), contentComposer, 48, 1);
                }
                return Unit.INSTANCE;
            }
        }
        ScreenContent composableLambdaInstance = new ScreenContent();
        int changed = -477341415;
        ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(changed, true, composableLambdaInstance);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Reuses a ComposeView already sitting first in the content frame; otherwise a new one is
        // created and installed below.
        View rootView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView ui2 = null;
        if (rootView instanceof ComposeView) {
            ui2 = (ComposeView) rootView;
        }
        if (ui2 != null) {
            ui2.setParentCompositionContext(null);
            ui2.setContent((Function2) composableLambda);
        } else {
            ComposeView composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent((Function2) composableLambda);
            View decorView = getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            // A new ComposeView needs lifecycle, saved-state and ViewModel-store owners on the
            // decor view. Each is set to this activity only when none is present, so existing
            // owners are kept.
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                ViewTreeLifecycleOwner.set(decorView, this);
            }
            if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
                ViewTreeSavedStateRegistryOwner.set(decorView, this);
            }
            if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                ViewTreeViewModelStoreOwner.set(decorView, this);
            }
            setContentView(composeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

}
