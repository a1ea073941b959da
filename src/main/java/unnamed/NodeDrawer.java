/*
 * Recursively visits a tree of PropertyScope entries and calls onPositioned on the
 * PositionAwareNode modifiers of each qualifying entry. An entry qualifies when its layout has
 * state 5, no pending measure or layout, and is placed. Every visited entry has
 * needsPositionDispatch cleared whether or not it qualified. Its children are then visited depth
 * first in index order, so the recursion depth follows the tree depth.
 */
package unnamed;

public final class NodeDrawer {
    public final ObjectVector<PropertyScope> nodes = new ObjectVector<>(new PropertyScope[16]);

    public static void dispatchHierarchy(PropertyScope propertyScope) {
        LayoutStateHolder layoutState = propertyScope.layoutState;
        if (layoutState.state == 5 && !layoutState.measurePending && !layoutState.layoutPending && propertyScope.isPlaced) {
            Modifier2.Node node = propertyScope.nodeChain.head;
            // Bit 256 in the head's aggregateMask gates the walk. The walk then follows parent
            // links and stops after the first node whose aggregateMask lacks that bit, or at the
            // end of the chain.
            if ((node.aggregateMask & 256) != 0) {
                while (node != null) {
                    if ((node.typeMask & 256) != 0 && (node instanceof PositionAwareNode)) {
                        PositionAwareNode positionAwareNode = (PositionAwareNode) node;
                        positionAwareNode.onPositioned(NodeCoordinatorUtils.requireCoordinator(positionAwareNode, 256));
                    }
                    if ((node.aggregateMask & 256) == 0) {
                        break;
                    }
                    node = node.parent;
                }
            }
        }
        propertyScope.needsPositionDispatch = false;
        ObjectVector children = propertyScope.getChildren();
        int count = children.count;
        if (count > 0) {
            Object[] items = children.items;
            int index = 0;
            do {
                dispatchHierarchy((PropertyScope) items[index]);
                index++;
            } while (index < count);
        }
    }
}
