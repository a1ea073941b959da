/*
 * Collects ConstraintWidgets into numbered groups per orientation, merges groups into one another,
 * and measures a group's extent with a LinearSolver. Each new chain takes the next value of the
 * static nextId counter. linkTo copies widgets into another chain and records that chain's id on
 * each widget and in targetId. updateChains repeats that link against a list and drops empty
 * chains. measure solves the widgets together with their parent container and returns the
 * container's span in the chosen direction.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

public final class WidgetChain {
    /**
     * Shared counter for chain ids. Nothing here resets it, so ids keep growing across all chains.
     */
    public static int nextId = 0;

    public final ArrayList<ConstraintWidget> widgets = new ArrayList<>();
    public int orientation;
    public int id = -1;
    public ArrayList<WidgetMeasurer> measurers = null;
    /**
     * Id of the chain this one was last linked into, or -1 if it was never linked.
     */
    public int targetId = -1;

    public WidgetChain(int inOrientation) {
        id = nextId++;
        orientation = inOrientation;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Produces, for example, "Vertical [3] < a b >" for orientation 1, id 3 and widgets named
        // a and b.
        String ret = orientation == 0 ? "Horizontal" :
                (orientation == 1) ? "Vertical" :
                        (orientation == 2) ? "Both" : "Unknown";
        ret += " [" + id + "] <";
        for (ConstraintWidget widget : widgets) {
            ret += " " + widget.debugName;
        }
        ret += " >";
        return ret;
    }

    /**
     * Widgets also stay in this chain, and the contains check keeps duplicates out of next.
     * Direction 0 writes horizontalGroup; any other value writes verticalGroup.
     */
    public void linkTo(int layoutDirection, WidgetChain next) {
        for (ConstraintWidget widget : widgets) {
            ConstraintWidget w = widget;
            if (!next.widgets.contains(w)) {
                next.widgets.add(w);
            }
            if (layoutDirection == 0) {
                w.horizontalGroup = next.id;
            } else {
                w.verticalGroup = next.id;
            }
        }
        targetId = next.id;
    }

    /**
     * A non-empty chain that was linked re-links to every chain in the list whose id equals
     * targetId, using its own orientation as the direction. An empty chain removes itself from the
     * list.
     */
    public void updateChains(ArrayList<WidgetChain> chains) {
        int size = widgets.size();
        if (targetId != -1 && size > 0) {
            for (int i = 0; i < chains.size(); i++) {
                WidgetChain chain = chains.get(i);
                if (targetId == chain.id) {
                    linkTo(orientation, chain);
                }
            }
        }

        if (size == 0) {
            chains.remove(this);
        }
    }

    public int measure(LinearSolver lSystem, int chainDirection) {
        // An empty chain measures 0. Otherwise the first widget's parent is cast to
        // ConstraintContainer and used as the container for all widgets.
        if (widgets.size() == 0) return 0;
        return measureChainWidgets((ConstraintContainer) widgets.get(0).parent, lSystem, this.widgets, chainDirection);
    }

    private int measureChainWidgets(ConstraintContainer container, LinearSolver lSystem,
                                    ArrayList<ConstraintWidget> widgets, int chainDirection) {

        int startPointValue = 0;
        int endPointValue = 0;

        // The solver is cleared first so earlier rows cannot affect this measurement, and it is
        // cleared again after the results are read.
        lSystem.reset();

        container.addToSolver(lSystem, false);

        for (int i = 0; i < widgets.size(); i++) {
            ConstraintWidget widget = widgets.get(i);
            widget.addToSolver(lSystem, false);
        }

        // Chain constraints are added only when the requested direction has chains in the
        // container.
        if (chainDirection == 0 && container.horizontalChainCount > 0) {
            ChainConstraintSolver.applyChainConstraints(container, lSystem,
                    widgets, 0);
        }
        if (chainDirection == 1 && container.verticalChainCount > 0) {
            ChainConstraintSolver.applyChainConstraints(container, lSystem,
                    widgets, 1);
        }

        // A failed minimize is only logged, and the anchor values are still read afterwards.
        try {
            lSystem.minimize();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Record the solved anchor values of every widget in the chain
        measurers = new ArrayList<>();
        for (int i = 0; i < widgets.size(); i++) {
            ConstraintWidget widget = widgets.get(i);
            WidgetMeasurer measurer = new WidgetMeasurer(widget, lSystem);
            measurers.add(measurer);
        }

        if (chainDirection == 0) {
            startPointValue = LinearSolver.getAnchorValue(container.left);
            endPointValue = LinearSolver.getAnchorValue(container.right);
            lSystem.reset();
        } else {

            startPointValue = LinearSolver.getAnchorValue(container.top);
            endPointValue = LinearSolver.getAnchorValue(container.bottom);
            lSystem.reset();
        }

        // Span of the container along the direction; for example, left 0 and right 320 gives 320.
        return endPointValue - startPointValue;
    }

    public final class WidgetMeasurer {

        public WidgetMeasurer(ConstraintWidget widget, LinearSolver lSystem) {
            new WeakReference<>(widget);

            LinearSolver.getAnchorValue(widget.left);
            LinearSolver.getAnchorValue(widget.top);
            LinearSolver.getAnchorValue(widget.right);
            LinearSolver.getAnchorValue(widget.bottom);
            LinearSolver.getAnchorValue(widget.baseline);
        }
    }
}
