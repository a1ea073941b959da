/*
 * Holds a shared HEAD sentinel node and a compare helper that grades two items by equality and
 * runtime class. The sentinel prints as "<Head>" and has flags -1.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NodeComparator {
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
        Intrinsics.checkNotNullParameter(prev, "prev");
        Intrinsics.checkNotNullParameter(next, "next");
        // Checked before the class test, so two items that are equals-equal return 2 even if their
        // classes differ. Otherwise, two items of the same class give 1.
        if (Intrinsics.areEqual(prev, next)) {
            return 2;
        }
        Class ca = prev.getClass();
        Class cb = next.getClass();
        if (ca != cb) return 0;
        return 1;
    }
}
