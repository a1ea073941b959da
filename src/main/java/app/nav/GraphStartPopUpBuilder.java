/*
 * Options lambda that DeepLinkNavigationEffect passes to navigate. It pops the back stack up to
 * graph_start, and PopUpToBuilder makes that pop inclusive so graph_start itself is removed too.
 */
package app.nav;

import app.common.ReadTracker;

import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.bottle.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GraphStartPopUpBuilder extends Lambda implements Function1 {

    public static final GraphStartPopUpBuilder INSTANCE = new GraphStartPopUpBuilder();

    public GraphStartPopUpBuilder() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        NavOptionsBuilder options = (NavOptionsBuilder) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(options, "$this$navigate");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PopUpToBuilder builder = PopUpToBuilder.INSTANCE;
        // The popUpTo block is required to be non-null before it is applied to the options.
        Intrinsics.checkNotNullParameter(builder, "popUpToBuilder");

        String route = "graph_start";

        // An empty target route is rejected with IllegalArgumentException instead of being passed
        // to popUpTo.
        if (!StringUtils.isEmpty(route)) {
            options.popUpTo(route, builder);
            return Unit.INSTANCE;
        }
        throw new IllegalArgumentException("Cannot pop up to an empty route".toString());
    }
}
