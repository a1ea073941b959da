/*
 * Compose content for the room VIP page, run as a Function2 that takes the Composer and its
 * changed flags. It paints a gradient backdrop and then a column holding the VIP header from
 * showVipInfo. Next comes a section chosen by status code (task progress for 500, task details for
 * 200 or 100), and, when a status exists, a lazy list built by VipListContent. Below the column,
 * every state except code 500 gets a rounded level pill that shows the medal level between two
 * icons. Page data comes from uiState; the remaining fields are only passed on to RoomCoverConfirm
 * and VipListContent.
 */
package unnamed;

import java.util.List;

import app.room2.RoomVipViewModel;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material.ModalBottomSheetState;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.LayoutDirection;

public final class ErrorPageContent extends Lambda implements Function2 {
    /**
     * actions and navigator are used only to build the RoomCoverConfirm handed to showVipInfo.
     */
    public final ModalBottomSheetState actions;
    public final CoroutineScope navigator;
    public final Function1<String, Unit> onRetry;
    /**
     * viewModel, onRetry and retryCount are not read here beyond being passed into VipListContent
     * for the list.
     */
    public final int retryCount;
    public final RoomVipInfo uiState;
    public final RoomVipViewModel viewModel;

    public ErrorPageContent(RoomVipInfo pageState, CoroutineScope launchScope, ModalBottomSheetState swipeState, RoomVipViewModel roomVipViewModel, Function1<? super String, Unit> function1, int i) {
        // super(2) records the arity Function2 requires: the Composer and the changed-flags int
        // that invoke unpacks.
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
        // When the changed bits masked with 11 equal 2 and the composer allows skipping, the body
        // is not run and the previous output stays; in every other case everything below is
        // composed again.
        if ((iIntValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposerConstants.Marker marker = ComposerConstants.MARKER;
            Modifier.Companion emptyModifier = Modifier.Companion;
            // Backdrop: a Box 157.5 high, painted with a vertical gradient from
            // ColorPalette.colorDivider to Color(0L). A zero ARGB value is fully transparent, so
            // the band fades out downward.
            Modifier modifier2H = SizeModifiers.height(emptyModifier, 157.5f);
            int i = ColorPalette.DEFAULT_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            long j = ColorPalette.colorDivider;
            long j2 = ColorKt.Color(0L);
            long jPackOffset = HtmlSpanHelper.packOffset(0.0f, 0.0f);
            long jPackOffset2 = HtmlSpanHelper.packOffset(0.0f, Float.POSITIVE_INFINITY);
            BoxKt.Box(BackgroundKt.background(modifier2H, SheetSupport.verticalGradient(j, j2), RectangleShapeKt.getRectangleShape(), 1.0f), composer, 0);
            Alignment.Vertical bVar = Alignment.Companion.getCenterVertically();
            Modifier modifier2Z = LayoutSupport.paddingWithDefaults(SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(emptyModifier), bVar, 2), 0.0f, 0.0f, 0.0f, 25, 7);
            RoomVipInfo pageState = this.uiState;
            // Opens the column layout, whose measure policy stacks children from the top and
            // aligns them to the start edge. Every group and node opened from here is closed in
            // reverse order where the column block ends.
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicyA = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals
            // and written onto the node below. The row later reads the same three locals again.
            ProvidableCompositionLocal lazyValue = CompositionLocalsKt.getLocalDensity();
            Density timerSource = (Density) composer.consume(lazyValue);
            ProvidableCompositionLocal lazyValue2 = CompositionLocalsKt.getLocalLayoutDirection();
            LayoutDirection layoutDirection2 = (LayoutDirection) composer.consume(lazyValue2);
            ProvidableCompositionLocal lazyValue3 = CompositionLocalsKt.getLocalViewConfiguration();
            ViewConfiguration viewSettings = (ViewConfiguration) composer.consume(lazyValue3);
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            Function3 materialized = LayoutKt.materializerOf(modifier2Z);
            // The layout node can only be built when the composer's applier is an Applier.
            // Otherwise invalidApplier is called, and the method leaves by throwing whether or not
            // that call returns.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a new node is made from constructor; on later passes the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            UiSupport.updaterSet(composer, measurePolicyA, ComposeUiNode.Companion.getSetMeasurePolicy());
            UiSupport.updaterSet(composer, timerSource, ComposeUiNode.Companion.getSetDensity());
            UiSupport.updaterSet(composer, layoutDirection2, ComposeUiNode.Companion.getSetLayoutDirection());
            UiSupport.updaterSet(composer, viewSettings, ComposeUiNode.Companion.getSetViewConfiguration());
            composer.enableReusing();
            LayoutOutlines.materialize(0, materialized, LayoutOutlines.updater(composer), composer, 2058660585);
            // Header: when pageState or its status is null, showVipInfo receives 10 in place of a
            // status code.
            TaskDetail status = pageState != null ? pageState.getStatus() : null;
            TaskComposables.showVipInfo(pageState, status != null ? status.getCode() : 10, new RoomCoverConfirm(this.actions, this.navigator), composer, 8, 0);
            TaskDetail currentStatus = pageState.getStatus();
            Integer numValueOf = currentStatus != null ? Integer.valueOf(currentStatus.getCode()) : null;
            // Branch on the status code: 500 shows showTaskProgress, 200 and 100 show
            // showTaskDetail, and any other code or a missing status opens and closes an empty
            // group. Each branch has its own group key, so Compose can tell which branch was
            // composed before and replace its content cleanly.
            if (numValueOf == null || (numValueOf.intValue() != 500 && numValueOf.intValue() != 200 && numValueOf.intValue() != 100)) {
                composer.startReplaceableGroup(706539697);
                composer.endReplaceableGroup();
            } else if (numValueOf.intValue() == 500) {
                composer.startReplaceableGroup(706539402);
                VipDetail detail = pageState.getDetail();
                // A missing detail passes a null medal instead of skipping the call; the same
                // holds for the task list in the 200/100 branch.
                TaskComposables.showTaskProgress(detail != null ? detail.getMedal() : null, composer, 8);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(706539560);
                TaskDetail taskStatus = pageState.getStatus();
                VipDetail detail = pageState.getDetail();
                TaskComposables.showTaskDetail(taskStatus, detail != null ? detail.getTasks() : null, composer, 8);
                composer.endReplaceableGroup();
            }
            composer.startReplaceableGroup(1773375781);
            // The list shows only when a status exists. Its group is opened either way, so the
            // group structure is identical whether or not the list is present.
            if (pageState.getStatus() != null) {
                Modifier modifier2Z2 = LayoutSupport.paddingWithDefaults(SizeModifiers.wrapContentHeight(emptyModifier, null, 3), 0.0f, 10, 0.0f, 0.0f, 13);
                int i2 = this.retryCount;
                LazyDslKt.LazyColumn(modifier2Z2, null, null, false, null, null, null, false, new VipListContent(pageState, this.viewModel, this.onRetry, i2), composer, 6, 254);
            }
            // These calls close the list group and then everything opened for the column,
            // innermost first. Removing or moving one without its matching start breaks the
            // composition's group structure.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            RoomVipInfo pageState2 = this.uiState;
            TaskDetail status2 = pageState2.getStatus();
            // The level pill is skipped only for status code 500. A null status also shows it, so
            // a page with no status still gets the pill.
            if (!(status2 != null && status2.getCode() == 500)) {
                Modifier modifier2Z3 = SizeModifiers.wrapContentWidth(SizeModifiers.wrapContentHeight(emptyModifier, bVar, 2), Alignment.Companion.getCenterHorizontally(), 2);
                // Pill modifier: centered horizontally, padded by 50, height 25, and filled with
                // colorWhite at alpha 0.6. RoundedCornerShape(50, 0, 0, 50) rounds only the
                // top-start and bottom-start corners. The click handler just returns Unit.
                Modifier rowModifier = UiSupport.clickable(UiSupport.background(SizeModifiers.height(LayoutSupport.paddingWithDefaults(modifier2Z3, 0.0f, 50, 0.0f, 0.0f, 13), 25), ColorAdjust.withAlpha(ColorPalette.colorWhite, 0.6f), new RoundedCornerShape(SheetSupport.cornerDp(50), SheetSupport.cornerDp(0), SheetSupport.cornerDp(0), SheetSupport.cornerDp(50))), () -> Unit.INSTANCE);
                Alignment.Vertical bVar2 = Alignment.Companion.getCenterVertically();
                composer.startReplaceableGroup(693286680);
                // The row repeats the column's node set-up, using a row measure policy (children
                // from the start, centered vertically) and the pill modifier.
                MeasurePolicy measurePolicyB = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), bVar2, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                Density timerSource3 = (Density) composer.consume(lazyValue);
                LayoutDirection layoutDirection22 = (LayoutDirection) composer.consume(lazyValue2);
                ViewConfiguration viewSettings2 = (ViewConfiguration) composer.consume(lazyValue3);
                Function3 rowMaterialized = LayoutKt.materializerOf(rowModifier);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                composer.disableReusing();
                UiSupport.updaterSet(composer, measurePolicyB, ComposeUiNode.Companion.getSetMeasurePolicy());
                UiSupport.updaterSet(composer, timerSource3, ComposeUiNode.Companion.getSetDensity());
                UiSupport.updaterSet(composer, layoutDirection22, ComposeUiNode.Companion.getSetLayoutDirection());
                UiSupport.updaterSet(composer, viewSettings2, ComposeUiNode.Companion.getSetViewConfiguration());
                composer.enableReusing();
                LayoutOutlines.materialize(0, rowMaterialized, LayoutOutlines.updater(composer), composer, 2058660585);
                ImageKt.Image(PainterResources_androidKt.painterResource(com.ysl.talk.R.drawable.uj, composer, 0), "", SizeModifiers.size(LayoutSupport.paddingWithDefaults(emptyModifier, 9.5f, 0.0f, 3.5f, 0.0f, 10), 16), null, null, 0.0f, null, composer, 440, 120);
                VipDetail detail2 = pageState2.getDetail();
                MedalInfo3 medalInfo3;
                int level;
                // Level comes from the detail's medal. When either is null the level is 0, so the
                // text is formatted with 0 rather than failing.
                if (detail2 != null && (medalInfo3 = detail2.getMedal()) != null) {
                    level = medalInfo3.getLevel();
                } else {
                    level = 0;
                }
                // The string resource takes the level as its only format argument; the text color
                // and Body1 style come from the current theme.
                UiSupport.text(StringResources_androidKt.stringResource(com.ysl.talk.R.string.a1v, new Object[]{Integer.valueOf(level)}, composer, 64), null, ThemeAccess.colors(composer).getTextColor(), 0L, null, 0, 1, ThemeAccess.typography(composer).typography.getBody1(), 57338, composer, 0);
                Painter painter = PainterResources_androidKt.painterResource(com.ysl.talk.R.drawable.pf, composer, 0);
                Modifier modifier2K = SizeModifiers.size(LayoutSupport.paddingWithDefaults(emptyModifier, 0.0f, 0.0f, 12.5f, 0.0f, 11), 14);
                AppColors themeColors = AppColors.DEFAULT;
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                ImageKt.Image(painter, "", modifier2K, null, null, 0.0f, null, composer, 440, 120);
                // Closes the row's groups and node in the same reverse order used for the column.
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            }
        }
        // Unit is returned whether the body was composed or skipped.
        return Unit.INSTANCE;
    }
}
