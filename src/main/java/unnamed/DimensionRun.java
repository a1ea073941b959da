/*
 * Holds one axis of a widget's constraint solve as three integer nodes: a start node, an end node
 * and a size listener, each marked resolved once its value is set. The static helpers find the run
 * node that a widget anchor's target maps to, and connect and connectWithDelay wire nodes into a
 * two-way dependency graph. Subclasses supply the per-axis steps through the abstract methods.
 * resolveAlignment is the shared step: once both anchor targets are resolved, it sizes a
 * match-constraint dimension and places the start and end nodes.
 */
package unnamed;

public abstract class DimensionRun implements RunDependency {
    /**
     * Read by resolveAlignment only for match-constraint sizing. 0 fills the available space, 1
     * caps the wrap size at that space, 2 takes a percent of the parent, and 3 follows the
     * dimension ratio; other values resolve nothing.
     */
    public int matchConstraintMode;
    public NodeGroup group;
    public LayoutWidget.Behaviour dimensionBehaviour;
    public final WidgetListener dimension = new WidgetListener(this);
    public int visibility = 0;
    public boolean resolved = false;
    public final RunNode leftAnchor = new RunNode(this);
    public final RunNode rightAnchor = new RunNode(this);
    public int orientation = 1;
    public LayoutWidget widget;

    public abstract void applyResolved();

    public abstract boolean isValid();

    public abstract void resetSolvers();

    public abstract void updateDimensions();

    @Override
    public void update(RunDependency dependency) {
    }

    public DimensionRun(LayoutWidget widget) {
        this.widget = widget;
    }

    /**
     * Makes a two-way link: target joins node's dependencies and node joins target's dependents.
     * The margin is stored on node, so connecting node again overwrites it.
     */
    public static void connect(RunNode node, RunNode target, int i) {
        node.dependencies.add(target);
        node.margin = i;
        target.dependents.add(node);
    }

    public static RunNode anchorOf(WidgetAnchor anchor) {
        WidgetAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        // Chooses by the target type's ordinal. 1 and 3 give the horizontal run's start and end
        // nodes, 2 and 4 give the vertical run's, and 5 gives the vertical baselineAnchor;
        // anything else gives null.
        switch (target.type.ordinal()) {
            case 1:
                return target.owner.horizontalRun.leftAnchor;
            case 2:
                return target.owner.verticalRun.leftAnchor;
            case 3:
                return target.owner.horizontalRun.rightAnchor;
            case 4:
                return target.owner.verticalRun.rightAnchor;
            case 5:
                return target.owner.verticalRun.baselineAnchor;
            default:
                return null;
        }
    }

    public static RunNode anchorOfSide(WidgetAnchor anchor, int i) {
        WidgetAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        LayoutWidget owner = target.owner;
        // Here the axis comes from i (0 is horizontal, anything else vertical). Ordinals 1 and 2
        // both map to that run's start node and 3 and 4 to its end node; baseline gives null.
        DimensionRun run = i == 0 ? owner.horizontalRun : owner.verticalRun;
        int ordinal = target.type.ordinal();
        if (ordinal == 1 || ordinal == 2) {
            return run.leftAnchor;
        }
        if (ordinal != 3 && ordinal != 4) {
            return null;
        }
        return run.rightAnchor;
    }

    public final void connectWithDelay(RunNode node, RunNode target, int i, WidgetListener widgetListener) {
        node.dependencies.add(target);
        node.dependencies.add(this.dimension);
        node.delay = i;
        node.listener = widgetListener;
        target.dependents.add(node);
        widgetListener.dependents.add(node);
    }

    public final int clampDimension(int i, int i2) {
        // Applies the minimum first, then the maximum only if it is positive. Example: i=50, min
        // 100, max 80 gives 100 and then 80, so the maximum wins a conflict. The ternary returns
        // the clamped value either way.
        if (i2 == 0) {
            int i3 = this.widget.maxWidth;
            int max = Math.max(this.widget.minWidth, i);
            if (i3 > 0) {
                max = Math.min(i3, max);
            }
            return max != i ? max : i;
        }
        int i4 = this.widget.maxHeight;
        int max2 = Math.max(this.widget.minHeight, i);
        if (i4 > 0) {
            max2 = Math.min(i4, max2);
        }
        return max2 != i ? max2 : i;
    }

