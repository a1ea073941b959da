/*
 * Holds the bit arithmetic for modifier nodes. applyNodeInvalidations reads an attached node's
 * kindSet and calls the matching invalidation for each kind bit it finds: measure, placement,
 * draw, semantics, parent data, focus target, focus properties and focus event.
 * computeNodeKindMask builds a mask from the interfaces an element implements, using the same bit
 * values the invalidation code tests. hasSemanticsFlag tests bit 128 of such a mask.
 */
package unnamed;

import androidx.compose.ui.focus.FocusTargetModifierNode;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.node.CanFocusChecker;
import androidx.compose.ui.focus.FocusEventElement;
import androidx.compose.ui.focus.FocusPropertiesNode;
import androidx.compose.ui.layout.LayoutElement;
import androidx.compose.ui.node.NodeCoordinator;

public final class NodeChainHelper {
    /**
     * A mode of 2 changes several branches: the layout coordinator is released, a focus target is
     * reset instead of invalidated, focus targets under a properties node are searched, and the
     * event branch is skipped.
     */
    public static final void applyNodeInvalidations(Modifier2.Node node, int i) {
        // Only attached nodes may be invalidated; a detached node throws IllegalStateException.
        if (!node.isAttached) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // Each check needs both the kind bit and the matching interface. A bit set on a node that
        // lacks the type does nothing.
        if ((node.kindSet & 2) != 0 && node instanceof MeasuringNode) {
            DelegatableNodes.requireLayoutNode((MeasuringNode) node).invalidateMeasurements();
            if (i == 2) {
                NodeCoordinator coordinator = DelegatableNodes.requireCoordinator(node, 2);
                coordinator.released = true;
                // The layer block is cleared only when a layer exists, so releasing a coordinator
                // without a layer just sets the flag.
                if (coordinator.layer != null) {
                    coordinator.updateLayerBlock(null, false);
                }
            }
        }
        if ((node.kindSet & 256) != 0 && node instanceof PositionAwareNode) {
            DelegatableNodes.requireLayoutNode(node).invalidateMeasurements();
        }
        if ((node.kindSet & 4) != 0 && node instanceof DrawingNode) {
            DrawNodes.invalidateDraw((DrawingNode) node);
        }
        if ((node.kindSet & 8) != 0 && node instanceof SemanticsProviderNode) {
            DelegatableNodes.requireOwner((SemanticsProviderNode) node).onSemanticsChange();
        }
        if ((node.kindSet & 64) != 0 && node instanceof ParentDataNode) {
            LayoutDelegate layoutDelegate = DelegatableNodes.requireLayoutNode((ParentDataNode) node).layoutDelegate;
            layoutDelegate.measurePassDelegate.parentDataDirty = true;
            layoutDelegate.getClass();
        }
        if ((node.kindSet & 1024) != 0 && node instanceof FocusTargetModifierNode) {
            if (i == 2) {
                node.onReset();
            } else {
                DelegatableNodes.requireOwner(node).getFocusOwner().invalidateTarget((FocusTargetModifierNode) node);
            }
        }
        if ((node.kindSet & 2048) != 0 && node instanceof FocusPropertiesNode) {
            FocusPropertiesNode focusEventNode = (FocusPropertiesNode) node;
            // CanFocusChecker.canFocus is shared static scratch state. Clearing it first means a
            // non-null value afterwards shows that applyFocusProperties assigned canFocus.
            CanFocusChecker.canFocus = null;
            focusEventNode.applyFocusProperties(CanFocusChecker.INSTANCE);
            if (CanFocusChecker.canFocus != null) {
                if (i == 2) {
                    if (!focusEventNode.getNode().isAttached) {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                    // Walk the subtree and invalidate the first focus target on each branch
                    NodeVector stack = new NodeVector<>(new Modifier2.Node[16]);
                    // The search starts from the node's parent in the modifier chain. With no
                    // parent, it starts from the layout node's children.
                    Modifier2.Node node2 = focusEventNode.getNode().parent;
                    if (node2 == null) {
                        DelegatableNodes.addLayoutNodeChildren(stack, focusEventNode.getNode());
                    } else {
                        stack.add(node2);
                    }
                    while (stack.isNotEmpty()) {
                        // Nodes are popped from the end, so the walk is depth-first.
                        Modifier2.Node node3 = (Modifier2.Node) stack.removeAt(stack.size - 1);
                        // When aggregateChildKindSet lacks bit 1024, the node's layout children
                        // are pushed and the loop moves on. Otherwise its parent chain is
                        // searched.
                        if ((node3.aggregateChildKindSet & 1024) == 0) {
                            DelegatableNodes.addLayoutNodeChildren(stack, node3);
                            continue;
                        }
                        // Following parent links, the first node carrying bit 1024 ends the
                        // search. It is invalidated only if it really is a
                        // FocusTargetModifierNode.
                        for (; node3 != null; node3 = node3.parent) {
                            if ((node3.kindSet & 1024) != 0) {
                                if (node3 instanceof FocusTargetModifierNode) {
                                    FocusTargetModifierNode targetNode = (FocusTargetModifierNode) node3;
                                    DelegatableNodes.requireOwner(focusEventNode).getFocusOwner().invalidateTarget(targetNode);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    DelegatableNodes.requireOwner(node).getFocusOwner().invalidateProperties(focusEventNode);
                }
            }
        }
        // Focus event invalidation runs for every mode except 2.
        if ((node.kindSet & 4096) != 0 && node instanceof SemanticsListener && i != 2) {
            DelegatableNodes.requireOwner(node).getFocusOwner().invalidateEvent((SemanticsListener) node);
        }
    }

    /**
     * Bit 1 is set for every element, and a LayoutElement adds 2. For example, an element that is
     * both a LayoutElement and a DrawElement yields 3 | 4 = 7.
     */
    public static final int computeNodeKindMask(Modifier2.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int i2;
        if (element instanceof LayoutElement) {
            i2 = 3;
        } else {
            i2 = 1;
        }
        if (element instanceof IntermediateLayoutElement) {
            i2 |= 512;
        }
        if (element instanceof DrawElement) {
            i2 |= 4;
        }
        if (element instanceof ItemProvider3) {
            i2 |= 8;
        }
        if (element instanceof ContextProvider2) {
            i2 |= 16;
        }
        if ((element instanceof LocalConsumerElement) || (element instanceof LocalProviderElement)) {
            i2 |= 32;
        }
        if (element instanceof FocusEventElement) {
            i2 |= 4096;
        }
        if (element instanceof FocusOrderElement) {
            i2 |= 2048;
        }
        if (element instanceof GloballyPositionedElement) {
            i2 |= 256;
        }
        if (element instanceof ParentDataElement) {
            i2 |= 64;
        }
        // Any of the three listener-like types adds bit 128, which is the bit hasSemanticsFlag
        // checks.
        return (element instanceof Listener) || (element instanceof TimeTickListener) || (element instanceof DefaultModifierElement) ? i2 | 128 : i2;
    }

    public static final boolean hasSemanticsFlag(int i) {
        // For example, a plain element implementing Listener gets 1 | 128 = 129, and this returns
        // true for it.
        return (i & 128) != 0;
    }
}
