/*
 * Exception for a dependency cycle; its message prints the cycle's nodes, and nodes keeps that
 * same list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class DependencyCycleException extends DependencyException {
    public DependencyCycleException(List<ComponentHelper<?>> cycle) {
        super("Dependency cycle detected: " + Arrays.toString(cycle.toArray()));
        this.nodes = cycle;
    }

    public final List<ComponentHelper<?>> nodes;
}
