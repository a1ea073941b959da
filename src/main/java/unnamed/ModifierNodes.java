package unnamed;

public final class ModifierNodes {

    // Walks the child chain, stopping at the first node whose kinds include bit 2.
    public static NodeModifier.DrawNodeBase findNodeWithFlag(NodeOwner modifier, int flag) {
        NodeModifier.DrawNodeBase node = modifier.getNode().child;
        // aggregateKinds covers the node and its descendants. If it lacks the flag, the walk is
        // skipped entirely.
        if (node != null && (node.aggregateKinds & flag) != 0) {
            for (; node != null; node = node.child) {
                int kindMask = node.kinds;
                // A node with bit 2 stops the search even if it also carries the flag, so it is
                // never returned.
                if ((kindMask & 2) != 0) {
                    break;
                }
                if ((kindMask & flag) != 0) {
                    return node;
                }
            }
        }
        return null;
    }

}
