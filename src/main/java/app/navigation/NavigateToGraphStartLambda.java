/*
 * NavOptions block that RouteNavigationCoroutine uses when it leaves the start destination. It
 * pops the back stack up to and including graph_start, so the empty start screen is not kept
 * beneath the requested route and back never returns to it.
 */
package app.navigation;

import app.runtime.CallCounter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;

public final class NavigateToGraphStartLambda extends Lambda implements Function1 {
    public static final NavigateToGraphStartLambda INSTANCE = new NavigateToGraphStartLambda();

    public NavigateToGraphStartLambda() {
        super(1);
    }

    public final void invoke(NavOptionsBuilder $this$navigate) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter($this$navigate, "$this$navigate");
        // PopUpToInclusiveLambda makes the pop remove graph_start itself, not just the entries
        // above it.
        $this$navigate.popUpTo(Route.GraphStartRoute.INSTANCE.getRoute(), PopUpToInclusiveLambda.INSTANCE);
    }

    @Override
    public Object invoke(Object builder) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.invoke((NavOptionsBuilder) builder);
        return Unit.INSTANCE;
    }
}
