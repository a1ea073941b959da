/*
 * Singleton lambda that AppScaffold passes to NavHost in the pop-enter slot. Apart from the null
 * check it ignores its scope, and each call returns a new fade-in from alpha 0 driven by a spring.
 */
package app.navigation;

import app.runtime.CallCounter;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavBackStackEntry;
import androidx.compose.animation.EnterExitTransitionKt;

public final class EnterSlideTransition extends Lambda implements Function1 {
    public static final EnterSlideTransition INSTANCE = new EnterSlideTransition();

    public EnterSlideTransition() {
        super(1);
    }

    public final EnterTransition invoke(AnimatedContentTransitionScope<NavBackStackEntry> $this$AnimatedNavHost) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter($this$AnimatedNavHost, "$this$AnimatedNavHost");
        // DampingRatioNoBouncy (1f) makes the spring critically damped, so alpha rises to 1
        // without overshooting. StiffnessMediumLow sets how fast it gets there, and the null
        // visibility threshold keeps the spring's default.
        return EnterExitTransitionKt.fadeIn(androidx.compose.animation.core.AnimationSpecKt.spring(androidx.compose.animation.core.Spring.DampingRatioNoBouncy, androidx.compose.animation.core.Spring.StiffnessMediumLow, null), 0.0F);
    }

    @Override
    public Object invoke(Object scope) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return invoke((AnimatedContentTransitionScope) scope);
    }
}
