/*
 * Holds a navigator together with an arguments map, a node list and an actions map, all created
 * empty; both maps keep insertion order when iterated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NavDestinationRegistry<D extends NavDestination> {
    public final Navigator<? extends D> navigator;

    public final LinkedHashMap arguments;
    public final ArrayList nodes;
    public final LinkedHashMap actions;

    public NavDestinationRegistry(Navigator<? extends D> navigator, String routePattern) {
        this.navigator = navigator;
        this.arguments = new LinkedHashMap();
        this.nodes = new ArrayList();
        this.actions = new LinkedHashMap();
    }
}
