/*
 * Builds the Compose UI of a task and VIP panel by driving the Composer by hand. Each public
 * method opens a restart group and emits nested Row, Column, Box or ConstraintLayout nodes. It
 * closes every group in the reverse of the order it opened them, then registers a restart lambda
 * that calls the same method again with the captured arguments. showTaskPanel ties state to the
 * UI: it gets a RoomVipViewModel from the local ViewModelStoreOwner and remembers a hidden
 * bottom-sheet state and a composition coroutine scope for the sheet and panel content. The other
 * methods draw pieces from plain data objects. Taps leave through Function callbacks or open
 * WebViewActivity with a UrlConfig address.
 */
package unnamed;

import android.widget.TextView;

import app.bottle.StringUtils;

import java.util.List;

import app.room2.RoomVipViewModel;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.WebViewActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.reflect.KProperty;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.Applier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.ui.unit.Density;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material.ModalBottomSheetKt;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;
import androidx.constraintlayout.compose.ConstraintLayoutKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.Measurer;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.compose.ui.viewinterop.AndroidViewBindingKt;

/**
 * 任务面板相关的 Compose 组件
 */
public final class TaskComposables {

    /**
     * 显示任务列表标题栏
     */
    public static final void showTaskHeader(TaskListInfo taskList, Composer composer, int $str) {
        // Emits a full-width row, 40dp high, with horizontal padding from AppDimens and a top
        // inset of 17.5. It holds a weighted title and a clickable trailing group of text plus a
        // 16dp arrow image. taskList must be non-null, and the check below fails fast when it is
        // null. Each startReplaceableGroup, startReusableNode and materialize call is matched by
        // an end call at the bottom, in reverse order. When adding or removing a child, keep that
        // nesting balanced, or the composer's slot table gets out of step with the nodes.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(taskList, "taskList");
        // The restart group binds this call's slots to a fixed key. The endRestartGroup near the
        // end returns the scope that re-runs the method when something it read changes.
        Composer comp = composer.startRestartGroup(128457371);
        boolean tracer = ComposerKt.isTraceInProgress();
        Modifier.Companion companion = Modifier.Companion;
        // AppDimens.ensureLoaded is called before horizontalPadding is read. The same value is
        // used below for both the start and the end inset.
        AppDimens.ensureLoaded();
        float padding = AppDimens.horizontalPadding;
        AppDimens.ensureLoaded();
        // paddingWithDefaults receives start, top, end and bottom. Here start and end are the
        // horizontal padding, top is 17.5 and bottom is 0. Height 40 and full width are applied
        // after the padding.
        Modifier modifier = SizeModifiers.fillMaxWidth(SizeModifiers.height(LayoutSupport.paddingWithDefaults(companion, padding, (float) 17.5, padding, 0.0F, 8), 40));
        Alignment.Vertical verticalAlignment = Alignment.Companion.getTop();
        // Opens the Row's outer group. The row measure policy places the children from the start
        // edge, left to right, aligned to the top.
        comp.startReplaceableGroup(693286680);
        Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, verticalAlignment, comp, 0);
        // Inner layout group. Density, layout direction and view configuration are read from
        // composition locals, so the node receives the values in effect at this point of the tree.
        comp.startReplaceableGroup(-1323940314);
        ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
        Density density = (Density) comp.consume(localDensity);
        ProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
        LayoutDirection layoutDirection = (LayoutDirection) comp.consume(localLayoutDirection);
        ProvidableCompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
        ViewConfiguration viewConfiguration = (ViewConfiguration) comp.consume(localViewConfiguration);
        ComposeUiNode.Companion.getClass();
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
        Function3 materializer = LayoutKt.materializerOf(modifier);
        Applier applier = comp.getApplier();
        // A null applier fails this instanceof test and is reported through invalidApplier before
        // any node is emitted.
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        // On first composition getInserting is true, and a new layout node is built from the
        // ComposeUiNode constructor. On later passes the node already at this position is reused,
        // and the setter calls below update it in place.
        comp.startReusableNode();
        if (comp.getInserting()) {
            comp.createNode(constructor);
        } else {
            comp.useNode();
        }
        // Reuse is switched off while the measure policy, density, layout direction and view
        // configuration are written to the node. It is switched on again afterwards.
        comp.disableReusing();
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        UiSupport.updaterSet(comp, rowMeasurePolicy, setMeasurePolicy);
        Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
        UiSupport.updaterSet(comp, density, setDensity);
        Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
        UiSupport.updaterSet(comp, layoutDirection, setLayoutDirection);
        Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
        UiSupport.updaterSet(comp, viewConfiguration, setViewConfiguration);
        comp.enableReusing();
        // materialize applies the row modifier to the node and opens the content group keyed
        // 2058660585. The first of the trailing endReplaceableGroup calls closes that group.
        LayoutOutlines.materialize(0, materializer, LayoutOutlines.updater(comp), comp, 2058660585);
        if ((1.0F > 0.0 ? 1 : 0) == 0) {
            String message = "invalid weight 1.0; must be greater than zero".toString();
            throw new IllegalArgumentException(message);
        }
        Function1 inspectorInfo = InspectableValueKt.getNoInspectorInfo();
        // A weight of 1 with fill set to true gives the title exactly the width left after the
        // trailing link is measured. A long title therefore cannot push the link off the row.
        Modifier weight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
        // When the task list level is 500, the title uses string resource vm; any other level uses
        // akh. The click handler below applies the same 500 test to choose the link address.
        String title = StringResources_androidKt.stringResource(taskList.getLevel() == 500 ? com.ysl.talk.R.string.vm : com.ysl.talk.R.string.akh, comp, 0);
        ProvidableCompositionLocal localColors = AppColorLocals.LOCAL_COLORS;
        long titleColor = ((AppColors) comp.consume(localColors)).getTextColor();
        ProvidableCompositionLocal localTypography = AppTypographyLocals.LOCAL_TYPOGRAPHY;
        UiSupport.text(title, weight, titleColor, 0L, null, 0, 1, ((AppTypography) comp.consume(localTypography)).header, 57336, comp, 0);

