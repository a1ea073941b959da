package unnamed;

import java.util.List;

import app.room2.RoomVipViewModel;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material.ModalBottomSheetState;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Composable body for the VIP page. It draws a gradient backdrop and a column with the VIP info, a
 * status-specific section and the list. A level badge row follows unless the status code is 500.
 */
public final class ErrorPageContent extends LambdaBase implements Function2 {
    public final ModalBottomSheetState actions;
    public final CoroutineScope navigator;
    public final Function1<String, Unit> onRetry;
    public final int retryCount;
    public final RoomVipInfo uiState;
    public final RoomVipViewModel viewModel;

    public ErrorPageContent(RoomVipInfo pageState, CoroutineScope launchScope, ModalBottomSheetState swipeState, RoomVipViewModel roomVipViewModel, Function1<? super String, Unit> function1, int i) {
        super(2);
        this.uiState = pageState;
        this.navigator = launchScope;
        this.actions = swipeState;
        this.viewModel = roomVipViewModel;
        this.onRetry = (Function1<String, Unit>) function1;
        this.retryCount = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Changed bits equal to 2 mean the inputs are unchanged; if the composer allows skipping,
        // the previous output is kept.
        if ((iIntValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposerConstants.Marker marker = ComposerConstants.MARKER;
            Modifier2.EmptyModifier emptyModifier = Modifier2.EmptyModifier.INSTANCE;
            // Backdrop 157.5 high with a vertical gradient from colorDivider to NEUTRAL. The end
            // offset at infinity stretches the gradient over the full height.
            Modifier2 modifier2H = SizeModifiers.height(emptyModifier, 157.5f);
            int i = ColorPalette.DEFAULT_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            long j = ColorPalette.colorDivider;
            long j2 = Color2.NEUTRAL;
            List listM0 = LazyFactory.listOf(new Color2(j), new Color2(j2));
            long jPackOffset = HtmlSpanHelper.packOffset(0.0f, 0.0f);
            long jPackOffset2 = HtmlSpanHelper.packOffset(0.0f, Float.POSITIVE_INFINITY);
            ShapeType shapeType = DefaultShapes.RECTANGLE;
            CapacityUtil.box(modifier2H.then(new BackgroundModifier(null, new LinearGradientBrush(listM0, jPackOffset, jPackOffset2, 0), 1.0f, shapeType, 1)), composer, 0);
            AlignmentSpec.Vertical bVar = AlignmentDefaults.Values.verticalDefault;
            Modifier2 modifier2Z = ReadCallback.padding(SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(emptyModifier), bVar, 2), 0.0f, 0.0f, 0.0f, 25, 7);
            VipPageState pageState = this.uiState;
            // Each startReplaceableGroup here is closed by a matching endReplaceableGroup after
            // endNode. Keys and nesting must stay balanced or composition fails.
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicyA = ColumnPolicies.columnMeasurePolicy(Arrangements.top, AlignmentDefaults.Values.columnHorizontal, composer);
            composer.startReplaceableGroup(-1323940314);
            ProvidableCompositionLocal lazyValue = CompositionLocals.timerSourceLocal;
            TimerSource timerSource = (TimerSource) composer.consume(lazyValue);
            ProvidableCompositionLocal lazyValue2 = CompositionLocals.layoutDirectionLocal;
            LayoutDirection layoutDirection2 = (LayoutDirection) composer.consume(lazyValue2);
            ProvidableCompositionLocal lazyValue3 = CompositionLocals.viewSettingsLocal;
            ViewSettings viewSettings = (ViewSettings) composer.consume(lazyValue3);
            UiNode.SETTERS.getClass();
            NodeFactory.Constructor constructor = UiNode.Setters.constructor;
            Function3 materialized = Materializers.materializerOf(modifier2Z);
            // Throws before any node is created unless the applier is a NodeApplier.
            if (!(composer.getApplier() instanceof NodeApplier)) {
                ReadCallback.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            NodeUpdater.updateIfChanged(composer, measurePolicyA, UiNode.Setters.setMeasurePolicy);
            NodeUpdater.updateIfChanged(composer, timerSource, UiNode.Setters.setTimerSource);
            NodeUpdater.updateIfChanged(composer, layoutDirection2, UiNode.Setters.setLayoutDirection);
            StateHelpers.invokeAndUpdate(0, materialized, StringFormat.setAndWrap(composer, viewSettings, UiNode.Setters.setViewSettings, composer), composer, 2058660585);
            PageStatus status = pageState != null ? pageState.getStatus() : null;
            // A missing status is passed on as code 10.
            TaskComposables.showVipInfo(pageState, status != null ? status.getCode() : 10, new RoomCoverConfirm(this.actions, this.navigator), composer, 8, 0);
            PageStatus currentStatus = pageState.getStatus();
            Integer numValueOf = currentStatus != null ? Integer.valueOf(currentStatus.getCode()) : null;
            // Only codes 500, 200 and 100 get a section. 500 shows medal progress, while 200 and
            // 100 show task detail. Any other code opens an empty group, and each branch uses its
            // own group key so contents are not confused across branches.
            if (numValueOf == null || (numValueOf.intValue() != 500 && numValueOf.intValue() != 200 && numValueOf.intValue() != 100)) {
                composer.startReplaceableGroup(706539697);
                composer.endReplaceableGroup();
            } else if (numValueOf.intValue() == 500) {
                composer.startReplaceableGroup(706539402);
                VipDetail detail = pageState.getDetail();
                TaskComposables.showTaskProgress(detail != null ? detail.getMedal() : null, composer, 8);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(706539560);
                PageStatus taskStatus = pageState.getStatus();
                VipDetail detail = pageState.getDetail();
                TaskComposables.showTaskDetail(taskStatus, detail != null ? detail.getTasks() : null, composer, 8);
                composer.endReplaceableGroup();
            }
            // The group is opened even when the list is skipped, so the end call that follows
            // always has a partner.
            composer.startReplaceableGroup(1773375781);
            if (pageState.getStatus() != null) {
                Modifier2 modifier2Z2 = ReadCallback.padding(SizeModifiers.wrapContentHeight(emptyModifier, null, 3), 0.0f, 10, 0.0f, 0.0f, 13);
                int i2 = this.retryCount;
                LazyLists.lazyColumn(modifier2Z2, null, null, false, null, null, null, false, new VipListContent(pageState, this.viewModel, this.onRetry, i2), composer, 6, 254);
            }
            // Close in reverse order: the list group, the column content group, the node, then the
            // two groups opened before the node.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            VipPageState pageState2 = this.uiState;
            PageStatus status2 = pageState2.getStatus();
            // The badge row appears for every status except code 500, including when there is no
            // status.
            if (!(status2 != null && status2.getCode() == 500)) {
                Modifier2 modifier2Z3 = SizeModifiers.wrapContentWidth(SizeModifiers.wrapContentHeight(emptyModifier, bVar, 2), AlignmentDefaults.Values.horizontalDefault, 2);
                // Row 25 high below a 50 top padding, with left corners rounded by 50 and right
                // corners square. The background is white at 60% alpha, and a no-op click is
                // attached.
                Modifier2 rowModifier = Clicks.withClick(NodeUpdater.backgroundWithShape(SizeModifiers.height(ReadCallback.padding(modifier2Z3, 0.0f, 50, 0.0f, 0.0f, 13), 25), Color2.withAlpha(ColorPalette.getColorWhite(), 0.6f), new RoundedShape(new CornerDp(50), new CornerDp(0), new CornerDp(0), new CornerDp(50))), NoOpClick.INSTANCE);
                AlignmentSpec.Vertical bVar2 = AlignmentDefaults.Values.rowVertical;
                composer.startReplaceableGroup(693286680);
                MeasurePolicy measurePolicyB = RowKt.rowMeasurePolicy(Arrangements.start, bVar2, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                TimerSource timerSource3 = (TimerSource) composer.consume(lazyValue);
                LayoutDirection layoutDirection22 = (LayoutDirection) composer.consume(lazyValue2);
                ViewSettings viewSettings2 = (ViewSettings) composer.consume(lazyValue3);
                Function3 rowMaterialized = Materializers.materializerOf(rowModifier);
                if (!(composer.getApplier() instanceof NodeApplier)) {
                    ReadCallback.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                composer.disableReusing();
                NodeUpdater.updateIfChanged(composer, measurePolicyB, UiNode.Setters.setMeasurePolicy);
                NodeUpdater.updateIfChanged(composer, timerSource3, UiNode.Setters.setTimerSource);
                NodeUpdater.updateIfChanged(composer, layoutDirection22, UiNode.Setters.setLayoutDirection);
                NodeUpdater.updateIfChanged(composer, viewSettings2, UiNode.Setters.setViewSettings);
                composer.enableReusing();
                StateHelpers.invokeAndUpdate(0, rowMaterialized, new UpdaterScope<>(composer), composer, 2058660585);
                Images.image(Painters.painterResource(com.ysl.talk.R.drawable.uj, composer), "", SizeModifiers.size(ReadCallback.padding(emptyModifier, 9.5f, 0.0f, 3.5f, 0.0f, 10), 16), null, null, 0.0f, null, composer, 440, 120);
                VipDetail detail2 = pageState2.getDetail();
                MedalInfo3 medalInfo3;
                int level;
                // Level falls back to 0 when there is no detail or no medal.
                if (detail2 != null && (medalInfo3 = detail2.getMedal()) != null) {
                    level = medalInfo3.getLevel();
                } else {
                    level = 0;
                }
                Texts.text(LazyFactory.stringResource(com.ysl.talk.R.string.a1v, new Object[]{Integer.valueOf(level)}, composer), null, ((ThemeColors) composer.consume(ThemeColorLocals.LOCAL_COLORS)).textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, ((ThemeTypography) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).body, composer, 0, 3072, 57338);
                PainterRes painter = Painters.painterResource(com.ysl.talk.R.drawable.pf, composer);
                Modifier2 modifier2K = SizeModifiers.size(ReadCallback.padding(emptyModifier, 0.0f, 0.0f, 12.5f, 0.0f, 11), 14);
                ThemeColors themeColors = DefaultThemeColors.COLORS;
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                Images.image(painter, "", ModifierExtras.withElement(modifier2K, new ToggleElement(true)), null, null, 0.0f, null, composer, 440, 120);
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
