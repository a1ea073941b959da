package unnamed;

public final class NodeComparator {
    /**
     * Sentinel head node; flags of -1 sets every bit so it never matches a real node's flag state.
     */
    public static final NodeModel.DrawNodeBase HEAD;

    static {
        NodeModel.DrawNodeBase headBase = new NodeModel.DrawNodeBase() {
            @Override
            public final String toString() {
                return "<Head>";
            }
        };

        headBase.flags = -1;

        HEAD = headBase;
    }

    // 2: equal, 1: same class only, 0: different class
    public static final int compare(NodeModel.Item prev, NodeModel.Item next) {
        NullChecks.checkParameter(prev, "prev");
        NullChecks.checkParameter(next, "next");
        if (NullChecks.areEqual(prev, next)) {
            return 2;
        }
        Class ca = prev.getClass();
        Class cb = next.getClass();
        if (ca != cb) return 0;
        return 1;
    }
}
