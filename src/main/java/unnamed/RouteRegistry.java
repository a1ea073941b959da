package unnamed;

import java.util.LinkedHashSet;

public final class RouteRegistry {

    public final LinkedHashSet _routeSet = new LinkedHashSet();

    public final synchronized void removeRoute(ConnectionRoute route) {
        Intrinsics.f(route, "route");
        this._routeSet.remove(route);
    }

}
