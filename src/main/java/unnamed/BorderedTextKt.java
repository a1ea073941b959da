/*
 * Two composable text buttons that run the caller's click handler: borderedText draws the text
 * inside a pill-shaped outline, and borderedTextWithBackground draws it inside a filled pill. Each
 * function folds its change and default masks into one flag word per call, and skips its body when
 * nothing changed and the composer allows skipping. Otherwise it resolves omitted arguments from
 * the theme, builds a modifier chain and emits one box layout node with the text centred inside.
 * Afterwards it registers a restart lambda that calls the same function again with the resolved
 * values, so that call can be recomposed on its own.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.internal.Lambda;

public final class BorderedTextKt {
    /**
     * text and onClick must be non-null. i carries the caller's change flags, three bits per
     * argument starting at bit 1, plus bit 0, which the restart lambda sets. i2 marks omitted
     * arguments, from bit 0 for text to bit 4 for onClick.
     */
    public static final void borderedText(String str, Modifier modifier2, long j, TextStyle textStyle, Producer<Unit> producer, Composer composer, int i, int i2) {
        int i3;
        Modifier modifier22;
        TextStyle textStyle2;
        long j2;
        int readCount = ReadTracker.readCount;
        ReadTracker.readCount = ~(readCount / 13);
        Intrinsics.checkNotNullParameter(str, "text");
        Intrinsics.checkNotNullParameter(producer, "onClick");
        Composer composerImpl = composer.startRestartGroup(463747893);
        // i3 collects which arguments changed, so an unchanged call can be skipped
        int i4 = i2 & 1;
        // An omitted argument gets 6 in its slot and is never compared. Otherwise the composer is
        // asked only when the caller left the slot empty, and the slot records 4 for changed or 2
        // for same.
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (composerImpl.changed(str) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i5 = i2 & 2;
        if (i5 != 0) {
            i3 |= 48;
            modifier22 = modifier2;
        } else if ((i & 112) == 0) {
            modifier22 = modifier2;
            i3 |= composerImpl.changed(modifier22) ? 32 : 16;
        } else {
            modifier22 = modifier2;
        }
        int i6 = i2 & 4;
        j2 = j;
        // An omitted color is recorded as unchanged, 128, without being compared. Its slot is
        // cleared again once the default is resolved below.
        if ((i & 896) == 0) {
            i3 |= (i6 == 0 && composerImpl.changed(j2)) ? 256 : 128;
        }
        int i7 = i2 & 8;
        textStyle2 = textStyle;
        if ((i & 7168) == 0) {
            i3 |= (i7 == 0 && composerImpl.changed(textStyle2)) ? 2048 : 1024;
        }
        if ((i2 & 16) != 0) {
            i3 |= 24576;
        } else if ((57344 & i) == 0) {
            i3 |= composerImpl.changedInstance(producer) ? 16384 : 8192;
        }
        // 9362 is 2 + 16 + 128 + 1024 + 8192, the unchanged value in each of the five slots, and
        // 46811 also keeps bit 0. The body is therefore skipped only when every argument reports
        // unchanged, bit 0 is clear and the composer permits skipping. A restarted call, which
        // sets bit 0, always runs the body.
        if ((i3 & 46811) == 9362 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // On a restart with defaults still valid, the defaults group is skipped and the values
            // captured by the restart lambda are used as passed. The slots of a defaulted color or
            // style are cleared with ~896 and ~7168, so they no longer claim to be unchanged.
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if (i6 != 0) {
                    i3 &= -897;
                }
                if (i7 != 0) {
                    i3 &= -7169;
                }
            } else {
                // On first composition, or when defaults are invalid, omitted arguments take their
                // defaults: Modifier.Companion for the modifier, the theme's button color for the
                // text color and the theme's body1 for the style.
                if (i5 != 0) {
                    modifier22 = Modifier.Companion;
                }
                if (i6 != 0) {
                    ComposerConstants.Key key = ComposerConstants.DEFAULT;
                    j2 = ThemeAccess.colors(composerImpl).getButtonColor();
                    i3 &= -897;
                }
                if (i7 != 0) {
                    ComposerConstants.Key key2 = ComposerConstants.DEFAULT;
                    textStyle2 = ThemeAccess.typography(composerImpl).typography.getBody1();
                    i3 &= -7169;
                }
            }
            composerImpl.endDefaults();
            ComposerConstants.Key key3 = ComposerConstants.DEFAULT;
            // withStyle read as clipping to the border's rounded shape (the shape the border and click use next)
            Modifier styled = ClipKt.clip(modifier22, RoundedCornerShapeKt.RoundedCornerShape(50));
            // The border color always comes from the theme's button color; j2 is used only for the
            // text.
            long borderColor = ThemeAccess.colors(composerImpl).getButtonColor();
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(50);
            Intrinsics.checkNotNullParameter(styled, "$this$border");
            Intrinsics.checkNotNullParameter(shape, "shape");
            // Draws a width-1 outline in that color along the same 50 percent rounded shape used
            // for clipping, which gives a pill outline.
            Modifier bordered = ComposeUtils.border(styled, 1, borderColor, shape);
            // The click wrapper is remembered in its own group and rebuilt only when onClick
            // changed or nothing is stored yet. Recomposing with the same handler therefore hands
            // clickable the same instance.
            composerImpl.startReplaceableGroup(1157296644);
            boolean changed = composerImpl.changed(producer);
            Object onClickAction = composerImpl.rememberedValue();
            if (changed || onClickAction == Composer.Companion.getEmpty()) {
                final class BorderOnClick extends Lambda implements Producer {
                    public BorderOnClick() {
                        super(0);
                    }

                    @Override // unnamed.Producer
                    public final Object invoke() {
                        int i9 = ReadTracker.readCount;
                        ReadTracker.readCount = ~(i9 / 13);
                        int i11 = ReadTracker.readCount;
                        ReadTracker.readCount = ~(i11 / 13);
                        producer.invoke();
                        return Unit.INSTANCE;
                    }
                }
                onClickAction = new BorderOnClick();
                composerImpl.updateRememberedValue(onClickAction);
            }
            composerImpl.endReplaceableGroup();
            // clickable wraps the already clipped and bordered modifier, so the outline and the
            // click target share one chain.
            Modifier clickableModifier = UiSupport.clickable(bordered, (Producer) onClickAction);
            composerImpl.startReplaceableGroup(733328855);
            // Box policy with top-start alignment and minimum constraints not passed on to the
            // child; the text overrides the alignment with its own centre alignment below.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals
            // here and written into the node below.
            Density density = composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewSettings = composerImpl.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion.getClass();
            Function0 creator = ComposeUiNode.Companion.getConstructor();
            Function3 materializer = LayoutKt.materializerOf(clickableModifier);
            // The node can only be emitted under a UI applier. Otherwise invalidApplier reports it
            // and throw null ends the method.
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            // A new node is created only while inserting. On recomposition the existing node at
            // this position is reused and only updated.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(creator);
            } else {
                composerImpl.useNode();
            }
            composerImpl.disableReusing();
            // Each updaterSet writes one value into the node through the matching ComposeUiNode
            // setter, all between disableReusing and enableReusing.
            UiSupport.updaterSet(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UiSupport.updaterSet(composerImpl, density, ComposeUiNode.Companion.getSetDensity());
            UiSupport.updaterSet(composerImpl, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
            UiSupport.updaterSet(composerImpl, viewSettings, ComposeUiNode.Companion.getSetViewConfiguration());
            composerImpl.enableReusing();
            // Applies the materializer built from the clickable modifier chain to the node, before
            // the child content is emitted.
            LayoutOutlines.materialize(0, materializer, LayoutOutlines.updater(composerImpl), composerImpl, 2058660585);
            Alignment alignment = Alignment.Companion.getCenter();
            // The text is centred in the box and drawn in the resolved color j2 with textStyle2.
            // The remaining arguments to UiSupport.text are fixed values.
            UiSupport.text(str, BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment), j2, 0L, null, 0, 0, textStyle2, 10248, composerImpl, 0);
            // These end calls close the node and the groups opened above, innermost first. They
            // must stay paired with the start calls, or the composer's slot table goes out of
            // step.
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
        }
        // endRestartGroup returns a scope only when this call can be recomposed on its own. The
        // lambda then captures the resolved modifier, color and style.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            Modifier modifier24 = modifier22;
            long j3 = j2;
            TextStyle textStyle3 = textStyle2;
            final class BorderRestart extends Lambda implements Function2 {
                public BorderRestart() {
                    super(2);
                }

                @Override // unnamed.Function2
                public final Object invoke(Object obj, Object obj2) {
                    int i9 = ReadTracker.readCount;
                    ReadTracker.readCount = ~(i9 / 13);
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    int i11 = ReadTracker.readCount;
                    ReadTracker.readCount = ~(i11 / 13);
                    // Reruns with bit 0 added to the change flags and the original default mask.
                    // Unless defaults were invalidated, the branch above then keeps the captured
                    // values instead of looking them up again.
                    BorderedTextKt.borderedText(str, modifier24, j3, textStyle3, producer, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateScope(new BorderRestart());
        }
    }

    /**
     * Works like borderedText, with j2 as the fill color. In i2, bit 4 marks an omitted fill and
     * bit 5 an omitted onClick, and onClick's flags sit in the sixth slot, mask 458752.
     */
    public static final void borderedTextWithBackground(String str, Modifier modifier2, long j, TextStyle textStyle, long j2, Producer<Unit> producer, Composer composer, int i, int i2) {
        int i3;
        Modifier modifier22;
        TextStyle textStyle2;
        long j3;
        long j4;
        int readCount = ReadTracker.readCount;
        ReadTracker.readCount = ~(readCount / 13);
        Intrinsics.checkNotNullParameter(str, "text");
        Intrinsics.checkNotNullParameter(producer, "onClick");
        Composer composerImpl = composer.startRestartGroup(-848504758);
        // i3 collects which arguments changed, so an unchanged call can be skipped
        int i5 = i2 & 1;
        if (i5 != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (composerImpl.changed(str) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i6 = i2 & 2;
        if (i6 != 0) {
            i3 |= 48;
            modifier22 = modifier2;
        } else if ((i & 112) == 0) {
            modifier22 = modifier2;
            i3 |= composerImpl.changed(modifier22) ? 32 : 16;
        } else {
            modifier22 = modifier2;
        }
        int i7 = i2 & 4;
        j3 = j;
        if ((i & 896) == 0) {
            i3 |= (i7 == 0 && composerImpl.changed(j3)) ? 256 : 128;
        }
        int i8 = i2 & 8;
        textStyle2 = textStyle;
        if ((i & 7168) == 0) {
            i3 |= (i8 == 0 && composerImpl.changed(textStyle2)) ? 2048 : 1024;
        }
        int i4 = i2 & 16;
        j4 = j2;
        if ((i & 57344) == 0) {
            // Same rule as the text color, with the condition inverted: an omitted or unchanged
            // fill records 8192, and a changed one records 16384.
            i3 |= (i4 != 0 || !composerImpl.changed(j4)) ? 8192 : 16384;
        }
        if ((i2 & 32) != 0) {
            i3 |= 196608;
        } else if ((458752 & i) == 0) {
            i3 |= composerImpl.changedInstance(producer) ? 131072 : 65536;
        }
        // 74898 is 9362 plus 65536, the unchanged value in the sixth slot, so all six arguments
        // must report unchanged under mask 374491.
        if ((374491 & i3) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if (i7 != 0) {
                    i3 &= -897;
                }
                if (i8 != 0) {
                    i3 &= -7169;
                }
                // ~57344 clears the fill's slot, just as ~896 and ~7168 clear the text color and
                // style slots.
                if (i4 != 0) {
                    i3 &= -57345;
                }
            } else {
                if (i6 != 0) {
                    modifier22 = Modifier.Companion;
                }
                if (i7 != 0) {
                    ComposerConstants.Key key = ComposerConstants.DEFAULT;
                    // The default text color is the theme's status text color, while the default
                    // fill below is the theme's button color.
                    j3 = ThemeAccess.colors(composerImpl).getStatusText();
                    i3 &= -897;
                }
                if (i8 != 0) {
                    ComposerConstants.Key key2 = ComposerConstants.DEFAULT;
                    textStyle2 = ThemeAccess.typography(composerImpl).typography.getBody1();
                    i3 &= -7169;
                }
                if (i4 != 0) {
                    ComposerConstants.Key key3 = ComposerConstants.DEFAULT;
                    j4 = ThemeAccess.colors(composerImpl).getButtonColor();
                    i3 &= -57345;
                }
            }
            composerImpl.endDefaults();
            ComposerConstants.Key key4 = ComposerConstants.DEFAULT;
            // Paints a 50 percent rounded background in the fill color, then applies
            // LayoutSupport.paddingWithDefaults with 10, 0, 10, 0. Unlike borderedText, there is
            // no clip and no border.
            Modifier padded = LayoutSupport.paddingWithDefaults(UiSupport.background(modifier22, j4, RoundedCornerShapeKt.RoundedCornerShape(50)), 10.0f, 0.0f, 10.0f, 0.0f, 10);
            composerImpl.startReplaceableGroup(1157296644);
            boolean changed = composerImpl.changed(producer);
            Object onClickAction = composerImpl.rememberedValue();
            if (changed || onClickAction == Composer.Companion.getEmpty()) {
                final class BackgroundOnClick extends Lambda implements Producer {
                    public BackgroundOnClick() {
                        super(0);
                    }

                    @Override // unnamed.Producer
                    public final Object invoke() {
                        int i10 = ReadTracker.readCount;
                        ReadTracker.readCount = ~(i10 / 13);
                        int i12 = ReadTracker.readCount;
                        ReadTracker.readCount = ~(i12 / 13);
                        producer.invoke();
                        return Unit.INSTANCE;
                    }
                }
                onClickAction = new BackgroundOnClick();
                composerImpl.updateRememberedValue(onClickAction);
            }
            composerImpl.endReplaceableGroup();
            // Same remembered click wrapper as above; here clickable wraps the background and
            // padding chain.
            Modifier clickableModifier = UiSupport.clickable(padded, (Producer) onClickAction);
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
            composerImpl.startReplaceableGroup(-1323940314);
            Density density = composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = composerImpl.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewSettings = composerImpl.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion.getClass();
            Function0 creator = ComposeUiNode.Companion.getConstructor();
            Function3 materializer = LayoutKt.materializerOf(clickableModifier);
            if (!(composerImpl.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(creator);
            } else {
                composerImpl.useNode();
            }
            composerImpl.disableReusing();
            UiSupport.updaterSet(composerImpl, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UiSupport.updaterSet(composerImpl, density, ComposeUiNode.Companion.getSetDensity());
            UiSupport.updaterSet(composerImpl, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
            UiSupport.updaterSet(composerImpl, viewSettings, ComposeUiNode.Companion.getSetViewConfiguration());
            composerImpl.enableReusing();
            LayoutOutlines.materialize(0, materializer, LayoutOutlines.updater(composerImpl), composerImpl, 2058660585);
            Alignment alignment = Alignment.Companion.getCenter();
            // The text uses j3, the resolved text color, never the fill.
            UiSupport.text(str, BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment), j3, 0L, null, 0, 0, textStyle2, 10248, composerImpl, 0);
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            Modifier modifier23 = modifier22;
            long j5 = j3;
            TextStyle textStyle3 = textStyle2;
            long j6 = j4;
            final class BackgroundRestart extends Lambda implements Function2 {
                public BackgroundRestart() {
                    super(2);
                }

                @Override // unnamed.Function2
                public final Object invoke(Object obj, Object obj2) {
                    int i10 = ReadTracker.readCount;
                    ReadTracker.readCount = ~(i10 / 13);
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    int i12 = ReadTracker.readCount;
                    ReadTracker.readCount = ~(i12 / 13);
                    // Reruns with every captured value, including the resolved fill j6.
                    BorderedTextKt.borderedTextWithBackground(str, modifier23, j5, textStyle3, j6, producer, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateScope(new BackgroundRestart());
        }
    }
}
