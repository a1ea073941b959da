/*
 * Holds connection routes in a LinkedHashSet, which keeps insertion order. Removal is synchronized
 * on the registry instance.
 */
package unnamed;

import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;

public final class RouteRegistry {

    public final LinkedHashSet _routeSet = new LinkedHashSet();

    public final synchronized void removeRoute(ConnectionRoute route) {
        Intrinsics.checkNotNullParameter(route, "route");
        // Removing a route that is not in the set changes nothing. Matching uses the route's
        // equals and hashCode.
        this._routeSet.remove(route);
    }

}