    public long getSize() {
        WidgetListener widgetListener = this.dimension;
        if (!widgetListener.resolved) {
            return 0L;
        }
        return widgetListener.value;
    }

    // Positions the start and end nodes between two resolved anchor targets.
    public final void resolveAlignment(WidgetAnchor startAnchor, WidgetAnchor endAnchor, int i) {
        RunNode anchorOf = anchorOf(startAnchor);
        RunNode anchorOf2 = anchorOf(endAnchor);
        // Both anchors need targets, because anchorOf returns null otherwise and this check would
        // throw. If either target is unresolved, nothing is changed.
        if (anchorOf.resolved && anchorOf2.resolved) {
            int margin = startAnchor.getMargin() + anchorOf.value;
            int margin2 = anchorOf2.value - endAnchor.getMargin();
            // Example: targets at 10 and 200 with margins of 5 each give edges 15 and 195 and a
            // space of 180.
            int i2 = margin2 - margin;
            WidgetListener widgetListener2 = this.dimension;
            if (!widgetListener2.resolved && this.dimensionBehaviour == LayoutWidget.Behaviour.MATCH_CONSTRAINT) {
                switch (this.matchConstraintMode) {
                    case 0:
                        widgetListener2.resolve(clampDimension(i2, i));
                        break;
                    case 1:
                        widgetListener2.resolve(Math.min(clampDimension(widgetListener2.wrapDimension, i), i2));
                        break;
                    case 2:
                        LayoutWidget parentWidget = this.widget.parentWidget;
                        if (parentWidget != null) {
                            RunNode parentDimension = (i == 0 ? parentWidget.horizontalRun : parentWidget.verticalRun).dimension;
                            if (parentDimension.resolved) {
                                float percent = i == 0 ? this.widget.percentWidth : this.widget.percentHeight;
                                // Example: a parent of 400 with percent 0.25 gives 100.5, which
                                // truncates to 100 and is then clamped. With no parent, or an
                                // unresolved parent size, nothing resolves.
                                widgetListener2.resolve(clampDimension((int) (parentDimension.value * percent + 0.5f), i));
                            }
                        }
                        break;
                    case 3:
                        DimensionRun horizontalRun = this.widget.horizontalRun;
                        DimensionRun verticalRun;
                        // Skipped when both axes are in ratio mode, since each size would then
                        // come from the other. The vertical axis divides the other axis by the
                        // ratio and the horizontal axis multiplies: ratio 2 with width 300 gives
                        // height 150.
                        if (horizontalRun.dimensionBehaviour != LayoutWidget.Behaviour.MATCH_CONSTRAINT || horizontalRun.matchConstraintMode != 3
                                || (verticalRun = this.widget.verticalRun).dimensionBehaviour != LayoutWidget.Behaviour.MATCH_CONSTRAINT
                                || verticalRun.matchConstraintMode != 3) {
                            RunNode otherDimension = (i == 0 ? this.widget.verticalRun : horizontalRun).dimension;
                            if (otherDimension.resolved) {
                                float dimensionRatio = this.widget.dimensionRatio;
                                widgetListener2.resolve(i == 1 ? (int) (otherDimension.value / dimensionRatio + 0.5f) : (int) (dimensionRatio * otherDimension.value + 0.5f));
                            }
                        }
                        break;
                }
            }
            WidgetListener widgetListener4 = this.dimension;
            if (widgetListener4.resolved) {
                if (widgetListener4.value != i2) {
                    float bias = i == 0 ? this.widget.horizontalBias : this.widget.verticalBias;
                    if (anchorOf == anchorOf2) {
                        margin = anchorOf.value;
                        margin2 = anchorOf2.value;
                        bias = 0.5f;
                    }
                    // Example: edges 15 and 195, size 100 and bias 0.5 give
                    // (195-15-100)*0.5+15.5=55.5, so the start is 55 and the end 155. When both
                    // anchors share one node, that node's value is used on both sides with bias
                    // 0.5.
                    this.leftAnchor.resolve((int) ((margin2 - margin - widgetListener4.value) * bias + (margin + 0.5f)));
                    this.rightAnchor.resolve(this.leftAnchor.value + this.dimension.value);
                    return;
                }
                this.leftAnchor.resolve(margin);
                this.rightAnchor.resolve(margin2);
            }
        }
    }
}
