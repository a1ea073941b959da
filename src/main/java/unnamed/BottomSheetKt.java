/*
 * Composable wrapper around a modal bottom sheet. BottomSheet resolves any omitted arguments to
 * theme-based defaults and keeps one coroutine scope across recompositions. It installs a back
 * handler that hides the sheet while it is open, then hands everything to
 * ComposeUtils.modalBottomSheetLayout. BackPressAction performs the hide, ContentLambda wraps the
 * screen content so it can be skipped when unchanged, and RestartLambda lets the runtime call
 * BottomSheet again with the same arguments. Change state travels in two int masks: i holds
 * per-parameter change bits and i2 marks parameters left at their default.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.material.ModalBottomSheetKt;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.material.Shapes;
import androidx.compose.material.ShapesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.activity.compose.BackHandlerKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BottomSheetKt {
    /**
     * i holds three change bits per parameter slot: sheetContent in mask 14, modifier in 112,
     * sheetState in 896, and so on up to content in 234881024. Bit 0 of i steers the defaults
     * check below. i2 has one bit per omitted parameter, from 1 for sheetContent to 256 for
     * content. i3 is the working copy that the checks below fill in.
     */
    public static final void BottomSheet(Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> function3, Modifier modifier2, ModalBottomSheetState swipeState, Shape shape, float f, long j, long j2, long j3, Function2<? super Composer, ? super Integer, Unit> function2, Composer composer, int i, int i2) {
        int i3 = i;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(function3, "sheetContent");
        Intrinsics.checkNotNullParameter(function2, "content");
        Composer startRestartGroup = composer.startRestartGroup(1339165759);
        // An omitted slot is marked without asking the composer; otherwise changedInstance picks 4
        // (changed) or 2 (same) for the first slot, and each later slot uses the same pair shifted
        // left by three bits.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (startRestartGroup.changedInstance(function3) ? 4 : 2) | i;
        }
        int i4 = i2 & 2;
        if (i4 != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= startRestartGroup.changed(modifier2) ? 32 : 16;
        }
        // For a defaultable parameter the slot reads as changed only when the caller supplied the
        // value and the composer reports a change; an omitted value always gets the lower flag,
        // e.g. 128 rather than 256 for sheetState.
        if ((i & 896) == 0) {
            i3 |= (i2 & 4) == 0 && startRestartGroup.changed(swipeState) ? 256 : 128;
        }
        Shape shape2;
        if ((i & 7168) == 0) {
            int i5;
            if ((i2 & 8) == 0) {
                shape2 = shape;
                if (startRestartGroup.changed(shape)) {
                    i5 = 2048;
                } else {
                    i5 = 1024;
                }
            } else {
                shape2 = shape;
                i5 = 1024;
            }
            i3 |= i5;
        } else {
            shape2 = shape;
        }
        if ((57344 & i) == 0) {
            i3 |= (i2 & 16) == 0 && startRestartGroup.changed(f) ? 16384 : 8192;
        }
        if ((458752 & i) == 0) {
            i3 |= (i2 & 32) == 0 && startRestartGroup.changed(j) ? 131072 : 65536;
        }
        if ((3670016 & i) == 0) {
            i3 |= (i2 & 64) == 0 && startRestartGroup.changed(j2) ? 1048576 : 524288;
        }
        if ((29360128 & i) == 0) {
            i3 |= (i2 & 128) == 0 && startRestartGroup.changed(j3) ? 8388608 : 4194304;
        }
        if ((i2 & 256) != 0) {
            i3 |= 100663296;
        } else if ((234881024 & i) == 0) {
            i3 |= startRestartGroup.changedInstance(function2) ? 67108864 : 33554432;
        }
        Modifier modifier22;
        ModalBottomSheetState swipeState2;
        // 191739611 selects bit 0 and the flag bits of all nine slots. 38347922 is the sum of the
        // nine unchanged flags set above (2+16+128+1024+...+33554432). The body is therefore
        // skipped only when every slot reports unchanged and the composer allows skipping.
        if ((191739611 & i3) == 38347922 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            modifier22 = modifier2;
            swipeState2 = swipeState;
        } else {
            startRestartGroup.startDefaults();
            // On this path the stored default values are reused, and the slots of defaulted
            // parameters are wiped so they carry no change flag.
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
                    // -897 is ~896, so this clears sheetState's three bits; each mask below clears
                    // the next slot in the same way.
                    i3 &= -897;
                }
                if ((i2 & 8) != 0) {
                    i3 &= -7169;
                }
                if ((i2 & 16) != 0) {
                    i3 &= -57345;
                }
                if ((i2 & 32) != 0) {
                    i3 &= -458753;
                }
                if ((i2 & 64) != 0) {
                    i3 &= -3670017;
                }
                if ((i2 & 128) != 0) {
                    i3 &= -29360129;
                }
                modifier22 = modifier2;
                swipeState2 = swipeState;
            } else {
                if (i4 != 0) {
                    modifier22 = Modifier.Companion;
                } else {
                    modifier22 = modifier2;
                }
                if ((i2 & 4) != 0) {
                    // The default sheet state starts Hidden and is remembered, so later
                    // recompositions get the same state object back.
                    swipeState2 = ModalBottomSheetKt.rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, null, null, false, startRestartGroup, 6, 14);
                    i3 &= -897;
                } else {
                    swipeState2 = swipeState;
                }
                if ((i2 & 8) != 0) {
                    ComposerConstants.Companion companion = ComposerConstants.companion;
                    CornerBasedShape large = startRestartGroup.consume(ShapesKt.getLocalShapes()).getLarge();
                    float f2 = 0;
                    // square bottom corners, top corners from the theme's large shape
                    shape2 = large.copy(large.getTopStart(), large.getTopEnd(), CornerSizeKt.CornerSize(f2), CornerSizeKt.CornerSize(f2));
                    i3 &= -7169;
                }
                if ((i2 & 16) != 0) {
                    f = ComposeUtils.sheetElevation();
                    i3 &= -57345;
                }
                if ((i2 & 32) != 0) {
                    ComposerConstants.Companion companion = ComposerConstants.companion;
                    j = ComposeUtils.surfaceColor(startRestartGroup, 0);
                    i3 &= -458753;
                }
                if ((i2 & 64) != 0) {
                    // The content color is derived from j, which may itself have just been
                    // defaulted above, so the container color must be resolved before this line.
                    j2 = ComposeUtils.contentColorFor(j, startRestartGroup, 0);
                    i3 &= -3670017;
                }
                if ((i2 & 128) != 0) {
                    j3 = ComposeUtils.scrimColor(startRestartGroup, 0);
                    i3 &= -29360129;
                }
            }
            startRestartGroup.endDefaults();
            ComposerConstants.Companion companion = ComposerConstants.companion;
            startRestartGroup.startReplaceableGroup(773894976);
            startRestartGroup.startReplaceableGroup(-492369756);
            // The scope is created once and stored in the slot table inside a
            // CompositionScopedCoroutineScopeCanceller, which cancels it when this call leaves the
            // composition; every recomposition reuses the same scope.
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, startRestartGroup));
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            startRestartGroup.endReplaceableGroup();
            CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) rememberedValue).getCoroutineScope();
            startRestartGroup.endReplaceableGroup();
            // Back is intercepted only while the sheet is HalfExpanded or Expanded; while it is
            // Hidden the back press reaches other handlers.
            BackHandlerKt.BackHandler(swipeState2.getCurrentValue() == ModalBottomSheetValue.HalfExpanded || swipeState2.getCurrentValue() == ModalBottomSheetValue.Expanded, new BackPressAction(swipeState2, coroutineScope), startRestartGroup, 0, 0);
            // The content is wrapped in a composable lambda with a fixed key, so its identity
            // stays stable across recompositions; the mask forwards the resolved slot flags from
            // i3 for the parameters passed on.
            ComposeUtils.modalBottomSheetLayout(function3, modifier22, swipeState2, shape2, f, 0L, j2, j3, (Function2) ComposableLambdaKt.composableLambda(startRestartGroup, -1493484571, true, new ContentLambda(i3, function2)), 32, startRestartGroup, (i3 & 14) | 100663296 | (i3 & 112) | 512 | (i3 & 896) | (i3 & 7168) | (57344 & i3) | (3670016 & i3) | (29360128 & i3) | 805306368, 0);
        }
        // A null result means no restart scope is needed; otherwise RestartLambda re-enters
        // BottomSheet with the values resolved in this pass.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RestartLambda(function3, modifier22, swipeState2, shape2, f, j, j2, j3, function2, i, i2));
        }
    }

    /**
     * Back-press callback that hides the sheet by passing the remembered scope and sheet state to
     * ComposeUtils.hideSheet.
     */
    static final class BackPressAction extends Lambda implements Producer {
        final CoroutineScope $scope;
        final ModalBottomSheetState $sheetState;

        BackPressAction(ModalBottomSheetState swipeState, CoroutineScope coroutineScope) {
            super(0);
            this.$sheetState = swipeState;
            this.$scope = coroutineScope;
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            ComposeUtils.hideSheet(this.$scope, this.$sheetState);
            return Unit.INSTANCE;
        }
    }

    /**
     * Main-content wrapper that receives the $dirty mask of the BottomSheet call, so the content
     * can be given its own change flags.
     */
    static final class ContentLambda extends Lambda implements Function2 {
        final Function2<? super Composer, ? super Integer, Unit> $content;
        final int $dirty;

        ContentLambda(int i, Function2<? super Composer, ? super Integer, Unit> function2) {
            super(2);
            this.$dirty = i;
            this.$content = function2;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Composer composer = (Composer) obj;
            int intValue = ((Number) obj2).intValue();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // When the checked bits read 2 (unchanged) and the composer may skip, the content
            // group is skipped entirely.
            if ((intValue & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                ComposerConstants.Companion companion = ComposerConstants.companion;
                // Content's slot occupies mask 234881024, and 234881024 >> 24 = 14, so shifting by
                // 24 and masking with 14 moves content's flags into first-slot position, where the
                // content lambda reads its own change state.
                this.$content.invoke(composer, Integer.valueOf((this.$dirty >> 24) & 14));
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Restart callback that captures every argument and both masks of one BottomSheet call.
     */
    static final class RestartLambda extends Lambda implements Function2 {
        final float $elevation;
        final Function2<? super Composer, ? super Integer, Unit> $content;
        final long $containerColor;
        final long $contentColor;
        final long $disabledContentColor;
        final int $$changed;
        final int $$default;
        final Modifier $modifier;
        final Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> $sheetContent;
        final Shape $sheetShape;
        final ModalBottomSheetState $sheetState;

        RestartLambda(Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> function3, Modifier modifier2, ModalBottomSheetState swipeState, Shape shape, float f, long j, long j2, long j3, Function2<? super Composer, ? super Integer, Unit> function2, int i, int i2) {
            super(2);
            this.$sheetContent = function3;
            this.$modifier = modifier2;
            this.$sheetState = swipeState;
            this.$sheetShape = shape;
            this.$elevation = f;
            this.$containerColor = j;
            this.$contentColor = j2;
            this.$disabledContentColor = j3;
            this.$content = function2;
            this.$$changed = i;
            this.$$default = i2;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Composer composer = (Composer) obj;
            ((Number) obj2).intValue();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Bit 0 is OR-ed into the change mask, which sends the re-entered call down the branch
            // that reuses stored defaults while they are still valid.
            BottomSheetKt.BottomSheet(this.$sheetContent, this.$modifier, this.$sheetState, this.$sheetShape, this.$elevation, this.$containerColor, this.$contentColor, this.$disabledContentColor, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
            return Unit.INSTANCE;
        }
    }
}
