package app.nav;

import app.common.ReadTracker;

import unnamed.AnimatedContentScope;
import kotlin.jvm.functions.Function1;
import unnamed.LambdaBase;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TransitionSpecs;

/**
 * Default enter transition; it fades in with the same arguments as FadeInTransition.
 */
public final class DefaultEnterTransition extends LambdaBase implements Function1 {

    public static final DefaultEnterTransition INSTANCE = new DefaultEnterTransition();

    public DefaultEnterTransition() {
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
