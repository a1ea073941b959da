/*
 * Checks that a list of components forms a valid dependency graph and throws if it does not. Each
 * component becomes a node keyed by every type it provides. Single providers must be unique per
 * key, while set-style providers may share a key. Edges are then drawn from each node to the
 * providers it depends on, and Kahn's algorithm peels off nodes that nothing depends on. If not
 * every component is peeled off, the nodes still tangled are reported in a
 * `DependencyCycleException`. The input list is read but not reordered.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class DependencyGraphSorter {

    /**
     * Components must be `Component` instances; each one yields exactly one `GraphNode`, even when
     * it provides several keys.
     */
    public static void sortByDependencies(ArrayList components) {
        int size = components.size();
        HashMap<ProvidedKey, HashSet<GraphNode>> graph = new HashMap<>(size);

        // Build the graph
        for (Object obj : components) {
            Component<?> component = (Component<?>) obj;
            GraphNode node = new GraphNode(component);
            
            // Process provided types
            for (Object providedType : component.provides) {
                TypeAnnotationKey<?> key = (TypeAnnotationKey<?>) providedType;
                // A nonzero `kind` marks the component as a set contributor. That flag is part of
                // the key, so single and set providers of the same type live in separate entries.
                boolean isSet = component.kind != 0;
                ProvidedKey providedKey = new ProvidedKey(key, isSet);

                if (!graph.containsKey(providedKey))
                    graph.put(providedKey, new HashSet<>());
                
                HashSet<GraphNode> nodeSet = graph.get(providedKey);
                // A second non-set provider for an already filled key is rejected, for example two
                // single providers of one type; set keys accept any number.
                if (nodeSet.isEmpty() || isSet) {
                    nodeSet.add(node);
                } else {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", key));
                }
            }
        }

        // Build dependencies
        Iterator<HashSet<GraphNode>> iterator1 = graph.values().iterator();
        while (iterator1.hasNext()) {
            HashSet<GraphNode> nodeSet = iterator1.next();
            Iterator<GraphNode> iterator2 = nodeSet.iterator();
            while (iterator2.hasNext()) {
                GraphNode node = iterator2.next();
                for (Dependency dependency : node.component.dependencies) {
                    // Only dependencies whose `kind` is 0 create edges; all others are skipped.
                    boolean isSet = dependency.kind == 0;
                    if (!isSet)
                        continue;

                    // `mode == 2` selects the set-provider entry for the key; any other mode looks
                    // up the single-provider entry.
                    boolean required = dependency.mode == 2;
                    TypeAnnotationKey<?> key = dependency.key;
                    ProvidedKey providedKey = new ProvidedKey(key, required);
                    HashSet<GraphNode> providerSet = graph.get(providedKey);

                    // A dependency with no registered provider adds no edge and raises no error
                    // here.
                    if (providerSet == null)
                        continue;

                    Iterator<GraphNode> iterator3 = providerSet.iterator();
                    while (iterator3.hasNext()) {
                        GraphNode other = iterator3.next();
                        node.providers.add(other);
                        other.dependents.add(node);
                    }
                }
            }
        }

        // Topological sort
        HashSet<GraphNode> nodes = new HashSet<>();
        Iterator<HashSet<GraphNode>> iterator = graph.values().iterator();
        while (iterator.hasNext()) {
            nodes.addAll(iterator.next());
        }

        // Sorting starts from nodes that no other node depends on.
        HashSet<GraphNode> zeroDependentsNodes = new HashSet<>();
        Iterator<GraphNode> iterator2 = nodes.iterator();
        while (iterator2.hasNext()) {
            GraphNode node = iterator2.next();
            if (node.dependents.isEmpty())
                zeroDependentsNodes.add(node);
        }

        int sortedIndex = 0;
        while (!zeroDependentsNodes.isEmpty()) {
            GraphNode node = zeroDependentsNodes.iterator().next();
            zeroDependentsNodes.remove(node);

            // Counts processed nodes. For example, if A depends on B, then B.dependents={A}: A is
            // processed first (count 1), which empties B.dependents, so B follows (count 2).
            sortedIndex++;
            Iterator<GraphNode> iterator3 = node.providers.iterator();
            while (iterator3.hasNext()) {
                GraphNode provider2 = iterator3.next();
                provider2.dependents.remove(node);
                if (provider2.dependents.isEmpty())
                    zeroDependentsNodes.add(provider2);
            }
        }

        // Check for cycles
        if (sortedIndex == components.size())
            return;

        // Nodes that still have both dependents and providers are the ones left in or behind a
        // cycle, and these are what the exception lists.
        ArrayList<Component<?>> cycleNodes = new ArrayList<>();
        Iterator<GraphNode> iterator4 = nodes.iterator();
        while (iterator4.hasNext()) {
            GraphNode node = iterator4.next();
            if (!node.dependents.isEmpty() && !node.providers.isEmpty()) {
                cycleNodes.add(node.component);
            }
        }
        throw new DependencyCycleException(cycleNodes);
    }
    
    /**
     * Map key made of a provided type plus its set flag; two keys are equal only when both parts
     * match.
     */
    public static final class ProvidedKey {
        public final TypeAnnotationKey<?> type;
        public final boolean required;
        
        public ProvidedKey(TypeAnnotationKey<?> type, boolean required) {
            this.type = type;
            this.required = required;
        }
        
        @Override
        public final boolean equals(Object other) {
            if (!(other instanceof ProvidedKey))
                return false;
            
            ProvidedKey otherKey = (ProvidedKey) other;
            return otherKey.type.equals(type) && otherKey.required == required;
        }
        
        @Override
        public final int hashCode() {
            // Mixes the type hash and the flag's `Boolean` hash with the same 1000003 multiply-XOR
            // scheme as the other value types.
            return ((1000003 ^ type.hashCode()) * 1000003) ^ Boolean.valueOf(required).hashCode();
        }

        public ProvidedKey() {
            throw null;
        }
    }
    
    /**
     * Mutable graph vertex: `providers` holds the nodes it needs, and `dependents` holds the nodes
     * needing it. The sort empties `dependents` as it goes.
     */
    public static final class GraphNode {
        public final HashSet<GraphNode> providers = new HashSet<>();
        public final HashSet<GraphNode> dependents = new HashSet<>();
        public final Component<?> component;
        
        public GraphNode(Component<?> component) {
            this.component = component;
        }
    }

}
