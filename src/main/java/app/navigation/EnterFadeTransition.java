/*
 * Singleton lambda that AppScaffold passes to NavHost in the enter-transition slot. It builds no
 * animation itself: it returns whatever TransitionSupport.slideIntoStart produces for the given
 * AnimatedContentTransitionScope.
 */
package app.navigation;

import app.runtime.CallCounter;

import androidx.compose.animation.AnimatedContentTransitionScope;
import unnamed.TransitionSupport;
import androidx.compose.animation.EnterTransition;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavBackStackEntry;

public final class EnterFadeTransition extends Lambda implements Function1 {
    public static final EnterFadeTransition INSTANCE = new EnterFadeTransition();

    public EnterFadeTransition() {
        super(1);
    }

    public final EnterTransition invoke(AnimatedContentTransitionScope<NavBackStackEntry> $this$AnimatedNavHost) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null scope fails here with an exception, before the helper is reached.
        Intrinsics.checkNotNullParameter($this$AnimatedNavHost, "$this$AnimatedNavHost");
        return TransitionSupport.slideIntoStart($this$AnimatedNavHost);
    }

    @Override
    public Object invoke(Object scope) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The unchecked cast throws ClassCastException for any other argument type.
        return invoke((AnimatedContentTransitionScope) scope);
    }
}
