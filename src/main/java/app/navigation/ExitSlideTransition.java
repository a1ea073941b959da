/*
 * Singleton lambda that AppScaffold passes to NavHost in the pop-exit slot, used for the screen
 * removed by a back navigation. Its result matches ExitFadeTransition's exactly, so both must be
 * edited together if they are to stay alike.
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

public final class ExitSlideTransition extends Lambda implements Function1 {
    public static final ExitSlideTransition INSTANCE = new ExitSlideTransition();

    public ExitSlideTransition() {
        super(1);
    }

    public final ExitTransition invoke(AnimatedContentTransitionScope<NavBackStackEntry> $this$AnimatedNavHost) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter($this$AnimatedNavHost, "$this$AnimatedNavHost");
        // A spring with damping ratio 1 and medium-low stiffness brings alpha down to 0. The scope
        // serves only the null check above and does not shape the animation.
        return EnterExitTransitionKt.fadeOut(androidx.compose.animation.core.AnimationSpecKt.spring(androidx.compose.animation.core.Spring.DampingRatioNoBouncy, androidx.compose.animation.core.Spring.StiffnessMediumLow, null), 0.0F);
    }

    @Override
    public Object invoke(Object scope) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return invoke((AnimatedContentTransitionScope) scope);
    }
}
