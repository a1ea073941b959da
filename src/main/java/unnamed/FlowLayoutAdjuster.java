/*
 * Builds a chain of referenced widgets in a constraint set. Every widget is first centred. Then
 * each widget is linked to its predecessor, the head and tail are anchored to the configured
 * targets or the parent, and the first widget carries the bias and chain style. apply reads the
 * references, state, head and tail targets, margins, bias and chainStyle inherited from
 * ChainHelper, so these must be set before it runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class FlowLayoutAdjuster extends ChainHelper {
    public FlowLayoutAdjuster(ConstraintSetState constraintSet) {
        super(constraintSet);
    }

    @Override
    public final void apply() {
        ArrayList<Object> arrayList = this.references;
        Iterator<Object> widgetIterator = arrayList.iterator();
        // The centring pass covers all widgets before any link is set, so the specific targets
        // below are applied after it.
        while (widgetIterator.hasNext()) {
            this.state.constraints(widgetIterator.next()).setCenterTargets();
        }
        WidgetConstraints firstWidget = null;
        WidgetConstraints lastWidget = null;
        for (Object childId : arrayList) {
            WidgetConstraints childWidget = this.state.constraints(childId);
            if (firstWidget == null) {
                // Head anchor priority is headTarget, then headAfterTarget, else the parent; head
                // margins are applied only when a widget target is given.
                Object firstChildId = this.headTarget;
                if (firstChildId != null) {
                    childWidget.setCenterXTarget(firstChildId);
                    childWidget.setMargin(this.headMargin).setGoneMargin(this.headGoneMargin);
                } else {
                    Object innerChildId = this.headAfterTarget;
                    if (innerChildId != null) {
                        childWidget.setCenterYTarget(innerChildId);
                        childWidget.setMargin(this.headMargin).setGoneMargin(this.headGoneMargin);
                    } else {
                        childWidget.setCenterXTarget(ConstraintSetState.PARENT);
                    }
                }
                firstWidget = childWidget;
            }
            // Each later widget is linked with its predecessor in both directions. For widgets A,
            // B, C this sets A's start to B, B's centre-Y to A, B's start to C and C's centre-Y to
            // B.
            if (lastWidget != null) {
                lastWidget.setStartTarget(childWidget.key);
                childWidget.setCenterYTarget(lastWidget.key);
            }
            lastWidget = childWidget;
        }
        // Tail anchor priority mirrors the head: tailBeforeTarget, then tailTarget, else the
        // parent. An empty reference list leaves both lastWidget and firstWidget null, so nothing
        // below runs.
        if (lastWidget != null) {
            Object startChildId = this.tailBeforeTarget;
            if (startChildId != null) {
                lastWidget.setStartTarget(startChildId);
                lastWidget.setMargin(this.tailMargin).setGoneMargin(this.tailGoneMargin);
            } else {
                Object endChildId = this.tailTarget;
                if (endChildId != null) {
                    lastWidget.setEndTarget(endChildId);
                    lastWidget.setMargin(this.tailMargin).setGoneMargin(this.tailGoneMargin);
                } else {
                    lastWidget.setEndTarget(ConstraintSetState.PARENT);
                }
            }
        }
        if (firstWidget != null) {
            float f = this.bias;
            // A bias of 0.5 is not written, so verticalBias keeps its previous value in that case.
            if (f != 0.5f) {
                firstWidget.verticalBias = f;
            }
            // Only indexes 0, 1 and 2 are copied; any other index leaves chainStyleIndex
            // unchanged.
            int styleIndex = StyleOrdinals.indexOf(this.chainStyle);
            if (styleIndex != 0) {
                if (styleIndex == 1) {
                    firstWidget.chainStyleIndex = 1;
                } else if (styleIndex == 2) {
                    firstWidget.chainStyleIndex = 2;
                }
            } else {
                firstWidget.chainStyleIndex = 0;
            }
        }
    }
}
