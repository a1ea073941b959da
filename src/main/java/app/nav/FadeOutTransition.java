/*
 * Singleton passed to NavHost in NavHostActivity.AppScaffold as both the exit and the pop-exit
 * transition. It fades the leaving screen out.
 */
package app.nav;

import app.common.ReadTracker;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Spring;

public final class FadeOutTransition extends Lambda implements Function1 {

    public static final FadeOutTransition INSTANCE = new FadeOutTransition();

    public FadeOutTransition() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(scope, "$this$AnimatedNavHost");
        // A target alpha of 0 ends fully invisible. The spring is non-bouncy with medium-low
        // stiffness, matching FadeInTransition.
        return EnterExitTransitionKt.fadeOut(AnimationSpecKt.spring(Spring.DampingRatioNoBouncy, Spring.StiffnessMediumLow, null), 0.0F);
    }
}
