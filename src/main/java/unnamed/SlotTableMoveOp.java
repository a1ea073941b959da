/*
 * Three-argument lambda that receives the applier and the slot writer. It walks the writer from
 * its current group to the anchor's group, moving the applier into each node group it enters. It
 * stores the node count it reaches in sizeHolder. The count restarts at zero whenever a node is
 * entered.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Moves the writer forward to the anchored group and records how many nodes precede it
 * inside the nearest enclosing node.
 */
public final class SlotTableMoveOp extends Lambda implements Function3 {
    public final IntHolder sizeHolder;
    public final GroupAnchor anchor;

    public SlotTableMoveOp(IntHolder sizeHolder, GroupAnchor anchor) {
        super(3);
        this.sizeHolder = sizeHolder;
        this.anchor = anchor;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        NodeApplier applier = (NodeApplier) first;
        SlotTableWriter slots = (SlotTableWriter) second;
        Checks.checkNotNullParameters(applier, "applier", slots, "slots", (RememberTracker) third, "<anonymous parameter 2>");
        int target = slots.anchorIndex(this.anchor);
        int current = slots.currentGroup;
        boolean reached = true;
        // The current group must lie before the target; the check fails otherwise.
        ComposerConstants.runtimeCheck(current < target);
        ComposerHelpers.moveToParentOf(slots, applier, target);
        int groupStart = slots.currentGroup;
        int parent;
        // Climbs to the nearest enclosing group that is a node, or to -1 if there is none;
        // counting starts just after it.
        for (parent = slots.parent; parent >= 0 && !slots.isNode(parent); parent = slots.parentOf(parent)) {
        }
        int index = parent + 1;
        int nodeCount = 0;
        // Counts nodes in the groups between that node and the current group. A node group adds 1,
        // and any other group adds its own node count; then the index jumps past the whole group.
        // Groups that contain groupStart are stepped into instead, and stepping into a node resets
        // the count.
        while (index < groupStart) {
            if (slots.isInGroup(groupStart, index)) {
                if (slots.isNode(index)) {
                    nodeCount = 0;
                }
                index++;
                continue;
            }
            int count;
            if (slots.isNode(index)) {
                count = 1;
            } else {
                int[] groups = slots.groups;
                count = CommonUtils.nodeCountAt(slots.groupIndexToAddress(index), groups);
            }
            nodeCount += count;
            index += slots.groupSize(index);
        }
        int position;
        // Advances from the current group to the target. Groups that contain the target are
        // entered; other groups are skipped, and the nodes skipGroup reports are added to the
        // count.
        while (true) {
            position = slots.currentGroup;
            if (position >= target) {
                break;
            }
            if (slots.isInGroup(target, position)) {
                int group = slots.currentGroup;
                boolean isNode;
                // A position at or past the current group's end is treated as not a node.
                if (group < slots.currentGroupEnd) {
                    int[] groups = slots.groups;
                    isNode = CommonUtils.isNodeAddress(slots.groupIndexToAddress(group), groups);
                } else {
                    isNode = false;
                }
                // Entering a node moves the applier down into it and resets the count, so the
                // count restarts inside that node.
                if (isNode) {
                    applier.moveDown(slots.node(slots.currentGroup));
                    nodeCount = 0;
                }
                slots.startGroup();
                continue;
            }
            nodeCount += slots.skipGroup();
        }
        // Fails unless the walk stopped exactly on the target.
        ComposerConstants.runtimeCheck(position != target ? false : reached);
        // For example, if two plain sibling groups holding 1 and 2 nodes are skipped before the
        // target, the stored value is 3.
        this.sizeHolder.value = nodeCount;
        return Unit.INSTANCE;
    }
}
