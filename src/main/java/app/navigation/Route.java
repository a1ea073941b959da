/*
 * Fixed set of navigation destinations. Each one is a singleton nested subclass holding the route
 * string that the nav graph registers and that navigation targets.
 */
package app.navigation;

import app.runtime.CallCounter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Route {
    public final String route;

    private Route(String route1) {
        this.route = route1;
    }

    public Route(String route1, DefaultConstructorMarker $constructor_marker) {
        this(route1);
    }

    public final String getRoute() {
        // Like every entry point in this package, replaces the shared static CallCounter.readCount
        // with the complement of its value divided by 13, so 26 becomes ~2 = -3. The result
        // depends on the calls made before it.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.route;
    }

    public static final class LanguageSettingRoute extends Route {
        public static final Route.LanguageSettingRoute INSTANCE = new Route.LanguageSettingRoute();

        private LanguageSettingRoute() {
            super("language_setting", null);
        }
    }

    public static final class GraphStartRoute extends Route {
        public static final Route.GraphStartRoute INSTANCE = new Route.GraphStartRoute();

        private GraphStartRoute() {
            super("graph_start", null);
        }
    }
}
