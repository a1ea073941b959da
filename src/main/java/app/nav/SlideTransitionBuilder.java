/*
 * Enter transition passed to NavHost in NavHostActivity.AppScaffold. The receiver scope is
 * null-checked and handed to TransitionSupport.slideIntoStart, and the result is the animation for
 * screens entering through forward navigation.
 */
package app.nav;

import app.common.ReadTracker;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.TransitionSupport;

public final class SlideTransitionBuilder extends Lambda implements Function1 {

    public static final SlideTransitionBuilder INSTANCE = new SlideTransitionBuilder();

    public SlideTransitionBuilder() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(scope, "$this$AnimatedNavHost");
        return TransitionSupport.slideIntoStart(scope);
    }
}
