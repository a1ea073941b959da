/*
 * Content of the graph_start destination: a full-size Box whose only content is a LaunchedEffect
 * that starts GraphStartEffect. That effect goes on to navigate to the activity's route. Every
 * startReplaceableGroup and startNode here is matched by an end call before returning, so edits
 * must keep that nesting intact.
 */
package app.nav;

import app.common.ReadTracker;

import androidx.compose.ui.Alignment;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Applier;
import androidx.compose.foundation.layout.BoxKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.Composer;
import unnamed.ComposerConstants;
import androidx.compose.ui.platform.CompositionLocalsKt;
import unnamed.LayoutOutlines;
import androidx.compose.ui.unit.Density;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function4;
import unnamed.UiSupport;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import unnamed.SizeModifiers;
import kotlin.Unit;
import androidx.compose.ui.platform.ViewConfiguration;

public final class NavHostComposable extends Lambda implements Function4 {
    public NavHostComposable(final NavHostController navController, final NavHostActivity activity) {
        super(4);
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2, final Object obj3, final Object obj4) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final AnimatedContentScope composable = (AnimatedContentScope) obj;
        final NavBackStackEntry entry = (NavBackStackEntry) obj2;
        final Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        ComposerConstants.ComposerKey key = ComposerConstants.marker;
        // fillMaxSize makes the box cover the whole destination area.
        Modifier fillMaxSize = SizeModifiers.fillMaxSize(Modifier.Companion);
        composer.startReplaceableGroup(733328855);
        final Alignment topStart = Alignment.Companion.getTopStart();
        // Top-start alignment with propagateMinConstraints false, which are the usual Box
        // settings.
        final MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        // Density, layout direction and view configuration are read from composition locals and
        // written into the layout node below.
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection2 = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        Function3 materializerOf = LayoutKt.materializerOf(fillMaxSize);
        // Layout nodes need a UI applier; invalidApplier throws for any other, so the following
        // line is never reached.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composer.startNode();
        // A node is created on first insertion; on recomposition the existing node is used again.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        // Reuse is switched off while the node's measure policy and locals are set, then switched
        // back on.
        composer.disableReusing();
        UiSupport.updaterSet(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        UiSupport.updaterSet(composer, density, ComposeUiNode.Companion.getSetDensity());
        UiSupport.updaterSet(composer, layoutDirection2, ComposeUiNode.Companion.getSetLayoutDirection());
        UiSupport.updaterSet(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
        composer.enableReusing();
        LayoutOutlines.materialize(0, materializerOf, LayoutOutlines.updater(composer), composer, 2058660585);
        Unit key2 = Unit.INSTANCE;
        // The null continuation is fine because LaunchedEffect gets the running instance through
        // create.
        GraphStartEffect effect = new GraphStartEffect(this.navController, this.activity, null);
        // With Unit as the key, the effect starts once when the box enters composition and is
        // never restarted by recomposition. It is cancelled when graph_start leaves composition.
        EffectsKt.LaunchedEffect(key2, effect, composer, 70);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // Returns Unit, the result the Function4 contract expects.
        return key2;
    }

    public final NavHostController navController;

    public final NavHostActivity activity;
}
