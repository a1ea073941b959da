package app.nav;

import app.common.ReadTracker;

import unnamed.AnimatedContentScope;
import kotlin.jvm.functions.Function1;
import unnamed.LambdaBase;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TransitionSpecs;

/**
 * Fade-out transition for the animated host, using default fade arguments.
 */
public final class FadeOutTransition extends LambdaBase implements Function1 {

    public static final FadeOutTransition INSTANCE = new FadeOutTransition();

    public FadeOutTransition() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AnimatedContentScope scope = (AnimatedContentScope) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(scope, "$this$AnimatedNavHost");
        // The 3 is the defaults mask passed along with the null animation spec.
        return TransitionSpecs.fadeOut(null, 3);
    }
}
