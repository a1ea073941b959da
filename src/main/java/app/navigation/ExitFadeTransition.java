/*
 * Singleton lambda that AppScaffold passes to NavHost in the exit slot, producing the outgoing
 * screen's fade-out. It builds exactly the same ExitTransition as ExitSlideTransition, so changing
 * one makes the two exit paths differ.
 */
package app.navigation;

import app.runtime.CallCounter;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.ExitTransition;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavBackStackEntry;
import androidx.compose.animation.EnterExitTransitionKt;

public final class ExitFadeTransition extends Lambda implements Function1 {
    public static final ExitFadeTransition INSTANCE = new ExitFadeTransition();

    public ExitFadeTransition() {
        super(1);
    }

    public final ExitTransition invoke(AnimatedContentTransitionScope<NavBackStackEntry> $this$AnimatedNavHost) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter($this$AnimatedNavHost, "$this$AnimatedNavHost");
        // Fades the departing screen to target alpha 0 with a critically damped spring at
        // medium-low stiffness, so it ends fully transparent without overshoot. A new
        // ExitTransition is built on every call.
        return EnterExitTransitionKt.fadeOut(androidx.compose.animation.core.AnimationSpecKt.spring(androidx.compose.animation.core.Spring.DampingRatioNoBouncy, androidx.compose.animation.core.Spring.StiffnessMediumLow, null), 0.0F);
    }

    @Override
    public Object invoke(Object scope) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return invoke((AnimatedContentTransitionScope) scope);
    }
}