        /**
         * 查看活动详情
         */
        final class OpenTaskRules extends Lambda implements Function0 {
            /**
             * Click handler for the trailing group. It reads the level of taskList when the user
             * taps, not when the row is composed. It launches WebViewActivity from the application
             * instance returned by RcApplication.getInstance.
             */
            public OpenTaskRules() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                RcApplication app = RcApplication.getInstance();
                int level = taskList.getLevel();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Level 500 selects UrlConfig.SPECIAL_TASK_URL and any other level selects
                // UrlConfig.taskUrl. StringUtils.formatSafe is called with that address and 1, and
                // its result is passed to WebViewActivity.launch.
                WebViewActivity.launch(app, StringUtils.formatSafe((level == 500 ? 1 : 0) != 0 ? UrlConfig.SPECIAL_TASK_URL : UrlConfig.taskUrl, 1));
                return Unit.INSTANCE;
            }
        }
        // The link wraps its own width and height. A new OpenTaskRules instance is created on
        // every composition rather than remembered, so the clickable modifier receives a fresh
        // lambda on each pass.
        Modifier moreBtnModifier = UiSupport.clickable(SizeModifiers.wrapContentWidth(SizeModifiers.wrapContentHeight(companion, null, 3), null, 3), new OpenTaskRules());
        comp.startReplaceableGroup(693286680);
        // The trailing group is a nested Row. It reuses the outer arrangement, alignment, node
        // constructor and setter functions, and re-reads only its own measure policy and
        // composition locals.
        MeasurePolicy moreMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, verticalAlignment, comp, 0);
        comp.startReplaceableGroup(-1323940314);
        Density moreDensity = (Density) comp.consume(localDensity);
        LayoutDirection moreLayoutDirection = (LayoutDirection) comp.consume(localLayoutDirection);
        ViewConfiguration moreViewConfiguration = (ViewConfiguration) comp.consume(localViewConfiguration);
        Function3 moreMaterializer = LayoutKt.materializerOf(moreBtnModifier);
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        comp.startReusableNode();
        if (comp.getInserting()) {
            comp.createNode(constructor);
        } else {
            comp.useNode();
        }
        comp.disableReusing();
        UiSupport.updaterSet(comp, moreMeasurePolicy, setMeasurePolicy);
        UiSupport.updaterSet(comp, moreDensity, setDensity);
        UiSupport.updaterSet(comp, moreLayoutDirection, setLayoutDirection);
        UiSupport.updaterSet(comp, moreViewConfiguration, setViewConfiguration);
        comp.enableReusing();
        LayoutOutlines.materialize(0, moreMaterializer, LayoutOutlines.updater(comp), comp, 2058660585);
        // String a9q is formatted with the task list's description as its single argument. It is
        // drawn in the secondary text colour with the small style, and a 16dp aje image follows
        // it.
        UiSupport.text(StringResources_androidKt.stringResource(com.ysl.talk.R.string.a9q, new Object[]{taskList.getDescription()}, comp, 0), null, ((AppColors) comp.consume(localColors)).getTextSecondary(), 0L, null, 0, 1, TextStyles.smallStyle((AppTypography) comp.consume(localTypography)), 57338, comp, 0);
        ImageKt.Image(PainterResources_androidKt.painterResource(com.ysl.talk.R.drawable.aje, comp, 0), "", SizeModifiers.size(companion, 16), null, null, 0.0F, null, comp, 440, 120);
        // The first four calls close the inner row: its content group, its node and its two layout
        // groups. The next four close the outer row in the same way. Dropping any one of them
        // unbalances the slot table.
        comp.endReplaceableGroup();
        comp.endNode();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        comp.endNode();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        // endRestartGroup returns null when nothing read in this group can invalidate it.
        // Otherwise a restart lambda is registered for it.
        ScopeUpdateScope invalidatableScope = comp.endRestartGroup();
        if (invalidatableScope != null) {
            final class HeaderRestart extends Lambda implements Function2 {
                /**
                 * Restart lambda. It calls showTaskHeader again with the captured taskList.
                 * updateChangedFlags receives the original flags with the lowest bit set; that bit
                 * forces the body to run instead of skipping.
                 */
                public HeaderRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Composer restartComposer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int flags = RecomposeScopeImplKt.updateChangedFlags($str | 1);
                    TaskComposables.showTaskHeader(taskList, restartComposer, flags);
                    return Unit.INSTANCE;
                }
            }
            invalidatableScope.updateScope(new HeaderRestart());
        }
    }

    /**
     * 显示Vip信息
     */
    public static final void showVipInfo(RoomVipInfo roomVipInfo, int roomVipLevel, Function1<? super Boolean, Unit> onMoreClick, Composer composer, int $str, int $changed1) {
        // Emits one row with three parts: a 60dp VIP icon, a weighted column holding the level
        // name and an experience line, and a 24dp privilege button pinned to the top. roomVipInfo
        // and onMoreClick must be non-null. roomVipLevel follows the default-argument scheme: when
        // bit 2 of $changed1 is set, the value passed in is ignored and 10 is used.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(roomVipInfo, "roomVipInfo");
        Intrinsics.checkNotNullParameter(onMoreClick, "onMoreClick");
        Composer comp = composer.startRestartGroup(560737499);
        // Example: a caller passing $changed1 = 2 gets roomVipLevel 10. The isEffective test
        // further down treats 10 as not effective.
        if (($changed1 & 2) != 0) {
            roomVipLevel = 10;
        }
        boolean tracer = ComposerKt.isTraceInProgress();
        Modifier.Companion companion = Modifier.Companion;
        // The row fills the width and wraps its height, centred vertically. Its children still
        // align to the top through the row's vertical alignment.
        Modifier modifier = SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(companion), Alignment.Companion.getCenterVertically(), 2);
        Alignment.Vertical verticalAlignment = Alignment.Companion.getTop();
        comp.startReplaceableGroup(693286680);
        Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, verticalAlignment, comp, 0);
        comp.startReplaceableGroup(-1323940314);
        ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
        Density density = (Density) comp.consume(localDensity);
        ProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
        LayoutDirection layoutDirection = (LayoutDirection) comp.consume(localLayoutDirection);
        ProvidableCompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
        ViewConfiguration viewConfiguration = (ViewConfiguration) comp.consume(localViewConfiguration);
        ComposeUiNode.Companion.getClass();
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
        Function3 materializer = LayoutKt.materializerOf(modifier);
        Applier applier = comp.getApplier();
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        comp.startReusableNode();
        if (comp.getInserting()) {
            comp.createNode(constructor);
        } else {
            comp.useNode();
        }
        comp.disableReusing();
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        UiSupport.updaterSet(comp, rowMeasurePolicy, setMeasurePolicy);
        Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
        UiSupport.updaterSet(comp, density, setDensity);
        Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
        UiSupport.updaterSet(comp, layoutDirection, setLayoutDirection);
        Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
        UiSupport.updaterSet(comp, viewConfiguration, setViewConfiguration);
        comp.enableReusing();
        // The materializer applies the modifier to the node here. The content group 2058660585 is
        // opened on the next line and closed by the first of the four ends after the button.
        materializer.invoke(LayoutOutlines.updater(comp), comp, Integer.valueOf(0));
        comp.startReplaceableGroup(2058660585);

        // 图标和标题
        VipLevelInfo middleInfo = roomVipInfo.getLevelInfo();
        // getLevelInfo may return null. In that case the icon address is null, and
        // RemoteImage.show receives null.
        String vipIconUrl = middleInfo != null ? middleInfo.getIconUrl() : null;
        float top = 20;
        AppDimens.ensureLoaded();
        float padding = AppDimens.horizontalPadding;
        // The icon has the horizontal padding as its start inset and 20 as its top inset, is 60dp
        // square, and is clipped to the theme's large shape. The clip comes after the size, so the
        // shape matches the 60dp box and not the padded area.
        RemoteImage.show(vipIconUrl, "", ClipKt.clip(SizeModifiers.size(LayoutSupport.paddingWithDefaults(companion, padding, top, 0.0F, 0.0F, 12), 60), comp.consume(AppShapeLocals.LOCAL_SHAPES).large), comp, 48);
        // The info column starts 8dp after the icon with the same top inset of 20. The weight
        // applied below lets it take whatever width the icon and the button leave.
        Modifier infoModifier = SizeModifiers.wrapContentHeight(LayoutSupport.paddingWithDefaults(companion, 8, top, 0.0F, 0.0F, 12), null, 3);
        Intrinsics.checkNotNullParameter(infoModifier, "<this>");
        if ((1.0F > 0.0 ? 1 : 0) == 0) {
            String message = "invalid weight 1.0; must be greater than zero".toString();
            throw new IllegalArgumentException(message);
        }
        Function1 inspectorInfo = InspectableValueKt.getNoInspectorInfo();
        Modifier weightedInfo = RowScopeInstance.INSTANCE.weight(infoModifier, 1.0F, true);
        // Column content group. The name and the experience row stack from top to bottom and align
        // to the start.
        comp.startReplaceableGroup(-483455358);
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), comp, 0);
        comp.startReplaceableGroup(-1323940314);
        Density columnDensity = (Density) comp.consume(localDensity);
        LayoutDirection columnLayoutDirection = (LayoutDirection) comp.consume(localLayoutDirection);
        ViewConfiguration columnViewConfiguration = (ViewConfiguration) comp.consume(localViewConfiguration);
        Function3 columnMaterializer = LayoutKt.materializerOf(weightedInfo);
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        comp.startReusableNode();
        if (comp.getInserting()) {
            comp.createNode(constructor);
        } else {
            comp.useNode();
        }
        comp.disableReusing();
        UiSupport.updaterSet(comp, columnMeasurePolicy, setMeasurePolicy);
        UiSupport.updaterSet(comp, columnDensity, setDensity);
        UiSupport.updaterSet(comp, columnLayoutDirection, setLayoutDirection);
        UiSupport.updaterSet(comp, columnViewConfiguration, setViewConfiguration);
        comp.enableReusing();
        LayoutOutlines.materialize(0, columnMaterializer, LayoutOutlines.updater(comp), comp, 2058660585);
        FontWeight nameWeight = FontWeight.Companion.getW600();
        Object[] nameArgs = new Object[1];
        VipLevelInfo nameInfo = roomVipInfo.getLevelInfo();
        String vipName;
        // Missing level info and a null name both fall back to an empty string, so a73 always
        // receives one non-null argument.
        if (nameInfo == null || (vipName = nameInfo.getName()) == null) {
            vipName = "";
        }
        nameArgs[0] = vipName;
        String middleStr = StringResources_androidKt.stringResource(com.ysl.talk.R.string.a73, nameArgs, comp, 0);
        ProvidableCompositionLocal localColors = AppColorLocals.LOCAL_COLORS;
        long nameColor = ((AppColors) comp.consume(localColors)).getTextPrimary();
        ProvidableCompositionLocal localTypography = AppTypographyLocals.LOCAL_TYPOGRAPHY;
        UiSupport.text(middleStr, null, nameColor, 0L, nameWeight, 0, 1, ((AppTypography) comp.consume(localTypography)).emphasis, 57306, comp, 0);

        // 经验提升信息
        float expTop = 2;
        // The experience row is clickable with a handler that does nothing. The arrow image after
        // the text receives the same 2dp top inset as this row.
        Modifier expModifier = UiSupport.clickable(LayoutSupport.paddingWithDefaults(companion, 0.0F, expTop, 0.0F, 0.0F, 13), () -> Unit.INSTANCE);
        comp.startReplaceableGroup(693286680);
        MeasurePolicy expMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, verticalAlignment, comp, 0);
        comp.startReplaceableGroup(-1323940314);
        Density expDensity = (Density) comp.consume(localDensity);
        LayoutDirection expLayoutDirection = (LayoutDirection) comp.consume(localLayoutDirection);
        ViewConfiguration expViewConfiguration = (ViewConfiguration) comp.consume(localViewConfiguration);
        Function3 expMaterializer = LayoutKt.materializerOf(expModifier);
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        comp.startReusableNode();
        if (comp.getInserting()) {
            comp.createNode(constructor);
        } else {
            comp.useNode();
        }
        comp.disableReusing();
        UiSupport.updaterSet(comp, expMeasurePolicy, setMeasurePolicy);
        UiSupport.updaterSet(comp, expDensity, setDensity);
        UiSupport.updaterSet(comp, expLayoutDirection, setLayoutDirection);
        UiSupport.updaterSet(comp, expViewConfiguration, setViewConfiguration);
        comp.enableReusing();
        LayoutOutlines.materialize(0, expMaterializer, LayoutOutlines.updater(comp), comp, 2058660585);
        Object[] expArgs = new Object[1];
        VipLevelInfo expInfo = roomVipInfo.getLevelInfo();
        // The single argument of string a2c is expIncrement, or 0 when level info is missing. The
        // text uses the secondary colour and the title style.
        expArgs[0] = expInfo != null ? expInfo.getExpIncrement() : 0;
        UiSupport.text(StringResources_androidKt.stringResource(com.ysl.talk.R.string.a2c, expArgs, comp, 0), null, ((AppColors) comp.consume(localColors)).getTextSecondary(), 0L, null, 0, 1, TextStyles.titleStyle((AppTypography) comp.consume(localTypography)), 57338, comp, 0);
        ImageKt.Image(PainterResources_androidKt.painterResource(com.ysl.talk.R.drawable.aje, comp, 0), "", SizeModifiers.size(LayoutSupport.paddingWithDefaults(companion, 0.0F, expTop, 0.0F, 0.0F, 13), 14), null, null,
                0.0F, null, comp, 440, 120);
        // The first four ends close the experience row: its content group, its node and its two
        // layout groups. The next four close the info column the same way.
        comp.endReplaceableGroup();
        comp.endNode();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        comp.endNode();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();

        // 特权按钮
        boolean isEffective;
        // The button counts as effective for every level except 500 and 10. Example: level 1 gives
        // true, full alpha and drawable de. Level 500, or the default 10, gives false, alpha 0.5
        // and drawable db.
        if (roomVipLevel != 500 && roomVipLevel != 10) {
            isEffective = true;
        } else {
            isEffective = false;
        }
        Painter picBtn = PainterResources_androidKt.painterResource(isEffective ? com.ysl.talk.R.drawable.de : com.ysl.talk.R.drawable.db, comp, 0);
        Function1 buttonInspectorInfo = InspectableValueKt.getNoInspectorInfo();
        Modifier buttonAnchor = RowScopeInstance.INSTANCE.align(Modifier.Companion, Alignment.Companion.getTop());
        AppDimens.ensureLoaded();
        // The button is inset 10.5 from the top and by the horizontal padding from the end. It is
        // 24dp square with alpha 1 or 0.5. The row-scope align call pins it to the top of the row.
        Modifier modifier2Alpha = AlphaKt.alpha(SizeModifiers.size(LayoutSupport.paddingWithDefaults(buttonAnchor, 0.0F, (float) 10.5, padding, 0.0F, 9), 24), isEffective ? 1.0F : 0.5F);
        Boolean isEffectiveBool = isEffective;
        // The click lambda sits in a remembered slot. It is rebuilt only when onMoreClick or
        // isEffective changes; on first composition the slot is empty, so it is built there.
        comp.startReplaceableGroup(511388516);
        boolean clickChanged = comp.changed(onMoreClick);
        boolean mustRecompute = comp.changed(isEffectiveBool) | clickChanged;
        Object rememberObject = comp.rememberedValue();
        if (mustRecompute || rememberObject == Composer.Companion.getEmpty()) {
            boolean effective = isEffective;

            /**
             * 显示特权界面
             */
            final class VipButtonClick extends Lambda implements Function0 {
                /**
                 * Click handler. It calls onMoreClick with the effective flag captured when the
                 * lambda was built. It fires in both states, so the callback receives false for
                 * level 500 or 10 and decides what to do with it.
                 */
                public VipButtonClick() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    Boolean effectiveArg = effective;
                    // The flag is passed as a boxed Boolean because the handler's stored type is
                    // Function1 over Boolean.
                    onMoreClick.invoke(effectiveArg);
                    return Unit.INSTANCE;
                }
            }
            rememberObject = new VipButtonClick();
            comp.updateRememberedValue(rememberObject);
        }
        comp.endReplaceableGroup();
        ImageKt.Image(picBtn, "", UiSupport.clickable(modifier2Alpha, (Function0) rememberObject), null, null, 0.0F, null, comp, 56, 120);
        // These four calls close the outer row opened at the top: its content group, its node, its
        // layout group and its row group.
        comp.endReplaceableGroup();
        comp.endNode();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        ScopeUpdateScope invalidatableScope = comp.endRestartGroup();
        if (invalidatableScope != null) {
            // The level captured here may already be the default. The restart passes it back with
            // the same $changed1, so bit 2 replaces it with 10 again whenever that bit was set.
            int level = roomVipLevel;
            final class VipInfoRestart extends Lambda implements Function2 {
                public VipInfoRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Composer restartComposer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The original flags with the force bit set go through updateChangedFlags.
                    // $changed1 is passed unchanged so that the default handling repeats.
                    TaskComposables.showVipInfo(roomVipInfo, level, onMoreClick, restartComposer, RecomposeScopeImplKt.updateChangedFlags($str | 1), $changed1);
                    return Unit.INSTANCE;
                }
            }
            invalidatableScope.updateScope(new VipInfoRestart());
        }
    }

    /**
     * 显示任务进度
     */
    public static final void showTaskProgress(MedalInfo3 medalInfo, Composer composer, int $str) {
        // Draws a rounded card for a medal: its icon, its current level, the next level while it
        // is below 30, and a gradient progress bar labelled current/total. medalInfo is not
        // checked for null. Each read falls back instead: level and current fall back to 0, and
        // total falls back to 1 in the label. The ConstraintLayout is driven by hand. A Measurer,
        // a ConstraintLayoutScope and a Boolean state are remembered once each and passed to
        // rememberConstraintLayoutMeasurePolicy.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Composer comp = composer.startRestartGroup(1466509678);
        boolean tracer = ComposerKt.isTraceInProgress();
        Modifier.Companion companion = Modifier.Companion;
        AppDimens.ensureLoaded();
        float padding = AppDimens.horizontalPadding;
        AppDimens.ensureLoaded();
        float top = 10;
        // Outer insets are the horizontal padding at start and end, 10 on top and 7.5 at the
        // bottom. Full width, wrapped height and a fixed-colour background in the card shape
        // follow. Padding is applied before the background, so the colour stays inside the insets.
        Modifier modifier = UiSupport.background(SizeModifiers.fillMaxWidth(SizeModifiers.wrapContentHeight(LayoutSupport.padding(companion, padding, top, padding, (float) 7.5), Alignment.Companion.getCenterVertically(), 2)), ColorKt.Color(4293315837L),
                comp.consume(AppShapeLocals.LOCAL_SHAPES).card);
        float vertical = 5;
        // The inner padding of 10 horizontal and 5 vertical comes after the background, so it pads
        // the content inside the card. The no-op clickable makes the whole card respond to taps
        // without doing anything.
        Modifier contentModifier = UiSupport.clickable(LayoutSupport.padding(modifier, top, vertical, top, vertical), () -> Unit.INSTANCE);
        // Each of the three remembered slots uses key -3687241 inside its own group. The composer
        // tells them apart by position, so their order must not change.
        comp.startReplaceableGroup(-270267587);
        comp.startReplaceableGroup(-3687241);
        Object measurerSlot = comp.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (measurerSlot == empty) {
            measurerSlot = new Measurer();
            comp.updateRememberedValue(measurerSlot);
        }
        comp.endReplaceableGroup();
        Measurer measurer = (Measurer) measurerSlot;
        comp.startReplaceableGroup(-3687241);
        Object scopeSlot = comp.rememberedValue();
        if (scopeSlot == empty) {
            scopeSlot = new ConstraintLayoutScope();
            comp.updateRememberedValue(scopeSlot);
        }
        comp.endReplaceableGroup();
        ConstraintLayoutScope constraintLayoutScope = (ConstraintLayoutScope) scopeSlot;
        comp.startReplaceableGroup(-3687241);
        Object stateSlot = comp.rememberedValue();
        if (stateSlot == empty) {
            // The Boolean state starts as false. It is handed to
            // rememberConstraintLayoutMeasurePolicy together with the scope and the measurer.
            stateSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            comp.updateRememberedValue(stateSlot);
        }
        comp.endReplaceableGroup();
        // The returned pair gives two things: the measure policy used by MultiMeasureLayout, and a
        // callback the content invokes when the scope's helper hash changes after constraints are
        // declared.
        Pair pair = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(constraintLayoutScope, (MutableState) stateSlot, measurer, comp, 0);
        MeasurePolicy measurePolicy = (MeasurePolicy) pair.getFirst();
        Function0 onHelpersChanged = (Function0) pair.getSecond();
        final class ProgressSemantics extends Lambda implements Function1 {
            /**
             * Semantics block. It registers the remembered Measurer as the design info provider in
             * this layout's semantics.
             */
            public ProgressSemantics() {
                super(1);
            }

            @Override
            public final Object invoke(Object receiverArg) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) receiverArg;
                ReadTracker.readCount = ~(count / 13);
                Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
                Measurer designInfo = measurer;
                Intrinsics.checkNotNullParameter(designInfo, "<set-?>");
                ConstraintLayoutKt.setDesignInfoProvider(receiver, designInfo);
                return Unit.INSTANCE;
            }
        }

        /**
         * 显示勋章等级与进度
         */
        final class ProgressContent extends Lambda implements Function2 {
            /**
             * Content lambda of the ConstraintLayout. Unless skipped, it resets the shared scope
             * and recreates five references in the same order on every pass. Each constraint block
             * is then rebuilt from those references.
             */
            public ProgressContent() {
                super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object changedArg) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Composer cmp = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Example: changed 2 gives (2 & 0xb) ^ 2 = 0, so when the composer can skip, the
                // group is skipped. changed 0 gives 2 and changed 4 gives 2 as well, so the body
                // runs.
                if ((changed & 0xb ^ 2) == 0 && cmp.getSkipping()) {
                    cmp.skipToGroupEnd();
                } else {
                    ConstraintLayoutScope layoutScope = constraintLayoutScope;
                    // The helper hash is recorded before reset so that it can be compared once
                    // every constraint has been declared again.
                    int helpersHashCode = layoutScope.getHelpersHashCode();
                    layoutScope.reset();
                    ConstraintLayoutScope refsOwner = layoutScope;
                    // The references are iconRef, levelRef, nextLevelRef, txt and complete.
                    // levelRef and complete are joined in a vertical chain with the
                    // DialogStyle.DEFAULT chain style.
                    ConstrainedLayoutReference iconRef = refsOwner.createRef();
                    ConstrainedLayoutReference levelRef = refsOwner.createRef();
                    ConstrainedLayoutReference nextLevelRef = refsOwner.createRef();
                    ConstrainedLayoutReference txt = refsOwner.createRef();
                    ConstrainedLayoutReference complete = refsOwner.createRef();
                    layoutScope.createVerticalChain(new ConstrainedLayoutReference[]{levelRef, complete}, DialogStyle.DEFAULT);
                    MedalInfo3 medal = medalInfo;
                    String medalIconUrl = medal != null ? medal.getIconUrl() : null;
                    // The icon is 40 wide and 37.44 high and is placed by ConstraintTopStartBlock.
                    // The medal's icon address is null when medalInfo is null.
                    Modifier medalIconModifier = SizeModifiers.widthAndHeight(layoutScope.constrainAs(Modifier.Companion, iconRef, ConstraintTopStartBlock.INSTANCE), 40, (float) 37.44);
                    ConstraintLayoutBaseScope baseScope = layoutScope;
                    RemoteImage.show(medalIconUrl, "", medalIconModifier, cmp, 48);
                    // String a1v is formatted with the medal level, or 0 when medalInfo is null.
                    // The text uses a fixed colour and the level style.
                    String progressTxt = StringResources_androidKt.stringResource(com.ysl.talk.R.string.a1v, new Object[]{medal != null ? medal.getLevel() : 0}, cmp, 0);
                    long progressColor = ColorKt.Color(4293225216L);
                    boolean innerTracer = ComposerKt.isTraceInProgress();
                    ProvidableCompositionLocal localTypography = AppTypographyLocals.LOCAL_TYPOGRAPHY;
                    TextStyle levelStyle = TextStyles.levelStyle((AppTypography) cmp.consume(localTypography));
                    // The level text's constraint block depends on complete and iconRef. It is
                    // remembered and rebuilt only when either reference changes.
                    cmp.startReplaceableGroup(511388516);
                    boolean levelChanged = cmp.changed(complete) | cmp.changed(iconRef);
                    Object levelConstraints = cmp.rememberedValue();
                    Object emptySlot = Composer.Companion.getEmpty();
                    if (levelChanged || levelConstraints == emptySlot) {
                        levelConstraints = new ConstraintBottomBlock(complete, iconRef);
                        cmp.updateRememberedValue(levelConstraints);
                    }
                    cmp.endReplaceableGroup();
                    UiSupport.text(progressTxt, layoutScope.constrainAs(Modifier.Companion, levelRef, (Function1) levelConstraints), progressColor, 0L, null, 0, 0, levelStyle, 65528, cmp, 0);
                    // The optional next-level text sits in its own group, so adding or dropping it
                    // when the level changes does not shift the slots that follow.
                    cmp.startReplaceableGroup(106992812);
                    // Example: level 12 shows 12 and 13, both through a1v. Level 30 or higher
                    // shows only the current level.
                    if ((medal != null ? medal.getLevel() : 0) < 30) {
                        String nextLevelTxt = StringResources_androidKt.stringResource(com.ysl.talk.R.string.a1v, new Object[]{(medal != null ? medal.getLevel() : 0) + 1}, cmp, 0);
                        long nextLevelColor = ColorKt.Color(4293225216L);
                        TextStyle nextLevelStyle = TextStyles.levelStyle((AppTypography) cmp.consume(localTypography));
                        cmp.startReplaceableGroup(1157296644);
                        boolean nextChanged = cmp.changed(levelRef);
                        Object nextConstraints = cmp.rememberedValue();
                        if (nextChanged || nextConstraints == emptySlot) {
                            // The next-level text is constrained by a ConstraintBaselineBlock
                            // built on levelRef. It is rebuilt only when levelRef changes.
                            nextConstraints = new ConstraintBaselineBlock(levelRef);
                            cmp.updateRememberedValue(nextConstraints);
                        }
                        cmp.endReplaceableGroup();
                        UiSupport.text(nextLevelTxt, layoutScope.constrainAs(Modifier.Companion, nextLevelRef, (Function1) nextConstraints), nextLevelColor, 0L, null, 0, 0, nextLevelStyle, 65528, cmp, 0);
                    }
                    cmp.endReplaceableGroup();
                    // The progress fraction is current divided by total when total is positive,
                    // and 0 otherwise. Example: current 45 and total 60 give 0.75. Total 0, or
                    // missing medalInfo, gives 0, so the division never has a zero divisor.
                    float completeProgress = (medal != null ? medal.getTotal() : 0) > 0
                            ? (float) (medal != null ? medal.getCurrent() : 0) / (medal != null ? medal.getTotal() : 1) : 0.0F;
                    cmp.startReplaceableGroup(1157296644);
                    boolean barChanged = cmp.changed(levelRef);
                    Object barConstraints = cmp.rememberedValue();
                    if (barChanged || barConstraints == emptySlot) {
                        // The bar's constraint block depends only on levelRef and is remembered in
                        // the same way as the others.
                        barConstraints = new ConstraintLinkBlock(levelRef);
                        cmp.updateRememberedValue(barConstraints);
                    }
                    cmp.endReplaceableGroup();
                    Modifier completeModifier = SizeModifiers.height(layoutScope.constrainAs(Modifier.Companion, complete, (Function1) barConstraints), 8);
                    // The track is a fixed colour at 30% alpha. The fill is a two-stop gradient,
                    // passed as a long array, from startColor to endColor. The bar is 8dp high.
                    long completeBg = ColorAdjust.withAlpha(ColorKt.Color(4294937697L), 0.3F);
                    long completeTrace = completeBg;
                    long[] gradientColors = new long[2];
                    long startColor = ColorKt.Color(4294921278L);
                    gradientColors[0] = startColor;
                    long endColor = ColorKt.Color(4294943232L);
                    gradientColors[1] = endColor;
                    GradientProgressBar.show(completeProgress, completeModifier, completeTrace, gradientColors, cmp, 0);
                    // String wr receives current and total. With no medalInfo the label receives 0
                    // and 1.
                    String completeProgressTxt = StringResources_androidKt.stringResource(com.ysl.talk.R.string.wr,
                            new Object[]{medal != null ? medal.getCurrent() : 0, medal != null ? medal.getTotal() : 1}, cmp, 0);
                    long completeProgressColor = ColorKt.Color(4294967295L);
                    // The label is 8sp. It is placed by a ConstraintStartBlock built on the bar
                    // reference complete, and that block is rebuilt only when complete changes.
                    long completeTextSize = UiSupport.sp(8);
                    cmp.startReplaceableGroup(1157296644);
                    boolean txtChanged = cmp.changed(complete);
                    Object txtConstraints = cmp.rememberedValue();
                    if (txtChanged || txtConstraints == emptySlot) {
                        txtConstraints = new ConstraintStartBlock(complete);
                        cmp.updateRememberedValue(txtConstraints);
                    }
                    cmp.endReplaceableGroup();
                    UiSupport.text(completeProgressTxt, layoutScope.constrainAs(Modifier.Companion, txt, (Function1) txtConstraints), completeProgressColor, completeTextSize, null, 0, 0, null, 131056, cmp, 0);
                    // 辅助约束变化后通知重新测量
                    if (baseScope.getHelpersHashCode() != helpersHashCode) {
                        onHelpersChanged.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // MultiMeasureLayout hosts the content. The semantics modifier carries the design info,
        // and the content lambda is wrapped as a composable lambda with a fixed key so it can
        // recompose on its own.
        LayoutKt.MultiMeasureLayout(SemanticsModifierKt.semantics(contentModifier, false, new ProgressSemantics()), (Function2) ComposableLambdaKt.composableLambda(comp, -819894182, true, new ProgressContent()), measurePolicy, comp, 48, 0);
        // Closes the group opened before the remembered slots. The restart group is then ended.
        comp.endReplaceableGroup();
        ScopeUpdateScope invalidatableScope = comp.endRestartGroup();
        if (invalidatableScope != null) {
            final class ProgressRestart extends Lambda implements Function2 {
                /**
                 * Restart lambda. It calls showTaskProgress again with the captured medalInfo and
                 * the original flags with the force bit set.
                 */
                public ProgressRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Composer restartComposer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int flags = RecomposeScopeImplKt.updateChangedFlags($str | 1);
                    TaskComposables.showTaskProgress(medalInfo, restartComposer, flags);
                    return Unit.INSTANCE;
                }
            }
            invalidatableScope.updateScope(new ProgressRestart());
        }
    }

    /**
     * 显示任务面板
     *
     * @param onTaskClick
     * @param onCloseClick
     */
    public static final void showTaskPanel(int bottleStyle, Function1<? super String, Unit> onTaskClick, Function0<Unit> onCloseClick, Composer composer, int $str) {
        // $dirty collects change bits for the three parameters: mask 0xe holds bottleStyle, 0x70
        // holds onTaskClick and 0x380 holds onCloseClick. Each field gets the higher value (4, 32,
        // 256) when the composer reports a change and the lower value (2, 16, 128) when it does
        // not. A field the caller already filled is left alone.
        int $dirty = $str;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(onTaskClick, "onTaskClick");
        Intrinsics.checkNotNullParameter(onCloseClick, "onCloseClick");
        Composer comp = composer.startRestartGroup(-2074736466);
        // Example: caller flags 0 with all three arguments the same as last time give 2, then 16,
        // then 128, so flags ends as 146.
        if (($str & 0xe) == 0) {
            $dirty = (comp.changed(bottleStyle) ? 4 : 2) | $str;
        }
        if (($str & 0x70) == 0) {
            $dirty |= comp.changedInstance(onTaskClick) ? 32 : 16;
        }
        int flags = ($str & 0x380) == 0 ? $dirty | (comp.changedInstance(onCloseClick) ? 256 : 128) : $dirty;
        // (flags & 0x2db) equals 146 = 2 + 16 + 128 only when all three parameters were reported
        // unchanged and the lowest bit, which forces a run, is clear. The body is skipped only
        // then, and only if the composer allows it; the previous output stays on screen.
        if ((flags & 0x2db) == 146 && comp.getSkipping()) {
            comp.skipToGroupEnd();
        } else {
            boolean tracer = ComposerKt.isTraceInProgress();
            // The initializer is remembered under bottleStyle, so a new one is built only when
            // bottleStyle changes.
            Integer key1 = bottleStyle;
            comp.startReplaceableGroup(1157296644);
            boolean keyChanged = comp.changed(key1);
            Object initializer = comp.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (keyChanged || initializer == empty) {
                final class ViewModelInitializer extends Lambda implements Function0 {
                    /**
                     * Builds a RoomVipViewModel for the captured bottleStyle when the view-model
                     * factory calls it.
                     */
                    public ViewModelInitializer() {
                        super(0);
                    }

                    @Override
                    public final Object invoke() {
                        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                        return new RoomVipViewModel(bottleStyle);
                    }
                }
                initializer = new ViewModelInitializer();
                comp.updateRememberedValue(initializer);
            }
            comp.endReplaceableGroup();
            final Function0 init = (Function0) initializer;
            // The factory wraps the remembered initializer. ViewModelProvider calls it only when
            // the store has no RoomVipViewModel under the default key.
            androidx.lifecycle.ViewModelProvider.Factory factory = new androidx.lifecycle.viewmodel.InitializerViewModelFactory(new androidx.lifecycle.viewmodel.ViewModelInitializer<>(RoomVipViewModel.class, extras -> (RoomVipViewModel) init.invoke()));
            comp.startReplaceableGroup(1729797275);
            ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(comp, 0);
            // Without a ViewModelStoreOwner in composition locals, the panel cannot obtain its
            // view model and throws IllegalStateException.
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        .toString());
            }
            // Default creation extras come from the owner when it implements
            // HasDefaultViewModelProviderFactory. Otherwise the empty extras are used.
            CreationExtras defaultExtras = current instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory
                    ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            ViewModel viewModel = androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel(RoomVipViewModel.class, current, null, factory, defaultExtras, comp, 0, 0);
            comp.endReplaceableGroup();
            RoomVipViewModel vipViewModel = (RoomVipViewModel) viewModel;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The VIP info value is read from getVipInfoData() once per composition and captured
            // by the panel content. It can be null.
            RoomVipInfo vipInfo = vipViewModel.getVipInfoData().getValue();
            // The sheet state starts Hidden and is remembered inside the library call.
            ModalBottomSheetState sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, null, null, false, comp, 6, 14);
            comp.startReplaceableGroup(773894976);
            comp.startReplaceableGroup(-492369756);
            // The coroutine scope is created once and kept inside a
            // CompositionScopedCoroutineScopeCanceller, which cancels it when this call leaves the
            // composition. The sheet content and the panel content share it.
            Object scopeSlot = comp.rememberedValue();
            if (scopeSlot == empty) {
                CoroutineScope newInstance = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, comp);
                CompositionScopedCoroutineScopeCanceller effectsComposition = new CompositionScopedCoroutineScopeCanceller(newInstance);
                comp.updateRememberedValue(effectsComposition);
                scopeSlot = effectsComposition;
            }
            comp.endReplaceableGroup();
            CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) scopeSlot).getCoroutineScope();
            comp.endReplaceableGroup();
            Modifier.Companion companion = Modifier.Companion;
            comp.startReplaceableGroup(1157296644);
            // The close handler is rebuilt only when onCloseClick changes; otherwise the
            // remembered instance is reused.
            boolean mustRecompute = comp.changed(onCloseClick);
            Object closeHandler = comp.rememberedValue();
            if (mustRecompute || closeHandler == empty) {
                final class CloseClick extends Lambda implements Function0 {
                    public CloseClick() {
                        super(0);
                    }

                    @Override
                    public final Object invoke() {
                        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                        onCloseClick.invoke();
                        return Unit.INSTANCE;
                    }
                }
                closeHandler = new CloseClick();
                comp.updateRememberedValue(closeHandler);
            }
            comp.endReplaceableGroup();
            // The outermost modifier turns a tap on the sheet layout into onCloseClick.
            Modifier modifier = UiSupport.clickable(companion, (Function0) closeHandler);
            final class PanelContent extends Lambda implements Function2 {
                /**
                 * Panel body. A full-size Box pins a surface to the bottom centre. The surface is
                 * full width and between 150 and 441 dp tall. It keeps the theme's large top
                 * corners, has square bottom corners, and carries a no-op clickable that handles
                 * taps inside it.
                 */
                public PanelContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Composer cmp = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The body is skipped when the lowest change bits read 2 and the composer
                    // allows skipping.
                    if ((changed & 0xb) == 2 && cmp.getSkipping()) {
                        cmp.skipToGroupEnd();
                    } else {
                        boolean innerTracer = ComposerKt.isTraceInProgress();
                        Modifier.Companion innerCompanion = Modifier.Companion;
                        Modifier boxModifier = SizeModifiers.fillMaxWidth(SizeModifiers.fillMaxHeight(innerCompanion));
                        Alignment boxAlignment = Alignment.Companion.getBottomCenter();
                        RoomVipInfo info = vipInfo;
                        CoroutineScope scope = coroutineScope;
                        ModalBottomSheetState state = sheetState;
                        RoomVipViewModel model = vipViewModel;
                        Function1<? super String, Unit> taskClick = onTaskClick;
                        // The flags computed for this call are passed into ErrorPageContent
                        // together with the VIP info, coroutine scope, sheet state, view model and
                        // task callback.
                        int panelFlags = flags;
                        cmp.startReplaceableGroup(733328855);
                        MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(boxAlignment, false, cmp, 0);
                        cmp.startReplaceableGroup(-1323940314);
                        Density density = cmp.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection = cmp.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration = cmp.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        ComposeUiNode.Companion.getClass();
                        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
                        Function3 materializer = LayoutKt.materializerOf(boxModifier);
                        if (!(cmp.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        cmp.startReusableNode();
                        if (cmp.getInserting()) {
                            cmp.createNode(constructor);
                        } else {
                            cmp.useNode();
                        }
                        cmp.disableReusing();
                        UiSupport.updaterSet(cmp, boxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        UiSupport.updaterSet(cmp, density, ComposeUiNode.Companion.getSetDensity());
                        UiSupport.updaterSet(cmp, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                        UiSupport.updaterSet(cmp, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
                        cmp.enableReusing();
                        LayoutOutlines.materialize(0, materializer, LayoutOutlines.updater(cmp), cmp, 2058660585);
                        Modifier surfaceModifier = UiSupport.clickable(SizeModifiers.fillMaxWidth(SizeModifiers.wrapContentHeight(SizeModifiers.heightIn(innerCompanion, 150, 441), Alignment.Companion.getCenterVertically(), 2)), () -> Unit.INSTANCE);
                        RoundedCornerShape largeShape = cmp.consume(AppShapeLocals.LOCAL_SHAPES).large;
                        float zeroCorner = 0;
                        // copy keeps the large shape's top-start and top-end corners and sets both
                        // bottom corners to size 0.
                        SheetSupport.surface(surfaceModifier, largeShape.copy(largeShape.getTopStart(), largeShape.getTopEnd(), CornerSizeKt.CornerSize(zeroCorner), CornerSizeKt.CornerSize(zeroCorner)), cmp.consume(AppColorLocals.LOCAL_COLORS).getSheetBackground(),
                                (Function2) ComposableLambdaKt.composableLambda(cmp, -154477095, true, new ErrorPageContent(info, scope, state, model, taskClick, panelFlags)), cmp, 0);
                        cmp.endReplaceableGroup();
                        cmp.endNode();
                        cmp.endReplaceableGroup();
                        cmp.endReplaceableGroup();
                    }
                    return Unit.INSTANCE;
                }
            }
            // modalBottomSheetLayout receives four things: the sheet content built from the view
            // model, scope and state; the close-on-tap modifier; the shared sheetState; and the
            // panel as its main content. Both content lambdas have fixed keys.
            SheetSupport.modalBottomSheetLayout((Function3) ComposableLambdaKt.composableLambda(comp, 1821103872, true, new BottomLayoutContent(vipViewModel, coroutineScope, sheetState)), modifier, sheetState,
                    (Function2) ComposableLambdaKt.composableLambda(comp, -754087560, true, new PanelContent()), comp, 0);
        }
        // This line runs after both the skipped path and the full path, so the restart lambda is
        // registered in either case.
        ScopeUpdateScope invalidatableScope = comp.endRestartGroup();
        if (invalidatableScope != null) {
            final class PanelRestart extends Lambda implements Function2 {
                public PanelRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Composer restartComposer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Restart lambda. It calls showTaskPanel again with bottleStyle and both
                    // callbacks, using the original flags with the force bit set.
                    int restartFlags = RecomposeScopeImplKt.updateChangedFlags($str | 1);
                    Function1<? super String, Unit> taskClick = onTaskClick;
                    Function0<Unit> closeClick = onCloseClick;
                    TaskComposables.showTaskPanel(bottleStyle, taskClick, closeClick, restartComposer, restartFlags);
                    return Unit.INSTANCE;
                }
            }
            invalidatableScope.updateScope(new PanelRestart());
        }
    }

    /**
     * 显示普通奖励图标
     *
     * @param awardIconDatas
     */
    public static final void showAwardIcons(boolean isBottleTask, List<AwardIconData> awardIconDatas, Composer composer, int $str) {
        // Draws a column holding a header row and a horizontally scrolling row of award icons. The
        // header has the weighted title h9 and a clickable link: text aek and a 16dp arrow that
        // open the award rules page. LazyRow draws one showAwardIcon per list element.
        // awardIconDatas must be non-null; an empty list draws the header and an empty row.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(awardIconDatas, "awardIconDatas");
        Composer comp = composer.startRestartGroup(504471589);
        boolean tracer = ComposerKt.isTraceInProgress();
        comp.startReplaceableGroup(-483455358);
        Modifier.Companion companion = Modifier.Companion;
        MeasurePolicy col = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), comp, 0);
        comp.startReplaceableGroup(-1323940314);
        ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
        Density density = (Density) comp.consume(localDensity);
        ProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
        LayoutDirection layoutDirection = (LayoutDirection) comp.consume(localLayoutDirection);
        ProvidableCompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
        ViewConfiguration viewConfiguration = (ViewConfiguration) comp.consume(localViewConfiguration);
        ComposeUiNode.Companion.getClass();
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
        Function3 materializerOf = LayoutKt.materializerOf(companion);
        Applier applier = comp.getApplier();
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        comp.startReusableNode();
        if (comp.getInserting()) {
            comp.createNode(constructor);
        } else {
            comp.useNode();
        }
        comp.disableReusing();
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        UiSupport.updaterSet(comp, col, setMeasurePolicy);
        Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
        UiSupport.updaterSet(comp, density, setDensity);
        Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
        UiSupport.updaterSet(comp, layoutDirection, setLayoutDirection);
        Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
        UiSupport.updaterSet(comp, viewConfiguration, setViewConfiguration);
        comp.enableReusing();
        materializerOf.invoke(LayoutOutlines.updater(comp), comp, Integer.valueOf(0));
        comp.startReplaceableGroup(2058660585);
        AppDimens.ensureLoaded();
        float padding = AppDimens.horizontalPadding;
        AppDimens.ensureLoaded();
        // The header is 40dp high and full width, with the horizontal padding on both sides and 0
        // at top and bottom.
        Modifier headerModifier = SizeModifiers.fillMaxWidth(SizeModifiers.height(LayoutSupport.paddingWithDefaults(companion, padding, 0.0F, padding, 0.0F, 10), 40));
        Alignment.Vertical verticalAlignment = Alignment.Companion.getTop();
        comp.startReplaceableGroup(693286680);
        Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
        MeasurePolicy headerMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, verticalAlignment, comp, 0);
        comp.startReplaceableGroup(-1323940314);
        Density headerDensity = (Density) comp.consume(localDensity);
        LayoutDirection headerLayoutDirection = (LayoutDirection) comp.consume(localLayoutDirection);
        ViewConfiguration headerViewConfiguration = (ViewConfiguration) comp.consume(localViewConfiguration);
        Function3 headerMaterializer = LayoutKt.materializerOf(headerModifier);
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        comp.startReusableNode();
        if (comp.getInserting()) {
            comp.createNode(constructor);
        } else {
            comp.useNode();
        }
        comp.disableReusing();
        UiSupport.updaterSet(comp, headerMeasurePolicy, setMeasurePolicy);
        UiSupport.updaterSet(comp, headerDensity, setDensity);
        UiSupport.updaterSet(comp, headerLayoutDirection, setLayoutDirection);
        UiSupport.updaterSet(comp, headerViewConfiguration, setViewConfiguration);
        comp.enableReusing();
        LayoutOutlines.materialize(0, headerMaterializer, LayoutOutlines.updater(comp), comp, 2058660585);
        if ((1.0F > 0.0 ? 1 : 0) == 0) {
            String message = "invalid weight 1.0; must be greater than zero".toString();
            throw new IllegalArgumentException(message);
        }
        Function1 inspectorInfo = InspectableValueKt.getNoInspectorInfo();
        Modifier col4 = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
        String title = StringResources_androidKt.stringResource(com.ysl.talk.R.string.h9, comp, 0);
        ProvidableCompositionLocal localColors = AppColorLocals.LOCAL_COLORS;
        long titleColor = ((AppColors) comp.consume(localColors)).getTextColor();
        ProvidableCompositionLocal localTypography = AppTypographyLocals.LOCAL_TYPOGRAPHY;
        UiSupport.text(title, col4, titleColor, 0L, null, 0, 1, ((AppTypography) comp.consume(localTypography)).header, 57336, comp, 0);
        Modifier moreBtnModifier = SizeModifiers.wrapContentWidth(SizeModifiers.wrapContentHeight(companion, null, 3), null, 3);
        Boolean isBottleTaskBool = isBottleTask;
        // The link handler is remembered under isBottleTask and rebuilt when that flag flips.
        comp.startReplaceableGroup(1157296644);
        boolean mustRecompute = comp.changed(isBottleTaskBool);
        Object clickEvent = comp.rememberedValue();
        if (mustRecompute || clickEvent == Composer.Companion.getEmpty()) {

            /**
             * 查看活动详情
             */
            final class AwardRulesClick extends Lambda implements Function0 {
                public AwardRulesClick() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                    // StringUtils.buildUrl receives UrlConfig.AWARD_URL and 2 for bottle tasks, or
                    // 3 otherwise. Its result is passed to WebViewActivity.launch with the
                    // application instance.
                    WebViewActivity.launch(RcApplication.getInstance(), StringUtils.buildUrl(UrlConfig.AWARD_URL, isBottleTask ? 2 : 3));
                    return Unit.INSTANCE;
                }
            }
            clickEvent = new AwardRulesClick();
            comp.updateRememberedValue(clickEvent);
        }
        comp.endReplaceableGroup();
        Modifier clickableMore = UiSupport.clickable(moreBtnModifier, (Function0) clickEvent);
        comp.startReplaceableGroup(693286680);
        MeasurePolicy moreMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, verticalAlignment, comp, 0);
        comp.startReplaceableGroup(-1323940314);
        Density moreDensity = (Density) comp.consume(localDensity);
        LayoutDirection moreLayoutDirection = (LayoutDirection) comp.consume(localLayoutDirection);
        ViewConfiguration moreViewConfiguration = (ViewConfiguration) comp.consume(localViewConfiguration);
        Function3 moreMaterializer = LayoutKt.materializerOf(clickableMore);
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        comp.startReusableNode();
        if (comp.getInserting()) {
            comp.createNode(constructor);
        } else {
            comp.useNode();
        }
        comp.disableReusing();
        UiSupport.updaterSet(comp, moreMeasurePolicy, setMeasurePolicy);
        UiSupport.updaterSet(comp, moreDensity, setDensity);
        UiSupport.updaterSet(comp, moreLayoutDirection, setLayoutDirection);
        UiSupport.updaterSet(comp, moreViewConfiguration, setViewConfiguration);
        comp.enableReusing();
        LayoutOutlines.materialize(0, moreMaterializer, LayoutOutlines.updater(comp), comp, 2058660585);
        UiSupport.text(StringResources_androidKt.stringResource(com.ysl.talk.R.string.aek, comp, 0), null, ((AppColors) comp.consume(localColors)).getTextSecondary(), 0L, null, 0, 1, TextStyles.smallStyle((AppTypography) comp.consume(localTypography)), 57338, comp, 0);
        ImageKt.Image(PainterResources_androidKt.painterResource(com.ysl.talk.R.drawable.aje, comp, 0), "", SizeModifiers.size(companion, 16), null, null, 0.0F, null, comp, 440, 120);
        // The first four ends close the link row and the next four close the header row. Each set
        // covers a content group, a node and two layout groups.
        comp.endReplaceableGroup();
        comp.endNode();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        comp.endNode();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        AppDimens.ensureLoaded();
        final class AwardItemContent extends Lambda implements Function4 {
            /**
             * The list captured when the row content was built. LazyRow's indexes address this
             * list.
             */
            private final List<AwardIconData> items;

            public AwardItemContent(List<AwardIconData> items) {
                super(4);
                this.items = items;
            }

            @Override
            public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
                // Draws the element at the given index with showAwardIcon, passing 0 as its change
                // flags.
                TaskComposables.showAwardIcon(items.get(((Number) indexArg).intValue()), (Composer) composerArg, 0);
                return Unit.INSTANCE;
            }
        }
        final class AwardRowContent extends Lambda implements Function1 {
            public AwardRowContent() {
                super(1);
            }

            @Override
            public final Object invoke(Object scopeArg) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Row content. It declares one item per list element with a null key, so items are
                // keyed by position, and a content-type lambda that returns null for every index.
                LazyListScope $this$LazyRow = (LazyListScope) scopeArg;
                ReadTracker.readCount = ~(count / 13);
                Intrinsics.checkNotNullParameter($this$LazyRow, "$this$LazyRow");
                List<AwardIconData> list = awardIconDatas;
                int size = list.size();
                // The item lambda is wrapped with a fixed key and rebuilt each time this block
                // runs.
                Function4 itemContent = (Function4) ComposableLambdaKt.composableLambdaInstance(107962074, true, new AwardItemContent(list));
                $this$LazyRow.items(size, null, index -> null, itemContent);
                return Unit.INSTANCE;
            }
        }
        // The LazyRow has a start inset equal to the header's horizontal padding and no other
        // inset.
        LazyDslKt.LazyRow(LayoutSupport.paddingWithDefaults(companion, padding, 0.0F, 0.0F, 0.0F, 14), null, null, false, null, null, null, false, new AwardRowContent(), comp, 6, 254);
        // Closes the outer column: its content group, its node and its two layout groups.
        comp.endReplaceableGroup();
        comp.endNode();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        ScopeUpdateScope invalidatableScope = comp.endRestartGroup();
        if (invalidatableScope != null) {
            final class AwardIconsRestart extends Lambda implements Function2 {
                public AwardIconsRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Composer restartComposer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int flags = RecomposeScopeImplKt.updateChangedFlags($str | 1);
                    TaskComposables.showAwardIcons(isBottleTask, awardIconDatas, restartComposer, flags);
                    return Unit.INSTANCE;
                }
            }
            invalidatableScope.updateScope(new AwardIconsRestart());
        }
    }

    /**
     * 显示奖励图标
     *
     * @param awardIconData
     */
    public static final void showAwardIcon(AwardIconData awardIconData, Composer composer, int $str) {
        // Draws an 80dp Box with the award image, 60dp, at top centre and its name at bottom
        // centre. The name uses the secondary colour and the small style, and a null name shows as
        // an empty string. awardIconData must be non-null.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(awardIconData, "awardIconData");
        Composer comp = composer.startRestartGroup(-1786917023);
        boolean tracer = ComposerKt.isTraceInProgress();
        Modifier.Companion companion = Modifier.Companion;
        // The Box is 80dp square and measured from the top start. Each child then picks its own
        // alignment through BoxScopeInstance.align.
        Modifier modifier = SizeModifiers.size(companion, 80);
        comp.startReplaceableGroup(733328855);
        MeasurePolicy box = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, comp, 0);
        comp.startReplaceableGroup(-1323940314);
        Density density = comp.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = comp.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = comp.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion.getClass();
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
        Function3 materializerOf = LayoutKt.materializerOf(modifier);
        if (!(comp.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        comp.startReusableNode();
        if (comp.getInserting()) {
            comp.createNode(constructor);
        } else {
            comp.useNode();
        }
        comp.disableReusing();
        UiSupport.updaterSet(comp, box, ComposeUiNode.Companion.getSetMeasurePolicy());
        UiSupport.updaterSet(comp, density, ComposeUiNode.Companion.getSetDensity());
        UiSupport.updaterSet(comp, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
        UiSupport.updaterSet(comp, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
        comp.enableReusing();
        materializerOf.invoke(LayoutOutlines.updater(comp), comp, Integer.valueOf(0));
        comp.startReplaceableGroup(2058660585);
        String iconUrl = awardIconData.getIconUrl();
        Modifier awardModifier = SizeModifiers.size(companion, 60);
        Alignment iconAlignment = Alignment.Companion.getTopCenter();
        Intrinsics.checkNotNullParameter(awardModifier, "<this>");
        Function1 inspectorInfo = InspectableValueKt.getNoInspectorInfo();
        // The icon address goes to RemoteImage.show as it is; a null value is not replaced here.
        RemoteImage.show(iconUrl, "", BoxScopeInstance.INSTANCE.align(awardModifier, iconAlignment), comp, 48);
        Alignment labelAlignment = Alignment.Companion.getBottomCenter();
        Modifier descModifier = BoxScopeInstance.INSTANCE.align(companion, labelAlignment);
        String desc = awardIconData.getName();
        // The name text is aligned to the bottom centre of the 80dp box, below the 60dp icon.
        UiSupport.text(desc == null ? "" : desc, descModifier, comp.consume(AppColorLocals.LOCAL_COLORS).getTextSecondary(), 0L, null, 2, 1, TextStyles.smallStyle(comp.consume(AppTypographyLocals.LOCAL_TYPOGRAPHY)), 55288, comp, 0);
        comp.endReplaceableGroup();
        comp.endNode();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        ScopeUpdateScope invalidatableScope = comp.endRestartGroup();
        if (invalidatableScope != null) {
            final class AwardIconRestart extends Lambda implements Function2 {
                public AwardIconRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Composer restartComposer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int flags = RecomposeScopeImplKt.updateChangedFlags($str | 1);
                    // Restart lambda. It calls showAwardIcon again with the captured data and the
                    // force bit set.
                    TaskComposables.showAwardIcon(awardIconData, restartComposer, flags);
                    return Unit.INSTANCE;
                }
            }
            invalidatableScope.updateScope(new AwardIconRestart());
        }
    }

    /**
     * 显示任务项
     *
     * @param task
     * @param isCompleted
     * @param onTaskClick
     */
    public static final void showTaskItem(TaskInfo task, boolean isCompleted, Function1<? super String, Unit> onTaskClick, Composer composer, int $str) {
        // Draws one full-width task row, 60dp high, with ConstraintLayout: a 40dp icon, a title,
        // an optional subtitle, a description and a trailing action. isCompleted chooses the
        // action. Completed tasks show a reward icon and count. Other tasks show a button whose
        // tap passes the task's jump address to onTaskClick. task and onTaskClick must be
        // non-null.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(onTaskClick, "onTaskClick");
        Composer comp = composer.startRestartGroup(1812169269);
        boolean tracer = ComposerKt.isTraceInProgress();
        Modifier modifier = SizeModifiers.fillMaxWidth(SizeModifiers.height(Modifier.Companion, 60));
        AppDimens.ensureLoaded();
        float padding = AppDimens.horizontalPadding;
        AppDimens.ensureLoaded();
        // Horizontal padding on both sides is applied after the full width and 60dp height, so the
        // content sits inside the full-width area.
        Modifier modifier2 = LayoutSupport.paddingWithDefaults(modifier, padding, 0.0F, padding, 0.0F, 10);
        // The remembered Measurer, ConstraintLayoutScope and Boolean state follow the same pattern
        // as the progress card. Their order and keys must stay as they are.
        comp.startReplaceableGroup(-270267587);
        comp.startReplaceableGroup(-3687241);
        Object measurerSlot = comp.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (measurerSlot == empty) {
            measurerSlot = new Measurer();
            comp.updateRememberedValue(measurerSlot);
        }
        comp.endReplaceableGroup();
        Measurer measurer = (Measurer) measurerSlot;
        comp.startReplaceableGroup(-3687241);
        Object scopeSlot = comp.rememberedValue();
        if (scopeSlot == empty) {
            scopeSlot = new ConstraintLayoutScope();
            comp.updateRememberedValue(scopeSlot);
        }
        comp.endReplaceableGroup();
        ConstraintLayoutScope constraintLayoutScope = (ConstraintLayoutScope) scopeSlot;
        comp.startReplaceableGroup(-3687241);
        Object stateSlot = comp.rememberedValue();
        if (stateSlot == empty) {
            stateSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            comp.updateRememberedValue(stateSlot);
        }
        comp.endReplaceableGroup();
        // The pair returned here supplies the measure policy and the callback used when the helper
        // hash changes.
        Pair pair = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(constraintLayoutScope, (MutableState) stateSlot, measurer, comp, 0);
        MeasurePolicy measurePolicy = (MeasurePolicy) pair.getFirst();
        Function0 onHelpersChanged = (Function0) pair.getSecond();
        final class TaskItemSemantics extends Lambda implements Function1 {
            /**
             * Semantics block. It registers the remembered Measurer as the design info provider.
             */
            public TaskItemSemantics() {
                super(1);
            }

            @Override
            public final Object invoke(Object receiverArg) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) receiverArg;
                ReadTracker.readCount = ~(count / 13);
                Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
                Measurer designInfo = measurer;
                Intrinsics.checkNotNullParameter(designInfo, "<set-?>");
                ConstraintLayoutKt.setDesignInfoProvider(receiver, designInfo);
                return Unit.INSTANCE;
            }
        }

        /**
         * 创建布局
         */
        final class TaskItemContent extends Lambda implements Function2 {
            /**
             * Content lambda. It resets the shared scope, recreates five references in a fixed
             * order, declares each child's constraints, and compares the helper hash at the end.
             */
            public TaskItemContent() {
                super(2);
            }

            @Override
            public final Object invoke(Object composerArg, Object changedArg) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Composer bottle = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Skipped when (changed & 0xb) is 2 and the composer allows skipping; otherwise
                // the body runs.
                if ((changed & 0xb ^ 2) == 0 && bottle.getSkipping()) {
                    bottle.skipToGroupEnd();
                } else {
                    ConstraintLayoutScope layoutScope = constraintLayoutScope;
                    int helpersHashCode = layoutScope.getHelpersHashCode();
                    layoutScope.reset();
                    ConstraintLayoutScope refsOwner = layoutScope;
                    // md holds the icon, m4 the title, middleMd the description, m6 the trailing
                    // action and m7 the subtitle. Only m4 and middleMd are chained vertically, so
                    // the title and the description stack.
                    ConstrainedLayoutReference md = refsOwner.createRef();
                    ConstrainedLayoutReference m4 = refsOwner.createRef();
                    ConstrainedLayoutReference middleMd = refsOwner.createRef();
                    ConstrainedLayoutReference m6 = refsOwner.createRef();
                    ConstrainedLayoutReference m7 = refsOwner.createRef();
                    layoutScope.createVerticalChain(new ConstrainedLayoutReference[]{m4, middleMd}, DialogStyle.DEFAULT);
                    TaskInfo taskInfo = task;
                    String m1Str = taskInfo.getIconUrl();
                    Modifier.Companion b = Modifier.Companion;
                    Modifier m1Modifier = SizeModifiers.size(layoutScope.constrainAs(Modifier.Companion, md, ConstraintFrameAltBlock.INSTANCE), 40);
                    ConstraintLayoutBaseScope baseScope = layoutScope;
                    RemoteImage.show(m1Str, "", m1Modifier, bottle, 48);
                    bottle.startReplaceableGroup(511388516);
                    // The title's constraint block depends on md and middleMd. It is rebuilt only
                    // when either changes. A null title shows as an empty string.
                    boolean titleChanged = bottle.changed(md) | bottle.changed(middleMd);
                    Object md2Obj = bottle.rememberedValue();
                    Object obj = Composer.Companion.getEmpty();
                    if (titleChanged || md2Obj == obj) {
                        md2Obj = new ConstraintStartEndBlock(md, middleMd);
                        bottle.updateRememberedValue(md2Obj);
                    }
                    bottle.endReplaceableGroup();
                    Modifier m1 = layoutScope.constrainAs(Modifier.Companion, m4, (Function1) md2Obj);
                    String title = taskInfo.getTitle();
                    String m1Text = title == null ? "" : title;
                    UiSupport.text(m1Text, m1, ThemeAccess.colors(bottle).getTextPrimary(), 0L, null, 0, 1, TextStyles.titleStyle(ThemeAccess.typography(bottle)), 57336, bottle, 0);
                    // The subtitle sits in its own group, so showing or hiding it does not move
                    // the slots that come after it.
                    bottle.startReplaceableGroup(1096288467);
                    boolean completed = isCompleted;
                    // The subtitle is drawn only for completed tasks whose subtitle is non-null
                    // and non-empty. Example: completed with subtitle "" draws nothing, and a task
                    // that is not completed never draws it.
                    if (completed) {
                        String subtitle = taskInfo.getSubtitle();
                        if ((subtitle != null && subtitle.length() != 0 ? 0 : 1) == 0) {
                            bottle.startReplaceableGroup(511388516);
                            boolean subtitleChanged = bottle.changed(m4) | bottle.changed(m6);
                            Object subtitleConstraints = bottle.rememberedValue();
                            if (subtitleChanged || subtitleConstraints == obj) {
                                subtitleConstraints = new ConstraintBoundsBlock(m4, m6);
                                bottle.updateRememberedValue(subtitleConstraints);
                            }
                            bottle.endReplaceableGroup();
                            Modifier subtitleModifier = layoutScope.constrainAs(Modifier.Companion, m7, (Function1) subtitleConstraints);
                            String subtitleValue = taskInfo.getSubtitle();
                            String subtitleText = subtitleValue == null ? "" : subtitleValue;
                            UiSupport.text(subtitleText, subtitleModifier, ThemeAccess.colors(bottle).getTextSecondary(), 0L, null, 0, 1, TextStyles.smallStyle(ThemeAccess.typography(bottle)), 57336, bottle, 0);
                        }
                    }
                    bottle.endReplaceableGroup();
                    bottle.startReplaceableGroup(511388516);
                    // The description's constraint block depends on m4 and m6 and is remembered
                    // like the other constraint blocks.
                    boolean descChanged = bottle.changed(m4) | bottle.changed(m6);
                    Object descConstraints = bottle.rememberedValue();
                    if (descChanged || descConstraints == obj) {
                        descConstraints = new ConstraintCenterBlock(m4, m6);
                        bottle.updateRememberedValue(descConstraints);
                    }
                    bottle.endReplaceableGroup();
                    Modifier m4Modifier = layoutScope.constrainAs(Modifier.Companion, middleMd, (Function1) descConstraints);
                    String description = taskInfo.getDescription();
                    String m4Text = description == null ? "" : description;
                    // The description uses getTextColor and the small style. A null description
                    // shows as an empty string.
                    UiSupport.text(m4Text, m4Modifier, ThemeAccess.colors(bottle).getTextColor(), 0L, null, 2, 1, TextStyles.smallStyle(ThemeAccess.typography(bottle)), 55288, bottle, 0);
                    // m6 holds a Row that wraps its content and is positioned by
                    // ConstraintEdgeAlignBlock.
                    Modifier m5 = SizeModifiers.wrapContentWidth(SizeModifiers.wrapContentHeight(layoutScope.constrainAs(Modifier.Companion, m6, ConstraintEdgeAlignBlock.INSTANCE), null, 3), null, 3);
                    Alignment.Vertical alignmentVertical = Alignment.Companion.getTop();
                    bottle.startReplaceableGroup(693286680);
                    MeasurePolicy rowLayout = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignmentVertical, bottle, 0);
                    bottle.startReplaceableGroup(-1323940314);
                    Density density = bottle.consume(CompositionLocalsKt.getLocalDensity());
                    LayoutDirection layoutDirection = bottle.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration = bottle.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    ComposeUiNode.Companion.getClass();
                    Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
                    Function3 materializerOf = LayoutKt.materializerOf(m5);
                    if (!(bottle.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    bottle.startReusableNode();
                    if (bottle.getInserting()) {
                        bottle.createNode(constructor);
                    } else {
                        bottle.useNode();
                    }
                    bottle.disableReusing();
                    UiSupport.updaterSet(bottle, rowLayout, ComposeUiNode.Companion.getSetMeasurePolicy());
                    UiSupport.updaterSet(bottle, density, ComposeUiNode.Companion.getSetDensity());
                    UiSupport.updaterSet(bottle, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                    UiSupport.updaterSet(bottle, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
                    bottle.enableReusing();
                    LayoutOutlines.materialize(0, materializerOf, LayoutOutlines.updater(bottle), bottle, 2058660585);
                    // The two branches use different group keys. Switching between completed and
                    // not completed therefore replaces the trailing content instead of reusing the
                    // other branch's slots.
                    if (completed) {
                        bottle.startReplaceableGroup(-906513296);
                        ImageKt.Image(PainterResources_androidKt.painterResource(com.ysl.talk.R.drawable.wy, bottle, 0), "", SizeModifiers.size(b, 12), null, null, 0.0F, null, bottle, 440,
                                120);
                        Modifier text = LayoutSupport.paddingWithDefaults(b, 1, 0.0F, 0.0F, 0.0F, 14);
                        // The reward count is shown as its decimal string in a fixed colour, after
                        // a 12dp wy image with a 1dp start inset.
                        UiSupport.text(String.valueOf(taskInfo.getRewardCount()), text, ColorKt.Color(4294934562L), 0L, null, 0, 1, TextStyles.smallStyle(ThemeAccess.typography(bottle)), 57336, bottle, 0);
                        bottle.endReplaceableGroup();
                    } else {
                        bottle.startReplaceableGroup(-906512736);
                        // Status 1 selects kg as the button text and 40% alpha on the button
                        // colour. Any other status selects aj_ and the full colour.
                        String btnTitle = StringResources_androidKt.stringResource(taskInfo.getStatus() == 1 ? com.ysl.talk.R.string.kg : com.ysl.talk.R.string.aj_, bottle, 0);
                        TextStyle btnTextSf = TextStyles.smallStyle(ThemeAccess.typography(bottle));
                        // The button is 24dp high and at least 60dp wide, and grows to fit wider
                        // text.
                        Modifier btnText = SizeModifiers.wrapContentWidth(SizeModifiers.widthIn(SizeModifiers.height(b, 24), 60, 0.0F, 2), null, 3);
                        long btnTextColor;
                        if (taskInfo.getStatus() == 1) {
                            bottle.startReplaceableGroup(-906512141);
                            btnTextColor = ColorAdjust.withAlpha(ThemeAccess.colors(bottle).getButtonColor(), 0.4F);
                            bottle.endReplaceableGroup();
                        } else {
                            bottle.startReplaceableGroup(-906512042);
                            btnTextColor = ThemeAccess.colors(bottle).getButtonColor();
                            bottle.endReplaceableGroup();
                        }
                        final class TaskButtonClick extends Lambda implements Function0 {
                            /**
                             * Click handler, built on each composition. It reads the task's jump
                             * address at tap time and passes it to onTaskClick. It is attached
                             * whatever the status is.
                             */
                            public TaskButtonClick() {
                                super(0);
                            }

                            @Override
                            public final Object invoke() {
                                onTaskClick.invoke(taskInfo.getJumpUrl());
                                return Unit.INSTANCE;
                            }
                        }
                        ActionButton.show(btnTitle, btnText, 0L, btnTextSf, btnTextColor, new TaskButtonClick(), bottle, 48, 4);
                        bottle.endReplaceableGroup();
                    }
                    // Closes the trailing Row: its content group, its node and its two layout
                    // groups. The hash check follows.
                    bottle.endReplaceableGroup();
                    bottle.endNode();
                    bottle.endReplaceableGroup();
                    bottle.endReplaceableGroup();
                    // 辅助约束变化后通知重新测量
                    if (baseScope.getHelpersHashCode() != helpersHashCode) {
                        onHelpersChanged.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
        }
        LayoutKt.MultiMeasureLayout(SemanticsModifierKt.semantics(modifier2, false, new TaskItemSemantics()), (Function2) ComposableLambdaKt.composableLambda(comp, -819894182, true, new TaskItemContent()), measurePolicy, comp, 48, 0);
        comp.endReplaceableGroup();
        ScopeUpdateScope invalidatableScope = comp.endRestartGroup();
        if (invalidatableScope != null) {
            final class TaskItemRestart extends Lambda implements Function2 {
                public TaskItemRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Composer restartComposer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Restart lambda. It calls showTaskItem again with the captured task,
                    // completion flag and callback, and the force bit set.
                    int flags = RecomposeScopeImplKt.updateChangedFlags($str | 1);
                    boolean completedArg = isCompleted;
                    Function1<? super String, Unit> taskClick = onTaskClick;
                    TaskComposables.showTaskItem(task, completedArg, taskClick, restartComposer, flags);
                    return Unit.INSTANCE;
                }
            }
            invalidatableScope.updateScope(new TaskItemRestart());
        }
    }

    /**
     * 显示任务详情信息
     *
     * @param detail
     */
    public static final void showTaskDetail(TaskDetail detail, String infoString, Composer composer, int $str) {
        // Draws a card row with a 40dp round task icon and a column. The column holds the info
        // text and a centred progress bar labelled current/total. detail may be null; then the
        // icon address and highlight are null, progress is 0 and the label reads 0/1. infoString
        // is shown in a TextView inflated from TaskInfoTextBinding through AndroidViewBinding.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Composer comp = composer.startRestartGroup(-1221510953);
        boolean tracer = ComposerKt.isTraceInProgress();
        Modifier.Companion companion = Modifier.Companion;
        AppDimens.ensureLoaded();
        float padding = AppDimens.horizontalPadding;
        AppDimens.ensureLoaded();
        float top = 10;
        // The outer insets are the same as on the progress card. The background is that colour at
        // 30% alpha, and a no-op clickable is added after it. The inner padding of 10 by 5 follows
        // on the next lines.
        Modifier modifier = UiSupport.clickable(UiSupport.background(SizeModifiers.fillMaxWidth(SizeModifiers.wrapContentHeight(LayoutSupport.padding(companion, padding, top, padding, (float) 7.5), Alignment.Companion.getCenterVertically(), 2)),
                ColorAdjust.withAlpha(ColorKt.Color(4293315837L), 0.3F), comp.consume(AppShapeLocals.LOCAL_SHAPES).card), () -> Unit.INSTANCE);
        float vertical = 5;
        Modifier contentModifier = LayoutSupport.padding(modifier, top, vertical, top, vertical);
        Alignment.Vertical rowMeasurePolicy = Alignment.Companion.getTop();
        comp.startReplaceableGroup(693286680);
        MeasurePolicy rowCallback = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowMeasurePolicy, comp, 0);
        comp.startReplaceableGroup(-1323940314);
        ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
        Density density = (Density) comp.consume(localDensity);
        ProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
        LayoutDirection layoutDirection = (LayoutDirection) comp.consume(localLayoutDirection);
        ProvidableCompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
        ViewConfiguration viewConfiguration = (ViewConfiguration) comp.consume(localViewConfiguration);
        ComposeUiNode.Companion.getClass();
        Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
        Function3 materializerOf = LayoutKt.materializerOf(contentModifier);
        Applier applier = comp.getApplier();
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        comp.startReusableNode();
        if (comp.getInserting()) {
            comp.createNode(constructor);
        } else {
            comp.useNode();
        }
        comp.disableReusing();
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        UiSupport.updaterSet(comp, rowCallback, setMeasurePolicy);
        Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
        UiSupport.updaterSet(comp, density, setDensity);
        Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
        UiSupport.updaterSet(comp, layoutDirection, setLayoutDirection);
        Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
        UiSupport.updaterSet(comp, viewConfiguration, setViewConfiguration);
        comp.enableReusing();
        LayoutOutlines.materialize(0, materializerOf, LayoutOutlines.updater(comp), comp, 2058660585);
        // 任务图标
        RemoteImage.show(detail != null ? detail.getIconUrl() : null, "", ClipKt.clip(SizeModifiers.size(companion, 40), RoundedCornerShapeKt.getCircleShape()), comp, 48);
        // The column fills the remaining width with a start inset of 10 and centres its children
        // vertically.
        Modifier modifier3 = SizeModifiers.fillMaxWidth(LayoutSupport.paddingWithDefaults(companion, top, 0.0F, 0.0F, 0.0F, 14));
        Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getCenter();
        comp.startReplaceableGroup(-483455358);
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getStart(), comp, 0);
        comp.startReplaceableGroup(-1323940314);
        Density columnDensity = (Density) comp.consume(localDensity);
        LayoutDirection columnLayoutDirection = (LayoutDirection) comp.consume(localLayoutDirection);
        ViewConfiguration columnViewConfiguration = (ViewConfiguration) comp.consume(localViewConfiguration);
        Function3 columnMaterializer = LayoutKt.materializerOf(modifier3);
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        comp.startReusableNode();
        if (comp.getInserting()) {
            comp.createNode(constructor);
        } else {
            comp.useNode();
        }
        comp.disableReusing();
        UiSupport.updaterSet(comp, columnMeasurePolicy, setMeasurePolicy);
        UiSupport.updaterSet(comp, columnDensity, setDensity);
        UiSupport.updaterSet(comp, columnLayoutDirection, setLayoutDirection);
        UiSupport.updaterSet(comp, columnViewConfiguration, setViewConfiguration);
        comp.enableReusing();
        LayoutOutlines.materialize(0, columnMaterializer, LayoutOutlines.updater(comp), comp, 2058660585);
        // 任务内容
        Modifier infoModifier = SizeModifiers.wrapContentWidth(SizeModifiers.height(companion, 15), null, 3);
        final class InfoTextUpdate extends Lambda implements Function1 {
            /**
             * Update block for the view binding. It writes infoString into the TextView first,
             * then passes the view and the detail's highlight to StringUtils.bindText, so bindText
             * receives a view that already holds the new text. The highlight is null when detail
             * is null.
             */
            public InfoTextUpdate() {
                super(1);
            }

            @Override
            public final Object invoke(Object bindingArg) {
                int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                TaskInfoTextBinding binding = (TaskInfoTextBinding) bindingArg;
                ReadTracker.readCount = ~(count / 13);
                Intrinsics.checkNotNullParameter(binding, "$this$AndroidViewBinding");
                TextView textView = binding.textView;
                textView.setText(infoString);
                TaskDetail taskDetail = detail;
                StringUtils.bindText(textView, taskDetail != null ? taskDetail.getHighlight() : null);
                return Unit.INSTANCE;
            }
        }
        // The binding is inflated with TaskInfoTextBinding::inflate into a 15dp-high area that
        // wraps its width.
        AndroidViewBindingKt.AndroidViewBinding(TaskInfoTextBinding::inflate, infoModifier, new InfoTextUpdate(), comp, 48, 0);
        // 进度条与进度文字
        Alignment contentMeasurePolicy = Alignment.Companion.getCenter();
        Modifier modifier2 = LayoutSupport.paddingWithDefaults(SizeModifiers.fillMaxWidth(companion), 0.0F, 2, 0.0F, 0.0F, 13);
        // A Box centres the label over the bar. It fills the width and sits 2dp below the info
        // text.
        comp.startReplaceableGroup(733328855);
        MeasurePolicy policy = BoxKt.rememberBoxMeasurePolicy(contentMeasurePolicy, false, comp, 0);
        comp.startReplaceableGroup(-1323940314);
        Density boxDensity = (Density) comp.consume(localDensity);
        LayoutDirection boxLayoutDirection = (LayoutDirection) comp.consume(localLayoutDirection);
        ViewConfiguration boxViewConfiguration = (ViewConfiguration) comp.consume(localViewConfiguration);
        Function3 boxMaterializer = LayoutKt.materializerOf(modifier2);
        if (!(applier instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        comp.startReusableNode();
        if (comp.getInserting()) {
            comp.createNode(constructor);
        } else {
            comp.useNode();
        }
        comp.disableReusing();
        UiSupport.updaterSet(comp, policy, setMeasurePolicy);
        UiSupport.updaterSet(comp, boxDensity, setDensity);
        UiSupport.updaterSet(comp, boxLayoutDirection, setLayoutDirection);
        UiSupport.updaterSet(comp, boxViewConfiguration, setViewConfiguration);
        comp.enableReusing();
        LayoutOutlines.materialize(0, boxMaterializer, LayoutOutlines.updater(comp), comp, 2058660585);
        MedalInfo3 totalInfo;
        int completeCount;
        // The total decides whether a fraction is computed. A null detail or null medal info
        // counts as 0.
        if (detail != null && (totalInfo = detail.getMedalInfo()) != null) {
            completeCount = totalInfo.getTotal();
        } else {
            completeCount = 0;
        }
        float progressLevel;
        // Example: experience 3 and total 12 give 0.25. Total 0 gives 0 without dividing. The bar
        // here uses experience, not current.
        if (completeCount > 0) {
            MedalInfo3 currentInfo;
            int progress;
            if (detail != null && (currentInfo = detail.getMedalInfo()) != null) {
                progress = currentInfo.getExperience();
            } else {
                progress = 0;
            }
            float progressValue = progress;
            MedalInfo3 divisorInfo;
            int divisor;
            if (detail != null && (divisorInfo = detail.getMedalInfo()) != null) {
                divisor = divisorInfo.getTotal();
            } else {
                divisor = 1;
            }
            progressLevel = progressValue / divisor;
        } else {
            progressLevel = 0.0F;
        }
        Modifier progressModifier = SizeModifiers.fillMaxWidth(SizeModifiers.height(companion, 8));
        long defaultBackground = ColorKt.Color(4293644031L);
        long defaultBackgroundColor = defaultBackground;
        long[] fillColors = new long[2];
        long defaultFillBackground = ColorKt.Color(4286274559L);
        fillColors[0] = defaultFillBackground;
        long defaultDoneBackground = ColorKt.Color(4289818111L);
        fillColors[1] = defaultDoneBackground;
        // The bar is 8dp high across the full width, with a fixed track colour and a two-colour
        // fill.
        GradientProgressBar.show(progressLevel, progressModifier, defaultBackgroundColor, fillColors, comp, 0);
        Object[] progressArgs = new Object[2];
        MedalInfo3 currentCountInfo;
        int currentCount;
        // String wr receives experience and total. With no medal info it receives 0 and 1.
        if (detail != null && (currentCountInfo = detail.getMedalInfo()) != null) {
            currentCount = currentCountInfo.getExperience();
        } else {
            currentCount = 0;
        }
        progressArgs[0] = currentCount;
        MedalInfo3 totalCountInfo;
        int totalCount;
        if (detail != null && (totalCountInfo = detail.getMedalInfo()) != null) {
            totalCount = totalCountInfo.getTotal();
        } else {
            totalCount = 1;
        }
        progressArgs[1] = totalCount;
        UiSupport.text(StringResources_androidKt.stringResource(com.ysl.talk.R.string.wr, progressArgs, comp, 0), null, ColorKt.Color(4294967295L), UiSupport.sp(8), null, 0, 0, null, 131058, comp, 0);
        // These calls close, in order, the Box, the Column and the Row, four calls each: content
        // group, node and two layout groups.
        comp.endReplaceableGroup();
        comp.endNode();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        comp.endNode();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        comp.endNode();
        comp.endReplaceableGroup();
        comp.endReplaceableGroup();
        ScopeUpdateScope invalidatableScope = comp.endRestartGroup();
        if (invalidatableScope != null) {
            final class TaskDetailRestart extends Lambda implements Function2 {
                public TaskDetailRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Composer restartComposer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    int flags = RecomposeScopeImplKt.updateChangedFlags($str | 1);
                    TaskComposables.showTaskDetail(detail, infoString, restartComposer, flags);
                    return Unit.INSTANCE;
                }
            }
            invalidatableScope.updateScope(new TaskDetailRestart());
        }
    }

    /**
     * 显示状态标签
     *
     * @param status
     * @param onClick
     */
    public static final void showStatusLabel(JoinStatus status, Function0 onClick, Composer composer, int $str) {
        // Draws a full-width rounded button whose colour, title and subtitle depend on status.
        // status must be non-null, because its ordinal is read. The click lambda is remembered and
        // replaced only when onClick changes.
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        Composer comp = composer.startRestartGroup(-1503962171);
        int $dirty;
        // Change bits: mask 0xe holds status and 0x70 holds onClick. A field gets 4 or 32 when the
        // value changed and 2 or 16 when it did not.
        if (($str & 0xe) == 0) {
            $dirty = (comp.changed(status) ? 4 : 2) | $str;
        } else {
            $dirty = $str;
        }
        // (flags & 0x5b) equals 18 = 2 + 16 only when both parameters were reported unchanged and
        // the force bit is clear. The body is then skipped if the composer allows it.
        if (((($str & 0x70) == 0 ? $dirty | (comp.changedInstance(onClick) ? 32 : 16) : $dirty) & 0x5b) == 18 && comp.getSkipping()) {
            comp.skipToGroupEnd();
        } else {
            boolean tracer = ComposerKt.isTraceInProgress();
            int defaultIndex = ColorPalette.DEFAULT_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Defaults are the colorPrimary background and title gd. The ordinal branches below
            // override them.
            long btnColor = ColorPalette.colorPrimary;
            int ordinal = status.ordinal();
            int btnTitle = com.ysl.talk.R.string.gd;
            int btnText;
            // Ordinal 1: text y8 with the default colour and title. Ordinal 2: colorBackground,
            // title i5, text fm. Ordinals 3 and 4: the inactive colour at 60% alpha, title
            // 2131820889, and text y4 or y7. Any other ordinal, 0 included: text w_ with the
            // defaults.
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            // Each branch opens and closes its own keyed group, so the composition
                            // locals read in branches 3 and 4 stay tied to that branch.
                            comp.startReplaceableGroup(-1917189695);
                            comp.endReplaceableGroup();
                            btnText = com.ysl.talk.R.string.w_;
                        } else {
                            comp.startReplaceableGroup(-1917189918);
                            btnColor = ColorAdjust.withAlpha(comp.consume(AppColorLocals.LOCAL_COLORS).getInactive(), 0.6F);
                            comp.endReplaceableGroup();
                            btnText = com.ysl.talk.R.string.y7;
                            btnTitle = 2131820889;
                        }
                    } else {
                        comp.startReplaceableGroup(-1917190131);
                        btnColor = ColorAdjust.withAlpha(comp.consume(AppColorLocals.LOCAL_COLORS).getInactive(), 0.6F);
                        comp.endReplaceableGroup();
                        btnText = com.ysl.talk.R.string.y4;
                        btnTitle = 2131820889;
                    }
                } else {
                    comp.startReplaceableGroup(-1917190319);
                    comp.endReplaceableGroup();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    btnColor = ColorPalette.colorBackground;
                    btnTitle = com.ysl.talk.R.string.i5;
                    btnText = com.ysl.talk.R.string.fm;
                }
            } else {
                comp.startReplaceableGroup(-1917190458);
                comp.endReplaceableGroup();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                btnText = com.ysl.talk.R.string.y8;
            }
            Modifier buttonText_ = SizeModifiers.fillMaxWidth(Modifier.Companion);
            float horizontal = 20;
            // The button is inset 20 left and right and 41 on top, and is 57dp high. Its
            // background is drawn in a circle shape, which gives fully rounded ends.
            Modifier row = UiSupport.background(SizeModifiers.height(LayoutSupport.paddingWithDefaults(buttonText_, horizontal, 41, horizontal, 0.0F, 8), 57), btnColor, RoundedCornerShapeKt.getCircleShape());
            comp.startReplaceableGroup(1157296644);
            boolean mustRecompute = comp.changed(onClick);
            Object rememberRow = comp.rememberedValue();
            // The click lambda, which only forwards to onClick, is rebuilt only when onClick
            // changes.
            if (mustRecompute || rememberRow == Composer.Companion.getEmpty()) {
                rememberRow = (Function0<Unit>) () -> { onClick.invoke(); return Unit.INSTANCE; };
                comp.updateRememberedValue(rememberRow);
            }
            comp.endReplaceableGroup();
            Modifier buttonBg = UiSupport.clickable(row, (Function0) rememberRow);
            Arrangement.Vertical btnCenter = Arrangement.INSTANCE.getCenter();
            Alignment.Horizontal secondCenter = Alignment.Companion.getCenterHorizontally();
            comp.startReplaceableGroup(-483455358);
            // A Column centres the title and the subtitle both vertically and horizontally inside
            // the button.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(btnCenter, secondCenter, comp, 0);
            comp.startReplaceableGroup(-1323940314);
            Density density = comp.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = comp.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = comp.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            Function3 check = LayoutKt.materializerOf(buttonBg);
            if (!(comp.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            comp.startReusableNode();
            if (comp.getInserting()) {
                comp.createNode(constructor);
            } else {
                comp.useNode();
            }
            comp.disableReusing();
            UiSupport.updaterSet(comp, columnMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            UiSupport.updaterSet(comp, density, ComposeUiNode.Companion.getSetDensity());
            UiSupport.updaterSet(comp, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
            UiSupport.updaterSet(comp, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration());
            comp.enableReusing();
            LayoutOutlines.materialize(0, check, LayoutOutlines.updater(comp), comp, 2058660585);
            String btnTitleStr = StringResources_androidKt.stringResource(btnTitle, comp, 0);
            FontWeight btnWeight = FontWeight.Companion.getW600();
            ProvidableCompositionLocal localTypography = AppTypographyLocals.LOCAL_TYPOGRAPHY;
            TextStyle btnTitleStyle = ((AppTypography) comp.consume(localTypography)).emphasis;
            ProvidableCompositionLocal localColors = AppColorLocals.LOCAL_COLORS;
            // The title uses the statusText colour at weight 600 in the emphasis style.
            UiSupport.text(btnTitleStr, null, ((AppColors) comp.consume(localColors)).getStatusText(), 0L, btnWeight, 0, 0, btnTitleStyle, 65498, comp, 0);
            String btnTextStr = StringResources_androidKt.stringResource(btnText, comp, 0);
            TextStyle btnTextStyle = ((AppTypography) comp.consume(localTypography)).caption;
            AppColors colors = (AppColors) comp.consume(localColors);
            AppColors defaultColors = AppColors.DEFAULT;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intrinsics.checkNotNullParameter(colors, "<this>");
            // The subtitle uses the theme's hint colour and the caption style.
            UiSupport.text(btnTextStr, null, colors.getHintColor(), 0L, null, 0, 0, btnTextStyle, 65530, comp, 0);
            // Closes the column: its content group, its node and its two layout groups.
            comp.endReplaceableGroup();
            comp.endNode();
            comp.endReplaceableGroup();
            comp.endReplaceableGroup();
        }
        ScopeUpdateScope invalidatableScope = comp.endRestartGroup();
        if (invalidatableScope != null) {
            // The restart goes through ContentRenderer with the same status, onClick and original
            // flags.
            invalidatableScope.updateScope(new ContentRenderer(status, onClick, $str));
        }
    }
}
