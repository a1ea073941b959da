package app.navigation;

import app.runtime.CallCounter;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.ExitTransition;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.NavBackStackEntry;
import androidx.compose.animation.EnterExitTransitionKt;

/**
 * Despite the name, this fades out; it is passed in the pop-exit position and matches
 * ExitFadeTransition.
 */
public final class ExitSlideTransition extends Lambda implements Function1 {
    public static final ExitSlideTransition INSTANCE = new ExitSlideTransition();

    public ExitSlideTransition() {
        super(1);
    }

    public final ExitTransition invoke(AnimatedContentScope<NavBackStackEntry> $this$AnimatedNavHost) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter($this$AnimatedNavHost, "$this$AnimatedNavHost");
        // Mask 3 keeps the default spec and target alpha.
        return EnterExitTransitionKt.fadeOut$default(null, 0.0F, 3, null);
    }

    @Override
    public Object invoke(Object scope) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return invoke((AnimatedContentScope) scope);
    }
}
