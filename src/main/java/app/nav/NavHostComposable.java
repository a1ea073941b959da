package app.nav;

import app.common.ReadTracker;

import androidx.compose.ui.Alignment;
import unnamed.AnimatedComposeScope;
import androidx.compose.runtime.Applier;
import unnamed.BoxLayout;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.ComposeErrors;
import unnamed.ComposeNode;
import androidx.compose.runtime.Composer;
import unnamed.ComposerConstants;
import unnamed.CompositionLocals;
import unnamed.ContentSteps;
import androidx.compose.ui.unit.Density;
import unnamed.Effects;
import kotlin.jvm.functions.Function4;
import unnamed.Helpers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LambdaBase;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.node.LayoutNode;
import unnamed.Materializer;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import unnamed.NodeSteps;
import unnamed.SizeModifiers;
import kotlin.Unit;
import androidx.compose.ui.platform.ViewConfiguration;

/**
 * Content of "graph_start": an empty full-size box whose only job is to launch the navigation
 * effect.
 */
public final class NavHostComposable extends LambdaBase implements Function4 {
    public NavHostComposable(final NavHostController navController, final NavHostActivity activity) {
        super(4);
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2, final Object obj3, final Object obj4) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final AnimatedComposeScope composable = (AnimatedComposeScope) obj;
        final NavBackStackEntry entry = (NavBackStackEntry) obj2;
        final Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        ComposerConstants.ComposerKey key = ComposerConstants.marker;
        Modifier fillMaxSize = SizeModifiers.fillMaxSize(Modifier.Companion.INSTANCE);
        composer.startGroup(733328855);
        final Alignment topStart = Alignment.Companion.TOP_START;
        final MeasurePolicy measurePolicy = BoxLayout.rememberBox(topStart, false, composer);
        composer.startGroup(-1323940314);
        Density density = (Density) composer.consume(CompositionLocals.localDensity);
        LayoutDirection layoutDirection2 = (LayoutDirection) composer.consume(CompositionLocals.localLayoutDirection);
        ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocals.localViewConfiguration);
        LayoutNode.Factory constructor = ComposeNode.Companion.Constructor;
        ComposableLambda materializerOf = Materializer.materializerOf(fillMaxSize);
        // The node can only be emitted under a layout-node applier; anything else fails here.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposeErrors.throwApplierNotFound();
            throw null;
        }
        composer.startNode();
        // A new node is created on first composition; later passes reuse the existing one.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Helpers.set(composer, measurePolicy, ComposeNode.Companion.SetMeasurePolicy);
        Helpers.set(composer, density, ComposeNode.Companion.SetDensity);
        Helpers.set(composer, layoutDirection2, ComposeNode.Companion.SetLayoutDirection);
        ContentSteps.materialize(0, materializerOf, NodeSteps.finishUpdate(composer, viewConfiguration, ComposeNode.Companion.SetViewConfiguration, composer), composer, 2058660585);
        Unit key2 = Unit.INSTANCE;
        GraphStartEffect effect = new GraphStartEffect(this.navController, this.activity, null);
        // Keyed on Unit, so the effect runs once while this destination is in composition and is
        // not relaunched on recomposition.
        Effects.LaunchedEffect(key2, effect, composer);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return key2;
    }

    public final NavHostController navController;

    public final NavHostActivity activity;
}
