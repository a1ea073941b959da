/*
 * Singleton transition function that returns a fade-in from fully transparent, driven by a
 * non-bouncy spring of medium-low stiffness. The receiver scope is only null-checked, so the same
 * animation applies to every pair of destinations.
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

public final class DefaultEnterTransition extends Lambda implements Function1 {

    public static final DefaultEnterTransition INSTANCE = new DefaultEnterTransition();

    public DefaultEnterTransition() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(scope, "$this$AnimatedNavHost");
        // An initial alpha of 0 fades the screen in from invisible. The null third argument of
        // spring keeps its default visibility threshold.
        return EnterExitTransitionKt.fadeIn(AnimationSpecKt.spring(Spring.DampingRatioNoBouncy, Spring.StiffnessMediumLow, null), 0.0F);
    }
}
