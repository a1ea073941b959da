/*
 * Composable lambda for a sign-in sheet. When showContent is set, it lays out a Box that fills the
 * height, aligns its content to the center start, and holds a 23-size icon button. The button's
 * click is a SheetButtonClick built from onDismiss and the activity. Its icon is a
 * SheetButtonContent built from the tab index and tab count. The Box node is emitted by hand
 * through the Composer, so every start call must be matched by its end call in reverse order.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material.IconButtonKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ViewConfiguration;

/**
 * Arity 2, because Compose calls it with the Composer and an int of change flags.
 */
public final class SignInSheetContent extends Lambda implements Function2 {
    public final boolean showContent;
    public final Function0<Unit> onDismiss;
    public final FragmentActivity activity;
    public final int tabIndex;
    public final int tabCount;

    public SignInSheetContent(boolean showContent, Function0<Unit> onDismiss, FragmentActivity activity, int tabIndex, int tabCount) {
        super(2);
        this.showContent = showContent;
        this.onDismiss = onDismiss;
        this.activity = activity;
        this.tabIndex = tabIndex;
        this.tabCount = tabCount;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Masks the change flags with 11. A result of 2 means the inputs are unchanged, and while
        // the composer is skipping the whole group is kept instead of being recomposed.
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean marker = ComposerKt.isTraceInProgress();
            // When false, nothing is emitted and the lambda returns Unit.
            if (this.showContent) {
                Modifier.Companion modifierCompanion = Modifier.Companion;
                // Fills the available height, then pads with 12 as the first padding value.
                Modifier paddedModifier = LayoutSupport.paddingWithDefaults(SizeModifiers.fillMaxHeight(modifierCompanion), 12, 0.0f, 0.0f, 0.0f, 14);
                Alignment alignment = Alignment.Companion.getCenterStart();
                // Opens the outer group, which the last endReplaceableGroup closes.
                composer.startReplaceableGroup(733328855);
                MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                // Density, layout direction and view configuration are read from composition
                // locals and pushed into the node below.
                Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                Function3 content = LayoutKt.materializerOf(paddedModifier);
                // invalidApplier throws when the applier is not a Compose Applier, so the throw
                // null line is never reached.
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                // A new node is created during first composition. On recomposition the existing
                // node is reused.
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                composer.disableReusing();
                UiSupport.updaterSet(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                UiSupport.updaterSet(composer, density, ComposeUiNode.Companion.getSetDensity());
                UiSupport.updaterSet(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                UiSupport.updaterSet(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
                composer.enableReusing();
                // The end calls below depend on this call. Only two groups are started directly in
                // this method, yet three endReplaceableGroup calls follow.
                LayoutOutlines.materialize(0, content, LayoutOutlines.updater(composer), composer, 2058660585);
                // The icon content is wrapped by composableLambda under key -1376617851, so the
                // same lambda instance is kept across recompositions.
                IconButtonKt.IconButton(new SheetButtonClick(this.onDismiss, this.activity), SizeModifiers.size(modifierCompanion, 23), false, null, (Function2) ComposableLambdaKt.composableLambda(composer, -1376617851, true, new SheetButtonContent(this.tabIndex, this.tabCount)), composer, 24576, 12);
                composer.endReplaceableGroup();
                // Closes the node before the remaining groups, in reverse of the opening order.
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
