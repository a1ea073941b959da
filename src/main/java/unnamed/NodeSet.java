/*
 * Keeps a set of attached PropertyScope nodes, hashed by a NodeHasher. Adding or removing a node
 * that is not attached fails.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NodeSet {
    public final ObjectSet<PropertyScope> nodes;

    public NodeSet() {
        LazyFactory.elements(NodeDefaults.INSTANCE);
        NodeHasher nodeHasher = new NodeHasher();
        this.nodes = new ObjectSet<>(nodeHasher);
    }

    /**
     * Throws IllegalStateException("Check failed.") when the node is not attached, leaving the set
     * unchanged.
     */
    public final void addNode(PropertyScope node) {
        Intrinsics.checkNotNullParameter(node, "node");
        if (node.isAttached()) {
            this.nodes.add(node);
            return;
        }
        throw new IllegalStateException("Check failed.".toString());
    }

    /**
     * Applies the same attachment check as addNode and returns whatever the underlying set reports
     * for the removal.
     */
    public final boolean removeNode(PropertyScope node) {
        Intrinsics.checkNotNullParameter(node, "node");
        if (node.isAttached()) {
            return this.nodes.remove(node);
        }
        throw new IllegalStateException("Check failed.".toString());
    }

    @Override
    public final String toString() {
        String string = this.nodes.toString();
        Intrinsics.checkNotNullExpressionValue(string, "set.toString()");
        return string;
    }
}
