package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.layout.ColumnScope;

public final class BottomSheetKt {
    public static final void BottomSheet(Function3<? super ColumnScope, ? super ComposerHandle, ? super Integer, Unit> function3, Modifier2 modifier2, SwipeState swipeState, Shape shape, float f, long j, long j2, long j3, Function2<? super ComposerHandle, ? super Integer, Unit> function2, ComposerHandle composer, int i, int i2) {
        int i3 = i;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(function3, "sheetContent");
        Intrinsics.checkNotNullParameter(function2, "content");
        RestartComposer startRestartGroup = composer.startRestartGroup(1339165759);
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (startRestartGroup.changedFunction(function3) ? 4 : 2) | i;
        }
        int i4 = i2 & 2;
        if (i4 != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= startRestartGroup.changed(modifier2) ? 32 : 16;
        }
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
            i3 |= (i2 & 16) == 0 && startRestartGroup.changedFloat(f) ? 16384 : 8192;
        }
        if ((458752 & i) == 0) {
            i3 |= (i2 & 32) == 0 && startRestartGroup.changedLong(j) ? 131072 : 65536;
        }
        if ((3670016 & i) == 0) {
            i3 |= (i2 & 64) == 0 && startRestartGroup.changedLong(j2) ? 1048576 : 524288;
        }
        if ((29360128 & i) == 0) {
            i3 |= (i2 & 128) == 0 && startRestartGroup.changedLong(j3) ? 8388608 : 4194304;
        }
        if ((i2 & 256) != 0) {
            i3 |= 100663296;
        } else if ((234881024 & i) == 0) {
            i3 |= startRestartGroup.changedFunction(function2) ? 67108864 : 33554432;
        }
        Modifier2 modifier22;
        SwipeState swipeState2;
        if ((191739611 & i3) == 38347922 && startRestartGroup.skipping()) {
            startRestartGroup.skipToGroupEnd();
            modifier22 = modifier2;
            swipeState2 = swipeState;
        } else {
            startRestartGroup.startDefaults();
            if ((i & 1) != 0 && !startRestartGroup.defaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((i2 & 4) != 0) {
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
                    modifier22 = Modifier2.Companion.INSTANCE;
                } else {
                    modifier22 = modifier2;
                }
                if ((i2 & 4) != 0) {
                    swipeState2 = SheetContainer.rememberSwipeState(startRestartGroup);
                    i3 &= -897;
                } else {
                    swipeState2 = swipeState;
                }
                if ((i2 & 8) != 0) {
                    ComposerConstants.Companion companion = ComposerConstants.companion;
                    CornerBasedShape large = ((ShapeSet) startRestartGroup.consume(DefaultConfigHolder.defaultConfig)).large;
                    float f2 = 0;
                    // square bottom corners, top corners from the theme's large shape
                    shape2 = CornerBasedShape.copyDefault(large, null, null, new CornerSize(f2), new CornerSize(f2), 3);
                    i3 &= -7169;
                }
                if ((i2 & 16) != 0) {
                    f = ElevationDefaults.DefaultElevation;
                    i3 &= -57345;
                }
                if ((i2 & 32) != 0) {
                    ComposerConstants.Companion companion = ComposerConstants.companion;
                    j = ((ThemeColors) startRestartGroup.consume(ThemeColorSupport.localColors)).getSurface();
                    i3 &= -458753;
                }
                if ((i2 & 64) != 0) {
                    j2 = ThemeColorSupport.contentColorFor(j, startRestartGroup);
                    i3 &= -3670017;
                }
                if ((i2 & 128) != 0) {
                    j3 = ElevationDefaults.getDisabledContentColor(startRestartGroup);
                    i3 &= -29360129;
                }
            }
            startRestartGroup.endDefaults();
            ComposerConstants.Companion companion = ComposerConstants.companion;
            startRestartGroup.startReplaceableGroup(773894976);
            startRestartGroup.startReplaceableGroup(-492369756);
            Object rememberedValue = startRestartGroup.nextSlot();
            if (rememberedValue == ComposerHandle.Empty.INSTANCE) {
                rememberedValue = new RememberedScope(ComposeEffectUtils.currentCoroutineScope(startRestartGroup));
                startRestartGroup.updateValue(rememberedValue);
            }
            startRestartGroup.endReplaceable(false);
            CoroutineScope coroutineScope = ((RememberedScope) rememberedValue).scope;
            startRestartGroup.endReplaceable(false);
            BackHandlerKt.BackHandler(((AnchorValue) swipeState2.anchoredState.getValue()) == AnchorValue.HalfExpanded || ((AnchorValue) swipeState2.anchoredState.getValue()) == AnchorValue.Expanded, new BackPressAction(swipeState2, coroutineScope), startRestartGroup, 0, 0);
            SheetContainer.show(function3, modifier22, swipeState2, shape2, f, 0L, j2, j3, ComposableLambdas.rememberComposableLambda(startRestartGroup, -1493484571, new ContentLambda(i3, function2)), startRestartGroup, (i3 & 14) | 100663296 | (i3 & 112) | 512 | (i3 & 896) | (i3 & 7168) | (57344 & i3) | (3670016 & i3) | (29360128 & i3), 32);
        }
        InvalidatableScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new RestartLambda(function3, modifier22, swipeState2, shape2, f, j, j2, j3, function2, i, i2);
        }
    }

    static final class BackPressAction extends LambdaBase implements Producer {
        final CoroutineScope $scope;
        final SwipeState $sheetState;

        BackPressAction(SwipeState swipeState, CoroutineScope coroutineScope) {
            super(0);
            this.$sheetState = swipeState;
            this.$scope = coroutineScope;
        }

        @Override
        public final Object invoke() {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            BottomLayoutCoroutine bottomLayoutCoroutine = new BottomLayoutCoroutine(this.$sheetState, null);
            CoroutineLauncher.launch(this.$scope, null, 0, bottomLayoutCoroutine, 3);
            return Unit.INSTANCE;
        }
    }

    static final class ContentLambda extends LambdaBase implements Function2 {
        final Function2<? super ComposerHandle, ? super Integer, Unit> $content;
        final int $dirty;

        ContentLambda(int i, Function2<? super ComposerHandle, ? super Integer, Unit> function2) {
            super(2);
            this.$dirty = i;
            this.$content = function2;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ComposerHandle composer = (ComposerHandle) obj;
            int intValue = ((Number) obj2).intValue();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if ((intValue & 11) == 2 && composer.skipping()) {
                composer.skipToGroupEnd();
            } else {
                ComposerConstants.Companion companion = ComposerConstants.companion;
                this.$content.invoke(composer, Integer.valueOf((this.$dirty >> 24) & 14));
            }
            return Unit.INSTANCE;
        }
    }

    static final class RestartLambda extends LambdaBase implements Function2 {
        final float $elevation;
        final Function2<? super ComposerHandle, ? super Integer, Unit> $content;
        final long $containerColor;
        final long $contentColor;
        final long $disabledContentColor;
        final int $$changed;
        final int $$default;
        final Modifier2 $modifier;
        final Function3<? super ColumnScope, ? super ComposerHandle, ? super Integer, Unit> $sheetContent;
        final Shape $sheetShape;
        final SwipeState $sheetState;

        RestartLambda(Function3<? super ColumnScope, ? super ComposerHandle, ? super Integer, Unit> function3, Modifier2 modifier2, SwipeState swipeState, Shape shape, float f, long j, long j2, long j3, Function2<? super ComposerHandle, ? super Integer, Unit> function2, int i, int i2) {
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
            ComposerHandle composer = (ComposerHandle) obj;
            ((Number) obj2).intValue();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            BottomSheetKt.BottomSheet(this.$sheetContent, this.$modifier, this.$sheetState, this.$sheetShape, this.$elevation, this.$containerColor, this.$contentColor, this.$disabledContentColor, this.$content, composer, ComposerUtils.updateChangedFlags(this.$$changed | 1), this.$$default);
            return Unit.INSTANCE;
        }
    }
}
