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
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ContentKt {

    @SuppressLint({"UnusedMaterial3ScaffoldPaddingParameter"})
    public static final void ContentBlock(String text, Producer<Unit> onNavigationClick, boolean navigationEnabled, int navigationIcon,
            Function3<? super ActionRowScope, ? super Composer, ? super Integer, Unit> actions,
            Function3<? super SizeMetrics, ? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        int flags = changed;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.f(text, "text");
        Intrinsics.f(content, "content");
        ComposerImpl restartComposer = composer.r(569455182);
        if ((defaults & 1) != 0) {
            flags = changed | 6;
        } else if ((changed & 14) == 0) {
            flags = (restartComposer.J(text) ? 4 : 2) | changed;
        }
        int defaultNavigationClick = defaults & 2;
        Producer<Unit> navigationClick;
        if (defaultNavigationClick != 0) {
            flags |= 48;
            navigationClick = onNavigationClick;
        } else if ((changed & 112) == 0) {
            navigationClick = onNavigationClick;
            flags |= restartComposer.l(onNavigationClick) ? 32 : 16;
        } else {
            navigationClick = onNavigationClick;
        }
        int defaultEnabled = defaults & 4;
        if (defaultEnabled != 0) {
            flags |= 384;
        } else if ((changed & 896) == 0) {
            flags |= restartComposer.c(navigationEnabled) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            int iconFlag;
            if ((defaults & 8) != 0 || !restartComposer.i(navigationIcon)) {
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
            flags |= restartComposer.l(actions) ? 16384 : 8192;
        } else {
            topBarActions = actions;
        }
        if ((defaults & 32) != 0) {
            flags |= 196608;
        } else if ((458752 & changed) == 0) {
            flags |= restartComposer.l(content) ? 131072 : 65536;
        }
        if ((374491 & flags) == 74898 && restartComposer.u()) {
            restartComposer.y();
        } else {
            restartComposer.w0();
            if ((changed & 1) != 0 && !restartComposer.b0()) {
                restartComposer.y();
                if ((defaults & 8) != 0) {
                    flags &= -7169;
                }
            } else {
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
                    ComposableLambdaImpl singletonActions = ContentSingletons.defaultActions;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    topBarActions = ContentSingletons.defaultActions;
                }
            }
            restartComposer.V();
            ComposerCompanion composerCompanion = ComposerConstants.companion;
            Context context = ((View) restartComposer.F(androidx.compose.ui.platform.d.f_2)).getContext();
            Intrinsics.e(context, "LocalView.current.context");
            FragmentActivity activity = ColorLongFactory.findActivity(context);
            Modifier modifier = AccountUtil.background(Modifier.a_2.a, ColorPalette.getColorWhite(), DefaultShape.instance);
            long containerColor = ColorDefaults.defaultColor;
            final Function3 barActions = topBarActions;
            final int barFlags = flags;
            final boolean barEnabled = navigationEnabled;
            final Producer barNavigationClick = navigationClick;
            final int barIcon = navigationIcon;
            final class TopBarContent extends LambdaBase implements Function2 {
                public TopBarContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerObject, Object changedObject) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Composer innerComposer = (Composer) composerObject;
                    int innerChanged = ((Number) changedObject).intValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if ((innerChanged & 11) == 2 && innerComposer.u()) {
                        innerComposer.y();
                    } else {
                        ComposerCompanion innerCompanion = ComposerConstants.companion;
                        Modifier topBarModifier = SizeModifiers.sized(ComposedModifiers.composed(Modifier.a_2.a, InspectableValues.noInspectorInfo, new ContentModifierFactory()), 42);
                        TopBarColors topBarColors = ComposeUtils.topBarColors(ColorPalette.getColorWhite(), innerComposer, 30);
                        int titleFlags;
                        AppBars.topAppBar(ComposableLambdaKt.b(innerComposer, 1690734021, new TitleContent(text, titleFlags = barFlags)), topBarModifier,
                                ComposableLambdaKt.b(innerComposer, -504494845, new SignInSheetContent(barEnabled, barNavigationClick, activity, barIcon, barFlags)),
                                barActions, null, topBarColors, innerComposer, titleFlags >> 3 & 0x1c00 | 0x186, 80);
                    }
                    return Unit.INSTANCE;
                }
            }
            Scaffolds.scaffold(modifier, ComposableLambdaKt.b(restartComposer, -1510858742, new TopBarContent()), null, null, null, 0, containerColor, 0L, null, content, restartComposer,
                    flags << 12 & 0x70000000 | 0x180030, 444);
        }

        InvalidatableScope scope = restartComposer.X();
        if (scope != null) {
            final Producer<Unit> restartNavigationClick = navigationClick;
            final boolean restartEnabled = navigationEnabled;
            final int restartIcon = navigationIcon;
            final Function3 restartActions = topBarActions;
            final class RestartBlock extends LambdaBase implements Function2 {
                public RestartBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerObject, Object changedObject) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Composer innerComposer = (Composer) composerObject;
                    ((Number) changedObject).intValue();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ContentKt.ContentBlock(text, restartNavigationClick, restartEnabled, restartIcon, restartActions, content, innerComposer, ComposeUtils.changedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.content = new RestartBlock();
        }
    }
}
