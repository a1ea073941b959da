/*
 * Builds and solves the vertical part of a widget's layout graph, made of the leftAnchor,
 * rightAnchor and center nodes plus the dimension node of the owning ConstraintWidget.
 * applyResolved links those nodes to the parent widget's vertical nodes and to anchor targets:
 * fixed offsets when the size is already known, delayed links tied to the dimension or chainHelper
 * otherwise. update later turns resolved targets and sizes into positions, and resetSolvers copies
 * the resolved leftAnchor value into parent.positionY. clearFlags and updateDimensions reset the
 * nodes between passes.
 */
package unnamed;

import java.util.ArrayList;

public final class VerticalChainRun extends WidgetRun {
    /**
     * Follows leftAnchor at parent.centerOffset when centerEnabled; when anchors[4] has a target
     * it is pinned to that target instead and leftAnchor is placed from it.
     */
    public final DependencyNode center;
    /**
     * Created by applyResolved only on an unresolved dimension with centerEnabled; it is the delay
     * source for center and, in the anchors[4] case, for leftAnchor.
     */
    public ChainHelper chainHelper;

    /**
     * Sets priorities 6, 7 and 8 on leftAnchor, rightAnchor and center and visibility to 1;
     * chainHelper stays null until applyResolved creates it.
     */
    public VerticalChainRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
        this.center = new DependencyNode(this);
        this.chainHelper = null;
        this.leftAnchor.priority = 6;
        this.rightAnchor.priority = 7;
        this.center.priority = 8;
        this.visibility = 1;
    }

    @Override
    public final void applyResolved() {
        ConstraintWidget constraintWidget = this.parent;
        boolean hasFixedSize = constraintWidget.hasFixedSize;
        WidgetListener widgetListener = this.dimension;
        // A fixed-size widget gets its dimension resolved to getLength() up front, which routes it
        // into the resolved branches below.
        if (hasFixedSize) {
            widgetListener.resolve(constraintWidget.getLength());
        }
        boolean resolved = widgetListener.resolved;
        ConstraintWidget.DimensionBehaviour dimensionBehaviour = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
        ConstraintWidget.DimensionBehaviour dimensionBehaviour2 = ConstraintWidget.DimensionBehaviour.FIXED;
        ConstraintWidget.DimensionBehaviour dimensionBehaviour3 = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        DependencyNode dependencyNode2 = this.rightAnchor;
        DependencyNode dependencyNode3 = this.leftAnchor;
        if (!resolved) {
            ConstraintWidget widget = this.parent;
            // Index 1 of dimensionBehaviors is the vertical behaviour, the same index checked on
            // the parent below.
            this.dimensionBehaviour = widget.dimensionBehaviors[1];
            if (widget.centerEnabled) {
                this.chainHelper = new ChainHelper(this);
            }
            ConstraintWidget.DimensionBehaviour dimensionBehaviour4 = this.dimensionBehaviour;
            if (dimensionBehaviour4 != dimensionBehaviour3) {
                // MATCH_PARENT inside a FIXED parent ties both ends to the parent's vertical nodes
                // by the widget's margins and sets the size to the parent length minus both
                // margins. For example, parent 400 with top margin 10 and bottom margin 20 gives
                // size 370, leftAnchor at +10 and rightAnchor at -20. The method then returns with
                // no further links.
                if (dimensionBehaviour4 == dimensionBehaviour) {
                    ConstraintWidget parentWidget = this.parent.parentWidget;
                    if (parentWidget != null && parentWidget.dimensionBehaviors[1] == dimensionBehaviour2) {
                        int length = parentWidget.getLength() - this.parent.top.getMargin() - this.parent.bottom.getMargin();
                        WidgetRun.connect(dependencyNode3, parentWidget.verticalRun.leftAnchor, this.parent.top.getMargin());
                        WidgetRun.connect(dependencyNode2, parentWidget.verticalRun.rightAnchor, -this.parent.bottom.getMargin());
                        widgetListener.resolve(length);
                        return;
                    }
                }
                // Also reached by MATCH_PARENT without a FIXED parent, which fails this test and
                // leaves the size unresolved; MATCH_CONSTRAINT skips both tests.
                if (dimensionBehaviour4 == dimensionBehaviour2) {
                    widgetListener.resolve(this.parent.getLength());
                }
            }
        } else if (this.dimensionBehaviour == dimensionBehaviour) {
            ConstraintWidget widget = this.parent;
            ConstraintWidget parentWidget = widget.parentWidget;
            if (parentWidget != null && parentWidget.dimensionBehaviors[1] == dimensionBehaviour2) {
                WidgetRun.connect(dependencyNode3, parentWidget.verticalRun.leftAnchor, widget.top.getMargin());
                WidgetRun.connect(dependencyNode2, parentWidget.verticalRun.rightAnchor, -this.parent.bottom.getMargin());
                return;
            }
        }
        boolean dimensionResolved = widgetListener.resolved;
        DependencyNode center = this.center;
        if (dimensionResolved) {
            ConstraintWidget widget = this.parent;
            // Only fixed-size widgets take these immediate-offset branches; a resolved size
            // without hasFixedSize falls through to the delayed wiring further down.
            if (widget.hasFixedSize) {
                ConstraintAnchor[] constraintAnchorArr = widget.anchors;
                ConstraintAnchor constraintAnchor = constraintAnchorArr[2];
                ConstraintAnchor constraintAnchor2 = constraintAnchor.target;
                // Both anchors[2] and anchors[3] are targeted. Chain members only store the
                // margins on the end nodes, the bottom one negated. Other widgets link each end to
                // its target and mark both ends ready to solve. center then follows leftAnchor by
                // centerOffset.
                if (constraintAnchor2 != null && constraintAnchorArr[3].target != null) {
                    if (widget.isChainMember()) {
                        dependencyNode3.margin = this.parent.anchors[2].getMargin();
                        dependencyNode2.margin = -this.parent.anchors[3].getMargin();
                    } else {
                        DependencyNode topNode = WidgetRun.anchorOf(this.parent.anchors[2]);
                        if (topNode != null) {
                            WidgetRun.connect(dependencyNode3, topNode, this.parent.anchors[2].getMargin());
                        }
                        DependencyNode bottomNode = WidgetRun.anchorOf(this.parent.anchors[3]);
                        if (bottomNode != null) {
                            WidgetRun.connect(dependencyNode2, bottomNode, -this.parent.anchors[3].getMargin());
                        }
                        dependencyNode3.readyToSolve = true;
                        dependencyNode2.readyToSolve = true;
                    }
                    if (this.parent.centerEnabled) {
                        WidgetRun.connect(center, dependencyNode3, this.parent.centerOffset);
                    }
                    return;
                }
                // Only anchors[2] targeted: leftAnchor hangs off its target plus the margin and
                // rightAnchor is linked at the resolved size past leftAnchor; if the target node
                // cannot be found, nothing is linked.
                if (constraintAnchor2 != null) {
                    DependencyNode topNode = WidgetRun.anchorOf(constraintAnchor);
                    if (topNode != null) {
                        WidgetRun.connect(dependencyNode3, topNode, this.parent.anchors[2].getMargin());
                        WidgetRun.connect(dependencyNode2, dependencyNode3, widgetListener.value);
                        if (this.parent.centerEnabled) {
                            WidgetRun.connect(center, dependencyNode3, this.parent.centerOffset);
                            return;
                        }
                    }
                    return;
                }
                // Only anchors[3] targeted, mirroring the case above: rightAnchor hangs off its
                // target minus the margin and leftAnchor is linked at minus the size from
                // rightAnchor.
                ConstraintAnchor constraintAnchor3 = constraintAnchorArr[3];
                if (constraintAnchor3.target != null) {
                    DependencyNode bottomNode = WidgetRun.anchorOf(constraintAnchor3);
                    if (bottomNode != null) {
                        WidgetRun.connect(dependencyNode2, bottomNode, -this.parent.anchors[3].getMargin());
                        WidgetRun.connect(dependencyNode3, dependencyNode2, -widgetListener.value);
                    }
                    if (this.parent.centerEnabled) {
                        WidgetRun.connect(center, dependencyNode3, this.parent.centerOffset);
                    }
                    return;
                }
                // Only anchors[4] targeted: center is pinned to that target with no offset,
                // leftAnchor sits at -centerOffset from center and rightAnchor at the size past
                // leftAnchor.
                ConstraintAnchor constraintAnchor4 = constraintAnchorArr[4];
                if (constraintAnchor4.target != null) {
                    DependencyNode baselineNode = WidgetRun.anchorOf(constraintAnchor4);
                    if (baselineNode != null) {
                        WidgetRun.connect(center, baselineNode, 0);
                        WidgetRun.connect(dependencyNode3, center, -this.parent.centerOffset);
                        WidgetRun.connect(dependencyNode2, dependencyNode3, widgetListener.value);
                    }
                    return;
                }
                // No end anchor targeted: a non-Guideline widget with a parent and no
                // CENTER-anchor target is placed from the parent's leftAnchor by getMargin();
                // Guidelines, parentless widgets and centred widgets get no links.
                if (!(widget instanceof Guideline) && widget.parentWidget != null && widget.getAnchor(ConstraintAnchor.Type.CENTER).target == null) {
                    ConstraintWidget current = this.parent;
                    WidgetRun.connect(dependencyNode3, current.parentWidget.verticalRun.leftAnchor, current.getMargin());
                    WidgetRun.connect(dependencyNode2, dependencyNode3, widgetListener.value);
                    if (this.parent.centerEnabled) {
                        WidgetRun.connect(center, dependencyNode3, this.parent.centerOffset);
                        return;
                    }
                }
                return;
            }
        }
        ArrayList dependencies = widgetListener.dependencies;
        // Unresolved MATCH_CONSTRAINT: with matchConstraintDefault 2 the size waits on the
        // parent's vertical dimension, and with 3 on this widget's horizontal dimension unless it
        // is a chain member or has chainStyle 3. Both ends become dependents of the size so they
        // are notified with it; other default values add nothing here.
        if (!dimensionResolved && this.dimensionBehaviour == dimensionBehaviour3) {
            ConstraintWidget widget = this.parent;
            int i = widget.matchConstraintDefault;
            ArrayList dependents = widgetListener.dependents;
            if (i != 2) {
                if (i == 3 && !widget.isChainMember()) {
                    ConstraintWidget current = this.parent;
                    if (current.chainStyle != 3) {
                        DependencyNode dependencyNode5 = current.horizontalRun.dimension;
                        dependencies.add(dependencyNode5);
                        dependencyNode5.dependents.add(widgetListener);
                        widgetListener.readyToSolve = true;
                        dependents.add(dependencyNode3);
                        dependents.add(dependencyNode2);
                    }
                }
            } else {
                ConstraintWidget parentWidget = widget.parentWidget;
                if (parentWidget != null) {
                    DependencyNode dependencyNode4 = parentWidget.verticalRun.dimension;
                    dependencies.add(dependencyNode4);
                    dependencyNode4.dependents.add(widgetListener);
                    widgetListener.readyToSolve = true;
                    dependents.add(dependencyNode3);
                    dependents.add(dependencyNode2);
                }
            }
        } else {
            // Every other case registers this run on the dimension node through addDependency.
            widgetListener.addDependency(this);
        }
        ConstraintWidget widget = this.parent;
        ConstraintAnchor[] constraintAnchorArr2 = widget.anchors;
        ConstraintAnchor constraintAnchor5 = constraintAnchorArr2[2];
        ConstraintAnchor constraintAnchor6 = constraintAnchor5.target;
        // Both ends targeted: chain members only store the margins, while other widgets register
        // this run on both target nodes and set orientation to 4, which update tests through
        // decrementChecked before calling resolveAlignment.
        if (constraintAnchor6 != null && constraintAnchorArr2[3].target != null) {
            if (widget.isChainMember()) {
                dependencyNode3.margin = this.parent.anchors[2].getMargin();
                dependencyNode2.margin = -this.parent.anchors[3].getMargin();
            } else {
                DependencyNode topNode = WidgetRun.anchorOf(this.parent.anchors[2]);
                DependencyNode bottomNode = WidgetRun.anchorOf(this.parent.anchors[3]);
                if (topNode != null) {
                    topNode.addDependency(this);
                }
                if (bottomNode != null) {
                    bottomNode.addDependency(this);
                }
                this.orientation = 4;
            }
            if (this.parent.centerEnabled) {
                connectWithDelay(center, dependencyNode3, 1, this.chainHelper);
            }
        } else if (constraintAnchor6 != null) {
            DependencyNode topNode = WidgetRun.anchorOf(constraintAnchor5);
            if (topNode != null) {
                WidgetRun.connect(dependencyNode3, topNode, this.parent.anchors[2].getMargin());
                connectWithDelay(dependencyNode2, dependencyNode3, 1, widgetListener);
                if (this.parent.centerEnabled) {
                    connectWithDelay(center, dependencyNode3, 1, this.chainHelper);
                }
                if (this.dimensionBehaviour == dimensionBehaviour3) {
                    ConstraintWidget current = this.parent;
                    if (current.dimensionRatio > 0.0f) {
                        WidgetRun horizontalRun = current.horizontalRun;
                        if (horizontalRun.dimensionBehaviour == dimensionBehaviour3) {
                            horizontalRun.dimension.dependents.add(widgetListener);
                            dependencies.add(this.parent.horizontalRun.dimension);
                            widgetListener.run = this;
                        }
                    }
                }
            }
        } else {
            // Only anchors[3] targeted: rightAnchor hangs off its target minus the margin and
            // leftAnchor follows it with factor -1 on the dimension, so it lands one size before
            // it.
            ConstraintAnchor constraintAnchor7 = constraintAnchorArr2[3];
            if (constraintAnchor7.target != null) {
                DependencyNode bottomNode = WidgetRun.anchorOf(constraintAnchor7);
                if (bottomNode != null) {
                    WidgetRun.connect(dependencyNode2, bottomNode, -this.parent.anchors[3].getMargin());
                    connectWithDelay(dependencyNode3, dependencyNode2, -1, widgetListener);
                    if (this.parent.centerEnabled) {
                        connectWithDelay(center, dependencyNode3, 1, this.chainHelper);
                    }
                }
            } else {
                // Only anchors[4] targeted: center is pinned to the target, leftAnchor waits on
                // chainHelper at factor -1 and rightAnchor follows leftAnchor by the size.
                ConstraintAnchor constraintAnchor8 = constraintAnchorArr2[4];
                if (constraintAnchor8.target != null) {
                    DependencyNode baselineNode = WidgetRun.anchorOf(constraintAnchor8);
                    if (baselineNode != null) {
                        WidgetRun.connect(center, baselineNode, 0);
                        connectWithDelay(dependencyNode3, center, -1, this.chainHelper);
                        connectWithDelay(dependencyNode2, dependencyNode3, 1, widgetListener);
                    }
                } else if (!(widget instanceof Guideline)) {
                    ConstraintWidget parentWidget = widget.parentWidget;
                    if (parentWidget != null) {
                        WidgetRun.connect(dependencyNode3, parentWidget.verticalRun.leftAnchor, widget.getMargin());
                        connectWithDelay(dependencyNode2, dependencyNode3, 1, widgetListener);
                        if (this.parent.centerEnabled) {
                            connectWithDelay(center, dependencyNode3, 1, this.chainHelper);
                        }
                        if (this.dimensionBehaviour == dimensionBehaviour3) {
                            ConstraintWidget current = this.parent;
                            if (current.dimensionRatio > 0.0f) {
                                WidgetRun horizontalRun = current.horizontalRun;
                                if (horizontalRun.dimensionBehaviour == dimensionBehaviour3) {
                                    horizontalRun.dimension.dependents.add(widgetListener);
                                    dependencies.add(this.parent.horizontalRun.dimension);
                                    widgetListener.run = this;
                                }
                            }
                        }
                    }
                }
            }
        }
        // When no dependency was collected, the dimension node is marked ready at once so update
        // can use it.
        if (dependencies.size() == 0) {
            widgetListener.ready = true;
        }
    }

    /**
     * Resets the three anchor nodes and clears their resolved flags along with the run's and the
     * dimension's; unlike updateDimensions it keeps baseline and does not reset the dimension
     * node.
     */
    public final void clearFlags() {
        this.resolved = false;
        DependencyNode dependencyNode = this.leftAnchor;
        dependencyNode.reset();
        dependencyNode.resolved = false;
        DependencyNode dependencyNode2 = this.rightAnchor;
        dependencyNode2.reset();
        dependencyNode2.resolved = false;
        DependencyNode dependencyNode3 = this.center;
        dependencyNode3.reset();
        dependencyNode3.resolved = false;
        this.dimension.resolved = false;
    }

    @Override
    public final boolean isValid() {
        // A MATCH_CONSTRAINT run is valid only with matchConstraintDefault 0; every other
        // behaviour is valid.
        if (this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            return this.parent.matchConstraintDefault == 0;
        }
        return true;
    }

    @Override
    public final void resetSolvers() {
        DependencyNode dependencyNode = this.leftAnchor;
        // An unresolved leftAnchor leaves positionY unchanged.
        if (dependencyNode.resolved) {
            this.parent.positionY = dependencyNode.value;
        }
    }

    @Override
    public final String toString() {
        return "VerticalRun " + this.parent.debugName;
    }

    /**
     * Sizes an unresolved MATCH_CONSTRAINT dimension from a ratio or percent first, then places
     * both ends from their targets, the size and verticalBias. Runs flagged by decrementChecked
     * are instead aligned between the parent's top and bottom anchors.
     */
    @Override
    public final void update(WidgetUpdater updater) {
        if (Helpers.decrementChecked(this.orientation) != 3) {
            WidgetListener widgetListener = this.dimension;
            boolean ready = widgetListener.ready;
            ConstraintWidget.DimensionBehaviour dimensionBehaviour = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            // Only a ready but unresolved MATCH_CONSTRAINT dimension is sized here.
            if (ready && !widgetListener.resolved && this.dimensionBehaviour == dimensionBehaviour) {
                ConstraintWidget constraintWidget = this.parent;
                int matchConstraintDefault = constraintWidget.matchConstraintDefault;
                if (matchConstraintDefault != 2) {
                    if (matchConstraintDefault == 3) {
                        DependencyNode horizontalDimension = constraintWidget.horizontalRun.dimension;
                        if (horizontalDimension.resolved) {
                            int ratioSide = constraintWidget.dimensionRatioSide;
                            int i;
                            // Side 0 multiplies the horizontal size by dimensionRatio, sides 1 and
                            // -1 divide by it and any other side gives 0; adding 0.5 then
                            // truncating rounds. For example width 200 and ratio 1.5 give 300 on
                            // side 0 and 133 on side 1, from 133.33 + 0.5 truncated.
                            if (ratioSide != -1) {
                                if (ratioSide == 0) {
                                    i = (int) (horizontalDimension.value * constraintWidget.dimensionRatio + 0.5f);
                                } else if (ratioSide != 1) {
                                    i = 0;
                                } else {
                                    i = (int) (horizontalDimension.value / constraintWidget.dimensionRatio + 0.5f);
                                }
                            } else {
                                i = (int) (horizontalDimension.value / constraintWidget.dimensionRatio + 0.5f);
                            }
                            widgetListener.resolve(i);
                        }
                    }
                } else {
                    // Default 2 sizes from the parent's vertical size times
                    // matchConstraintPercent, rounded, so 800 at 0.25 gives 200; with no parent or
                    // an unresolved parent size nothing changes yet.
                    ConstraintWidget parentWidget = constraintWidget.parentWidget;
                    if (parentWidget != null) {
                        DependencyNode parentDimension = parentWidget.verticalRun.dimension;
                        if (parentDimension.resolved) {
                            float percent = constraintWidget.matchConstraintPercent;
                            widgetListener.resolve((int) (parentDimension.value * percent + 0.5f));
                        }
                    }
                }
            }
            DependencyNode leftAnchor = this.leftAnchor;
            // Placement needs both end nodes ready; when both ends and the size are already
            // resolved there is nothing left to do.
            if (leftAnchor.ready) {
                DependencyNode rightAnchor = this.rightAnchor;
                if (rightAnchor.ready) {
                    if (leftAnchor.resolved && rightAnchor.resolved && widgetListener.resolved) {
                        return;
                    }
                    boolean resolved = widgetListener.resolved;
                    ArrayList leftDependencies = leftAnchor.dependencies;
                    ArrayList rightDependencies = rightAnchor.dependencies;
                    // Unresolved MATCH_CONSTRAINT with chainStyle 0 outside a chain: each end
                    // takes its first target's value plus its margin and the size is their
                    // difference. Targets 0 and 500 with margins 16 and -16 give ends 16 and 484
                    // and size 468. get(0) needs at least one dependency on each end.
                    if (!resolved && this.dimensionBehaviour == dimensionBehaviour) {
                        ConstraintWidget constraintWidget = this.parent;
                        if (constraintWidget.chainStyle == 0 && !constraintWidget.isChainMember()) {
                            DependencyNode startTarget = (DependencyNode) leftDependencies.get(0);
                            DependencyNode endTarget = (DependencyNode) rightDependencies.get(0);
                            int start = startTarget.value + leftAnchor.margin;
                            int end = endTarget.value + rightAnchor.margin;
                            leftAnchor.resolve(start);
                            rightAnchor.resolve(end);
                            widgetListener.resolve(end - start);
                            return;
                        }
                    }
                    // matchConstraintMode 1 caps the spanned space at maxValue: a space of 300
                    // with maximum 250 resolves to 250, and a space of 200 resolves to 200.
                    if (!widgetListener.resolved && this.dimensionBehaviour == dimensionBehaviour && this.matchConstraintMode == 1 && leftDependencies.size() > 0 && rightDependencies.size() > 0) {
                        DependencyNode startTarget = (DependencyNode) leftDependencies.get(0);
                        DependencyNode endTarget = (DependencyNode) rightDependencies.get(0);
                        int start = startTarget.value + leftAnchor.margin;
                        int available = endTarget.value + rightAnchor.margin - start;
                        int maxValue = widgetListener.maxValue;
                        if (available < maxValue) {
                            widgetListener.resolve(available);
                        } else {
                            widgetListener.resolve(maxValue);
                        }
                    }
                    // Without a resolved size the ends cannot be placed, so both stay unresolved.
                    if (!widgetListener.resolved) {
                        return;
                    }
                    if (leftDependencies.size() > 0 && rightDependencies.size() > 0) {
                        DependencyNode startTarget = (DependencyNode) leftDependencies.get(0);
                        DependencyNode endTarget = (DependencyNode) rightDependencies.get(0);
                        int startValue = startTarget.value;
                        int start = leftAnchor.margin + startValue;
                        int endValue = endTarget.value;
                        int end = rightAnchor.margin + endValue;
                        float verticalBias = this.parent.verticalBias;
                        // A shared target on both ends forces bias 0.5 and uses the raw target
                        // value without margins, centring on it: target 300 and size 100 give 250
                        // and 350. Otherwise margins count and verticalBias splits the free space:
                        // start 0, end 500, size 100 and bias 0.3 give leftAnchor 120 and
                        // rightAnchor 220.
                        if (startTarget == endTarget) {
                            verticalBias = 0.5f;
                        } else {
                            startValue = start;
                            endValue = end;
                        }
                        leftAnchor.resolve((int) ((endValue - startValue - widgetListener.value) * verticalBias + (startValue + 0.5f)));
                        rightAnchor.resolve(leftAnchor.value + widgetListener.value);
                    }
                }
            }
            return;
        }
        // Runs flagged through decrementChecked are resolved between the parent's top and bottom
        // anchors with the argument 1.
        ConstraintWidget constraintWidget = this.parent;
        resolveAlignment(constraintWidget.top, constraintWidget.bottom, 1);
    }

    @Override
    public final void updateDimensions() {
        // Full reset before a new measure: drops baseline, resets all four nodes, including the
        // dimension node, and clears the run's resolved flag.
        this.baseline = null;
        this.leftAnchor.reset();
        this.rightAnchor.reset();
        this.center.reset();
        this.dimension.reset();
        this.resolved = false;
    }
}
