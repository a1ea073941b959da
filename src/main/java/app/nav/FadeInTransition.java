/*
 * Singleton passed as NavHost's pop-enter transition in NavHostActivity.AppScaffold. It fades the
 * screen being returned to in from alpha 0.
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

public final class FadeInTransition extends Lambda implements Function1 {

    public static final FadeInTransition INSTANCE = new FadeInTransition();

    public FadeInTransition() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(scope, "$this$AnimatedNavHost");
        // The spring is non-bouncy with medium-low stiffness, the same spec the fade-out uses, so
        // both sides of a back navigation move at the same pace.
        return EnterExitTransitionKt.fadeIn(AnimationSpecKt.spring(Spring.DampingRatioNoBouncy, Spring.StiffnessMediumLow, null), 0.0F);
    }
}
