package app.nav;

import app.common.ReadTracker;

import unnamed.AnimatedContentScope;
import kotlin.jvm.functions.Function1;
import unnamed.LambdaBase;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TransitionSpecs;

/**
 * Fade-in transition for the animated host, using default fade arguments.
 */
public final class FadeInTransition extends LambdaBase implements Function1 {

    public static final FadeInTransition INSTANCE = new FadeInTransition();

    public FadeInTransition() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AnimatedContentScope scope = (AnimatedContentScope) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(scope, "$this$AnimatedNavHost");
        return TransitionSpecs.fadeIn(null, 3);
    }
}
