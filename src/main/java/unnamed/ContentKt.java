/*
 * Composable that lays out a screen as a white scaffold, with a status-bar-padded top app bar
 * holding a title, a navigation slot and actions, and the page content below it. ContentBlock
 * packs per-argument change bits into flags and skips when nothing changed and the composer allows
 * it. Otherwise it fills defaulted arguments between startDefaults and endDefaults and emits the
 * scaffold with TopBarContent as its top bar, which wraps TitleContent and SignInSheetContent for
 * topAppBar. RestartBlock is then registered so that recomposition reruns ContentBlock.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ysl.talk.R;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentKt {

    @SuppressLint({"UnusedMaterial3ScaffoldPaddingParameter"})
    public static final void ContentBlock(String text, Producer<Unit> onNavigationClick, boolean navigationEnabled, int navigationIcon,
            Function3<? super RowScope, ? super Composer, ? super Integer, Unit> actions,
            Function3<? super PaddingValues, ? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        // Each argument owns a 3-bit slot in flags: text bits 1–3 (mask 14), click 4–6 (112),
        // enabled 7–9 (896), icon 10–12 (7168), actions 13–15 (57344), content 16–18 (458752). The
        // lower value in a slot means unchanged and the next bit means changed.
        int flags = changed;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(content, "content");
        Composer restartComposer = composer.startRestartGroup(569455182);
        // A set bit in defaults makes that argument take its default value: 1 text, 2 click, 4
        // enabled, 8 icon, 16 actions, 32 content.
        if ((defaults & 1) != 0) {
            flags = changed | 6;
        } else if ((changed & 14) == 0) {
            // The composer is asked only when the caller left this slot empty; for example, a new
            // title string gives 4 and the same one gives 2.
            flags = (restartComposer.changed(text) ? 4 : 2) | changed;
        }
        int defaultNavigationClick = defaults & 2;
        Producer<Unit> navigationClick;
        if (defaultNavigationClick != 0) {
            flags |= 48;
            navigationClick = onNavigationClick;
        } else if ((changed & 112) == 0) {
            navigationClick = onNavigationClick;
            flags |= restartComposer.changedInstance(onNavigationClick) ? 32 : 16;
        } else {
            navigationClick = onNavigationClick;
        }
        int defaultEnabled = defaults & 4;
        if (defaultEnabled != 0) {
            flags |= 384;
        } else if ((changed & 896) == 0) {
            flags |= restartComposer.changed(navigationEnabled) ? 256 : 128;
        }
        // A defaulted icon and an unchanged icon both count as unchanged (1024); only a changed
        // explicit icon gives 2048.
        if ((changed & 7168) == 0) {
            int iconFlag;
            if ((defaults & 8) != 0 || !restartComposer.changed(navigationIcon)) {
                iconFlag = 1024;
            } else {
                iconFlag = 2048;
            }
            flags |= iconFlag;
        }
        int defaultActions = defaults & 16;
        Function3 topBarActions;
        if (defaultActions != 0) {
            flags |= 24576;
            topBarActions = actions;
        } else if ((changed & 57344) == 0) {
            topBarActions = actions;
            flags |= restartComposer.changedInstance(actions) ? 16384 : 8192;
        } else {
            topBarActions = actions;
        }
        if ((defaults & 32) != 0) {
            flags |= 196608;
        } else if ((458752 & changed) == 0) {
            flags |= restartComposer.changedInstance(content) ? 131072 : 65536;
        }
        // 74898 is 2+16+128+1024+8192+65536, the unchanged value in all six slots, so the whole
        // group is skipped only when every argument reads as unchanged and the composer is
        // skipping.
        if ((374491 & flags) == 74898 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // When bit 0 of changed is set and the composer does not report the defaults as
            // invalid, the defaults step is skipped and the arguments are used as passed.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    // -7169 is ~7168, so this clears the icon slot of a defaulted icon.
                    flags &= -7169;
                }
            } else {
                // The defaults are no click handler (null), navigation enabled, icon R.drawable.f3
                // and the shared ContentSingletons.defaultActions; text and content get no
                // substitute and are checked non-null.
                if (defaultNavigationClick != 0) {
                    navigationClick = null;
                }
                if (defaultEnabled != 0) {
                    navigationEnabled = true;
                }
                if ((defaults & 8) != 0) {
                    flags &= -7169;
                    navigationIcon = R.drawable.f3;
                }
                if (defaultActions != 0) {
                    Function3 singletonActions = ContentSingletons.defaultActions;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    topBarActions = ContentSingletons.defaultActions;
                }
            }
            restartComposer.endDefaults();
            ComposerConstants.Companion composerCompanion = ComposerConstants.companion;
            // The context comes from the local view and is resolved to a FragmentActivity, which
            // the navigation slot content receives.
            Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalView()).getContext();
            Intrinsics.checkNotNullExpressionValue(context, "LocalView.current.context");
            FragmentActivity activity = ComposeUtils.findActivity(context);
            Modifier modifier = UiSupport.background(Modifier.Companion, ColorPalette.getColorWhite(), RectangleShapeKt.getRectangleShape());
            // ColorDefaults.defaultColor read as the white of the block's own background
            long containerColor = ColorPalette.getColorWhite();
            // These final copies let the local classes capture the values resolved above, because
            // the defaults step may have reassigned the parameters.
            final Function3 barActions = topBarActions;
            final int barFlags = flags;
            final boolean barEnabled = navigationEnabled;
            final Producer barNavigationClick = navigationClick;
            final int barIcon = navigationIcon;
            final class TopBarContent extends Lambda implements Function2 {
                public TopBarContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerObject, Object changedObject) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Composer innerComposer = (Composer) composerObject;
                    int innerChanged = ((Number) changedObject).intValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // When the changed bits masked with 11 equal 2 and the composer is skipping,
                    // the bar is not rebuilt.
                    if ((innerChanged & 11) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        ComposerConstants.Companion innerCompanion = ComposerConstants.companion;
                        // The bar is padded below the status bar, and its height is then fixed at
                        // 42.
                        Modifier topBarModifier = SizeModifiers.height(WindowInsetsPadding_androidKt.statusBarsPadding(Modifier.Companion), 42);
                        long topBarColors = ColorPalette.getColorWhite();
                        int titleFlags;
                        // titleFlags >> 3 & 0x1c00 moves the actions slot (bits 13–15) into bits
                        // 10–12 for topAppBar; for example, 16384 (changed actions) becomes 2048.
                        ComposeUtils.topAppBar((Function2) ComposableLambdaKt.composableLambda(innerComposer, 1690734021, true, new TitleContent(text, titleFlags = barFlags)), topBarModifier,
                                (Function2) ComposableLambdaKt.composableLambda(innerComposer, -504494845, true, new SignInSheetContent(barEnabled, barNavigationClick, activity, barIcon, barFlags)),
                                barActions, topBarColors, innerComposer, titleFlags >> 3 & 0x1c00 | 0x186);
                    }
                    return Unit.INSTANCE;
                }
            }
            // flags >> 6 & 0x1c00 moves the content slot (bits 16–18) down to bits 10–12 for
            // scaffold; for example, 131072 becomes 2048.
            ComposeUtils.scaffold(modifier, (Function2) ComposableLambdaKt.composableLambda(restartComposer, -1510858742, true, new TopBarContent()), containerColor, content, restartComposer,
                    flags >> 6 & 0x1c00 | 0x30);
        }

        // A null scope means no restart block is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final Producer<Unit> restartNavigationClick = navigationClick;
            final boolean restartEnabled = navigationEnabled;
            final int restartIcon = navigationIcon;
            final Function3 restartActions = topBarActions;
            final class RestartBlock extends Lambda implements Function2 {
                public RestartBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerObject, Object changedObject) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Composer innerComposer = (Composer) composerObject;
                    ((Number) changedObject).intValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The rerun passes the arguments as resolved after defaults, the original
                    // defaults mask, and changed with bit 0 set before updateChangedFlags.
                    ContentKt.ContentBlock(text, restartNavigationClick, restartEnabled, restartIcon, restartActions, content, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartBlock());
        }
    }
}
