/*
 * NavHost calls the Object invoke with the AnimatedVisibilityScope, the back-stack entry, the
 * composer and the flags. content then emits a Box layout node by hand and starts the effect
 * inside it. The effect's block, LaunchNavigationCoroutine, launches RouteNavigationCoroutine,
 * which reads RouteActivity.route and navigates there. The group calls must stay balanced: three
 * replaceable groups and one node are opened, then closed in reverse order.
 */
package app.navigation;

import app.runtime.CallCounter;

import androidx.compose.ui.Alignment;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Applier;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import unnamed.SizeModifiers;
import androidx.compose.runtime.SkippableUpdater;
import kotlin.Unit;
import unnamed.LayoutOutlines;
import unnamed.UiSupport;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.foundation.layout.BoxKt;

/** Start destination: an empty full-size box that navigates to the requested route once composed. */
public final class RouteContent extends Lambda implements Function4 {
    public final NavHostController navController;
    public final RouteActivity activity;

    public RouteContent(NavHostController navController, RouteActivity activity) {
        super(4);
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object entry, Object composer, Object changed) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.content((AnimatedVisibilityScope) scope, (NavBackStackEntry) entry, (Composer) composer,
                ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(AnimatedVisibilityScope $this$composable, NavBackStackEntry it, Composer $composer, int $changed) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Both the scope and the entry must be non-null, although neither is used afterwards.
        Intrinsics.checkNotNullParameter($this$composable, "$this$composable");
        Intrinsics.checkNotNullParameter(it, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1012275904, $changed, -1, "bex.GT.AppScaffold.<anonymous>.<anonymous> (GT.kt:82)");
        }

        Modifier modifier = SizeModifiers.fillMaxSize(Modifier.Companion);
        $composer.startReplaceableGroup(733328855);
        // Top-start alignment with propagateMinConstraints set to false. The measure policy is
        // remembered, so recomposition reuses it.
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, $composer, 0);
        $composer.startReplaceableGroup(-1323940314);
        // Density, layout direction and view configuration come from composition locals and are
        // written onto the node below.
        Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> factory = companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(modifier);
        // invalidApplier throws when the composer's applier is not an Applier, so the node is
        // never emitted under any other applier.
        if (!($composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }

        $composer.startReusableNode();
        // The first composition creates the node from the factory, and later passes reuse the
        // existing node.
        if ($composer.getInserting()) {
            $composer.createNode(factory);
        } else {
            $composer.useNode();
        }

        $composer.disableReusing();
        Composer updater = $composer;
        // Each value goes to UiSupport.updaterSet together with the matching ComposeUiNode setter.
        UiSupport.updaterSet(updater, measurePolicy, companion.getSetMeasurePolicy());
        UiSupport.updaterSet(updater, density, companion.getSetDensity());
        UiSupport.updaterSet(updater, layoutDirection, companion.getSetLayoutDirection());
        UiSupport.updaterSet(updater, viewConfiguration, companion.getSetViewConfiguration());
        $composer.enableReusing();
        ((Function3) materializerOf).invoke(LayoutOutlines.updater($composer), $composer, 0);
        $composer.startReplaceableGroup(2058660585);
        int stable = BoxScopeInstance.$stable;
        // The key Unit never changes, so the block runs once when this box enters composition and
        // is cancelled when it leaves. The new coroutine object built on each recomposition is
        // then ignored.
        EffectsKt.LaunchedEffect(Unit.INSTANCE, new LaunchNavigationCoroutine(this.navController, this.activity, null),
                $composer, 70);
        // Closes the content group, then the node, then the two outer replaceable groups, the
        // reverse of the order they were opened in. Reordering these calls leaves the composer's
        // groups unbalanced.
        $composer.endReplaceableGroup();
        $composer.endNode();
        $composer.endReplaceableGroup();
        $composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
