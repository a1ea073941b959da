/*
 * Collects alignment line positions for one layout owner and tracks which ancestor owner still has
 * layout work pending. recomputeAlignmentLines asks each placed child to lay out if its lines were
 * marked updated. It then maps every child line, and every line defined on coordinators between
 * that child and this owner, into this owner's coordinate space through recordAlignment, merging
 * values for the same line. The three abstract methods supply per-coordinator line values and
 * coordinate translation. markAsDirty and updateParent read the boolean flags, which are set
 * elsewhere, to push requests upward and to find the nearest ancestor with pending changes.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.node.NodeCoordinator;

public abstract class AlignmentLines {
    /**
     * forceRemeasure makes markAsDirty request a remeasure of the parent instead of a layout.
     */
    public boolean forceRemeasure;
    public boolean needsRequestLayout;
    public boolean needsLayout;
    public boolean needsPlacement;
    public boolean sizeChanged;
    /**
     * Maps each line to its merged position in this owner's coordinate space.
     * recomputeAlignmentLines rebuilds it from scratch.
     */
    public final HashMap alignmentLinesMap;
    public final AlignmentOwner owner;
    /**
     * Starts true and is set again by markAsDirty. While it is set, a parent's recompute asks this
     * owner to lay out its children first.
     */
    public boolean hasBeenUpdated = true;
    /**
     * Nearest owner with pending changes, as resolved by updateParent, or null.
     */
    public AlignmentOwner parentAlignmentLines = null;

    public AlignmentLines(AlignmentOwner alignmentOwner) {
        this.owner = alignmentOwner;
        this.alignmentLinesMap = new HashMap();
    }

    /**
     * Precondition: coordinator must sit below the owner's coordinator, because the walk follows
     * parent links until it meets it and fails the null check if it never does. The line value is
     * packed into both axes of an offset, so either axis can be read at the end.
     */
    public static final void recordAlignment(AlignmentLines alignmentLines, AlignmentLine alignmentLine, int linePosition, NodeCoordinator coordinator) {
        alignmentLines.getClass();
        float f = (float) linePosition;
        long position = HtmlSpanHelper.packOffset(f, f);
        // Walk up to the owner's coordinator, translating the position at each level.
        while (true) {
            position = alignmentLines.positionOf(coordinator, position);
            coordinator = coordinator.parent;
            Intrinsics.checkNotNull(coordinator);
            if (Intrinsics.areEqual(coordinator, alignmentLines.owner.getCoordinator())) {
                break;
            }
            // An intermediate coordinator that defines the same line overrides the translated
            // child value, and the walk continues upward from that coordinator's own value.
            if (alignmentLines.alignmentLinesOf(coordinator).containsKey(alignmentLine)) {
                float alignmentLineOf = alignmentLines.alignmentLineOf(coordinator, alignmentLine);
                position = HtmlSpanHelper.packOffset(alignmentLineOf, alignmentLineOf);
            }
        }
        int value;
        // Horizontal lines are read from the y axis and all others from x. For example, a
        // translated offset of (12.4, 30.6) gives 31 for a horizontal line.
        if (alignmentLine instanceof HorizontalLine) {
            value = FloatMath.roundToInt(Offset.getY(position));
        } else {
            value = FloatMath.roundToInt(Offset.getX(position));
        }
        HashMap hashMap = alignmentLines.alignmentLinesMap;
        // When a line already has a value, for example from a second child, the line's merger
        // combines the old and new values instead of overwriting.
        if (hashMap.containsKey(alignmentLine)) {
            int previous = ((Number) CollectionUtil.getValue((Map) hashMap, (Object) alignmentLine)).intValue();
            HorizontalLine horizontal = AlignmentLineConstants.HORIZONTAL;
            Intrinsics.checkNotNullParameter(alignmentLine, "<this>");
            value = ((Number) alignmentLine.merger.invoke(Integer.valueOf(previous), Integer.valueOf(value))).intValue();
        }
        hashMap.put(alignmentLine, Integer.valueOf(value));
    }

    public abstract int alignmentLineOf(NodeCoordinator coordinator, AlignmentLine alignmentLine);

    public abstract Map<AlignmentLine, Integer> alignmentLinesOf(NodeCoordinator coordinator);

    public abstract long positionOf(NodeCoordinator coordinator, long position);

    /**
     * needsRequestLayout is left out, so that flag alone does not count as pending.
     */
    public final boolean hasPendingChanges() {
        return this.forceRemeasure || this.needsLayout || this.needsPlacement || this.sizeChanged;
    }

    /**
     * Refreshes the parent link first, so the answer reflects the current flags.
     */
    public final boolean hasAlignedParent() {
        updateParent();
        return this.parentAlignmentLines != null;
    }

    /**
     * Each flag maps to a request. forceRemeasure takes precedence over a layout request on the
     * parent. needsPlacement asks this owner to remeasure, and sizeChanged asks the parent for
     * layout. The recursion then marks every ancestor dirty, up to the owner that has no parent.
     */
    public final void markAsDirty() {
        this.hasBeenUpdated = true;
        AlignmentOwner alignmentOwner = this.owner;
        AlignmentOwner parent = alignmentOwner.getParentOwner();
        if (parent == null) {
            return;
        }
        if (this.forceRemeasure) {
            parent.requestRemeasure();
        } else if (this.needsLayout || this.needsRequestLayout) {
            parent.requestLayout();
        }
        if (this.needsPlacement) {
            alignmentOwner.requestRemeasure();
        }
        if (this.sizeChanged) {
            parent.requestLayout();
        }
        parent.getAlignmentLines().markAsDirty();
    }

    public final void recomputeAlignmentLines() {
        HashMap hashMap = this.alignmentLinesMap;
        // Cleared first so lines from children that are no longer placed do not linger.
        hashMap.clear();
        final class ChildAlignmentUpdater extends Lambda implements Function1 {
            public ChildAlignmentUpdater() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                AlignmentOwner childOwner = (AlignmentOwner) o;
                Intrinsics.checkNotNullParameter(childOwner, "childOwner");
                // Unplaced children contribute nothing.
                if (childOwner.isPlaced()) {
                    if (childOwner.getAlignmentLines().hasBeenUpdated) {
                        childOwner.layoutChildren();
                    }
                    Iterator iterator = childOwner.getAlignmentLines().alignmentLinesMap.entrySet().iterator();
                    AlignmentLines alignmentLines;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        alignmentLines = AlignmentLines.this;
                        if (!hasNext) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) iterator.next();
                        AlignmentLines.recordAlignment(alignmentLines, (AlignmentLine) entry.getKey(), ((Number) entry.getValue()).intValue(), childOwner.getCoordinator());
                    }
                    // Coordinators between the child and this owner may define lines of their own.
                    // Each one is translated up from its own level.
                    NodeCoordinator coordinator = childOwner.getCoordinator().parent;
                    Intrinsics.checkNotNull(coordinator);
                    while (!Intrinsics.areEqual(coordinator, alignmentLines.owner.getCoordinator())) {
                        for (AlignmentLine alignmentLine : alignmentLines.alignmentLinesOf(coordinator).keySet()) {
                            AlignmentLines.recordAlignment(alignmentLines, alignmentLine, alignmentLines.alignmentLineOf(coordinator, alignmentLine), coordinator);
                        }
                        coordinator = coordinator.parent;
                        Intrinsics.checkNotNull(coordinator);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        ChildAlignmentUpdater childAlignmentUpdater = new ChildAlignmentUpdater();
        AlignmentOwner alignmentOwner = this.owner;
        alignmentOwner.forEachChild(childAlignmentUpdater);
        // Lines defined on the owner's own coordinator are added last and replace any merged child
        // value for the same line.
        hashMap.putAll(alignmentLinesOf(alignmentOwner.getCoordinator()));
        this.hasBeenUpdated = false;
    }

    /**
     * Resolves parentAlignmentLines. It becomes this owner when this owner has pending changes, or
     * the parent's resolved owner when that owner is pending. Otherwise, a previously found owner
     * that is no longer pending is replaced by re-resolving from its parent. In the remaining
     * cases the field is left as it is.
     */
    public final void updateParent() {
        boolean pending = hasPendingChanges();
        AlignmentOwner parent = this.owner;
        if (!pending) {
            AlignmentOwner parentOwner = parent.getParentOwner();
            if (parentOwner == null) {
                return;
            }
            parent = parentOwner.getAlignmentLines().parentAlignmentLines;
            if (parent == null || !parent.getAlignmentLines().hasPendingChanges()) {
                AlignmentOwner previous = this.parentAlignmentLines;
                if (previous == null || previous.getAlignmentLines().hasPendingChanges()) {
                    return;
                }
                AlignmentOwner previousParent = previous.getParentOwner();
                if (previousParent != null) {
                    AlignmentLines alignmentLines = previousParent.getAlignmentLines();
                    if (alignmentLines != null) {
                        alignmentLines.updateParent();
                    }
                }
                AlignmentOwner previousParent2 = previous.getParentOwner();
                if (previousParent2 != null) {
                    AlignmentLines alignmentLines = previousParent2.getAlignmentLines();
                    if (alignmentLines != null) {
                        parent = alignmentLines.parentAlignmentLines;
                    } else {
                        parent = null;
                    }
                } else {
                    parent = null;
                }
            }
        }
        this.parentAlignmentLines = parent;
    }
}
