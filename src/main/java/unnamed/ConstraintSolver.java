/*
 * Sizes the children of one ConstraintContainer by building a graph of WidgetRun objects and
 * grouping the runs that are linked. buildRuns clears and refills widgetRuns with the container's
 * own two runs, a BarrierRun per qh2 child, the d and e runs or ChainRun objects of other
 * children, and a HelperRun per wk2 child. It then floods dependency nodes from the container into
 * runGroups. resolveDimensions and resolveWrapContent measure children through applyMeasure, which
 * fills the single shared measureResult and hands it to measurer, so measurer must be set before
 * either runs. computeMaxPosition reads the groups from buildRuns to find the largest extent along
 * one axis.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintSolver {

    /**
     * container and rootContainer receive the same constructor argument, so both name one object;
     * buildRuns reads one for the runs and the other for the grouping step.
     */
    public final ConstraintContainer container;
    public final ConstraintContainer rootContainer;

    /**
     * Rebuilt from scratch by buildRuns: the container's two runs first, then per-child runs, then
     * any chain runs.
     */
    public final ArrayList<WidgetRun> widgetRuns = new ArrayList<>();
    /**
     * Starts true; buildRuns sets it false once runs and groups are rebuilt.
     */
    public boolean needsRebuild = true;
    public boolean needsLayout = true;

    /**
     * Null until assigned from outside; applyMeasure calls measurer.b without a check, so
     * measuring before assignment throws NullPointerException.
     */
    public ConstraintSystemUtils.Measurer measurer = null;
    /**
     * One instance is reused by every applyMeasure call, and its inputs are overwritten each time,
     * so results must be read before the next measurement.
     */
    public final ConstraintSystemUtils.MeasureResult measureResult = new ConstraintSystemUtils.MeasureResult();
    /**
     * Filled by addRunToGroup during buildRuns; each group is one linked set of runs, and
     * computeMaxPosition reads each group's a run.
     */
    public final ArrayList<RunGroup> runGroups = new ArrayList<>();

    public ConstraintSolver(ConstraintContainer container) {
        new ArrayList<>();
        this.container = container;
        this.rootContainer = container;
    }

    /**
     * Recursively puts every run reachable from root's run into one RunGroup. It walks both the k
     * and l lists of each run's h and i nodes, so links count in both directions. With rootGroup
     * null a new group is created and added to groups, and nested calls pass that group down.
     */
    public final void addRunToGroup(DependencyNode root, int group, int position, ArrayList<RunGroup> groups,
                                    RunGroup rootGroup) {
        WidgetRun widgetRun = root.d;
        // A run whose c is already set stops the walk; together with setting c before recursing,
        // this ends the walk on cycles.
        if (widgetRun.c == null) {
            ConstraintWidget containerWidget = this.container;
            // The container's own d and e runs are never grouped, so children linked only through
            // the container end up in separate groups.
            if (widgetRun != containerWidget.d) {
                if (widgetRun != containerWidget.e) {
                    RunGroup runGroup = rootGroup;
                    // Only top-level calls pass null; every nested call reuses the group created
                    // here.
                    if (runGroup == null) {
                        runGroup = new RunGroup(widgetRun);
                        groups.add(runGroup);
                    }
                    // Set before any recursion. If A's end node lists B and B's start node lists
                    // A, the walk from A reaches B, B's walk returns to A, finds c set and stops,
                    // leaving A and B in one group.
                    widgetRun.c = runGroup;
                    runGroup.b.add(widgetRun);
                    DependencyNode start = widgetRun.h;
                    for (Dependency _target : start.k) {
                        if (_target instanceof DependencyNode) {
                            addRunToGroup((DependencyNode) _target, group, 0, groups, runGroup);
                        }
                    }
                    DependencyNode end = widgetRun.i;
                    for (Dependency _target : end.k) {
                        if (_target instanceof DependencyNode) {
                            addRunToGroup((DependencyNode) _target, group, 1, groups, runGroup);
                        }
                    }
                    // The k node of a VerticalRun is walked only when group is 1, here for its k
                    // list and below for its l list.
                    if (group == 1 && (widgetRun instanceof VerticalRun)) {
                        for (Dependency _target : ((VerticalRun) widgetRun).k.k) {
                            if (_target instanceof DependencyNode) {
                                addRunToGroup((DependencyNode) _target, group, 2, groups, runGroup);
                            }
                        }
                    }

                    // The l lists are walked as well, so runs reached only as targets join the
                    // same group.
                    for (DependencyNode dependencyNode : start.l) {
                        addRunToGroup(dependencyNode, group, 0, groups, runGroup);
                    }
                    for (DependencyNode dependencyNode2 : end.l) {
                        addRunToGroup(dependencyNode2, group, 1, groups, runGroup);
                    }
                    if (group == 1 && (widgetRun instanceof VerticalRun)) {
                        for (DependencyNode dependencyNode3 : ((VerticalRun) widgetRun).k.l) {
                            addRunToGroup(dependencyNode3, group, 2, groups, runGroup);
                        }
                    }
                }
            }
        }
    }

    /**
     * For each child of container, this works out each axis's behaviour and its s or t value and
     * writes them into the child's d and e runs. It then measures every case that needs no
     * solving. Each such case ends by passing s() and p() to the d method of the runs' e nodes and
     * setting a to true. Children left for later either record a wrapped size in m or are not
     * measured here.
     */
    public final void resolveDimensions(ConstraintContainer container) {
        for (ConstraintWidget widget : container.w0) {
            ConstraintWidget.DimensionBehaviour[] behaviours = widget.V;
            ConstraintWidget.DimensionBehaviour horizontalBehaviour = behaviours[0];
            ConstraintWidget.DimensionBehaviour verticalBehaviour = behaviours[1];
            // A child whose j0 equals 8 gets a set to true and is not measured.
            if (widget.j0 == 8) {
                widget.a = true;
                continue;
            }
            float horizontalPercent = widget.x;
            ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            // A percent below 1 on a MATCH_CONSTRAINT axis sets that axis's value to 2, e.g. x 0.5
            // with a MATCH_CONSTRAINT width sets s to 2.
            if (horizontalPercent < 1.0f && horizontalBehaviour == matchConstraint) {
                widget.s = 2;
            }
            float verticalPercent = widget.A;
            if (verticalPercent < 1.0f && verticalBehaviour == matchConstraint) {
                widget.t = 2;
            }
            float aspectRatio = widget.Z;
            ConstraintWidget.DimensionBehaviour wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            ConstraintWidget.DimensionBehaviour fixed = ConstraintWidget.DimensionBehaviour.FIXED;
            // With a positive ratio Z, a MATCH_CONSTRAINT axis facing a WRAP_CONTENT or FIXED axis
            // gets 3; when both axes are MATCH_CONSTRAINT, 3 goes only to axes still at 0.
            if (aspectRatio > 0.0f) {
                if (horizontalBehaviour == matchConstraint && (verticalBehaviour == wrapContent || verticalBehaviour == fixed)) {
                    widget.s = 3;
                } else if (verticalBehaviour == matchConstraint && (horizontalBehaviour == wrapContent || horizontalBehaviour == fixed)) {
                    widget.t = 3;
                } else if (horizontalBehaviour == matchConstraint && verticalBehaviour == matchConstraint) {
                    if (widget.s == 0) {
                        widget.s = 3;
                    }
                    if (widget.t == 0) {
                        widget.t = 3;
                    }
                }
            }
            ConstraintAnchor rightAnchor = widget.M;
            ConstraintAnchor leftAnchor = widget.K;
            // MATCH_CONSTRAINT with s 1 is treated as WRAP_CONTENT when K or M has no f; only the
            // local behaviour changes, V keeps its entry, and the changed value is what the run
            // receives below.
            if (horizontalBehaviour == matchConstraint && widget.s == 1 && (leftAnchor.f == null || rightAnchor.f == null)) {
                horizontalBehaviour = wrapContent;
            }
            ConstraintAnchor bottomAnchor = widget.N;
            ConstraintAnchor topAnchor = widget.L;
            if (verticalBehaviour == matchConstraint && widget.t == 1 && (topAnchor.f == null || bottomAnchor.f == null)) {
                verticalBehaviour = wrapContent;
            }

            WidgetRun horizontalRun = widget.d;
            horizontalRun.d = horizontalBehaviour;
            int widthDefault = widget.s;
            horizontalRun.a = widthDefault;
            WidgetRun verticalRun = widget.e;
            verticalRun.d = verticalBehaviour;
            int heightDefault = widget.t;
            verticalRun.a = heightDefault;
            ConstraintWidget.DimensionBehaviour matchParent = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
            // True when at least one axis is none of MATCH_PARENT, FIXED and WRAP_CONTENT;
            // otherwise the else branch measures the child at once.
            if ((horizontalBehaviour != matchParent && horizontalBehaviour != fixed && horizontalBehaviour != wrapContent)
                    || (verticalBehaviour != matchParent && verticalBehaviour != fixed && verticalBehaviour != wrapContent)) {
                ConstraintAnchor[] constraintAnchors = widget.S;
                if (horizontalBehaviour == matchConstraint && (verticalBehaviour == wrapContent || verticalBehaviour == fixed)) {
                    // For a ratio on width, a first WRAP_CONTENT measurement supplies p() when the
                    // height wraps. Width is then height times Z, rounded: height 100 and Z 1.5
                    // give (int)(150 + 0.5) = 150.
                    if (widthDefault == 3) {
                        if (verticalBehaviour == wrapContent) {
                            applyMeasure(widget, wrapContent, 0, wrapContent, 0);
                        }
                        int height = widget.p();
                        applyMeasure(widget, fixed, (int) (height * widget.Z + 0.5f), fixed, height);
                        widget.d.e.d(widget.s());
                        widget.e.e.d(widget.p());
                        widget.a = true;
                        continue;
                    }
                    // s 1 measures as WRAP_CONTENT and stores s() in m but leaves a false, so
                    // resolveWrapContent still visits the child.
                    if (widthDefault == 1) {
                        applyMeasure(widget, wrapContent, 0, verticalBehaviour, 0);
                        widget.d.e.m = widget.s();
                        continue;
                    }
                    // A percent width applies only when the container's horizontal behaviour is
                    // FIXED or MATCH_PARENT: x 0.25 of s() 400 gives 100. Otherwise the child
                    // falls through to the checks below.
                    if (widthDefault == 2) {
                        ConstraintWidget.DimensionBehaviour parentHorizontal = container.V[0];
                        if (parentHorizontal == fixed || parentHorizontal == matchParent) {
                            applyMeasure(widget, fixed, (int) (horizontalPercent * container.s() + 0.5f), verticalBehaviour, widget.p());
                            widget.d.e.d(widget.s());
                            widget.e.e.d(widget.p());
                            widget.a = true;
                            continue;
                        }
                    } else if (constraintAnchors[0].f == null || constraintAnchors[1].f == null) {
                        applyMeasure(widget, wrapContent, 0, verticalBehaviour, 0);
                        widget.d.e.d(widget.s());
                        widget.e.e.d(widget.p());
                        widget.a = true;
                        continue;
                    }
                }

                // Mirrors the block above for height, with the ratio handled through a0.
                if (verticalBehaviour == matchConstraint && (horizontalBehaviour == wrapContent || horizontalBehaviour == fixed)) {
                    if (heightDefault == 3) {
                        if (horizontalBehaviour == wrapContent) {
                            applyMeasure(widget, wrapContent, 0, wrapContent, 0);
                        }
                        int width = widget.s();
                        float dimensionRatio = widget.Z;
                        // An a0 of -1 inverts Z: width 200 with Z 2 gives height (int)(200 × 0.5 +
                        // 0.5) = 100, and any other a0 gives 400.
                        if (widget.a0 == -1) {
                            dimensionRatio = 1.0f / dimensionRatio;
                        }
                        applyMeasure(widget, fixed, width, fixed, (int) (width * dimensionRatio + 0.5f));
                        widget.d.e.d(widget.s());
                        widget.e.e.d(widget.p());
                        widget.a = true;
                        continue;
                    }
                    if (heightDefault == 1) {
                        applyMeasure(widget, horizontalBehaviour, 0, wrapContent, 0);
                        widget.e.e.m = widget.p();
                        continue;
                    }
                    if (heightDefault == 2) {
                        ConstraintWidget.DimensionBehaviour parentVertical = container.V[1];
                        if (parentVertical == fixed || parentVertical == matchParent) {
                            // Percent height: verticalPercent 0.5 of p() 600 gives (int)(300 +
                            // 0.5) = 300, and only under a FIXED or MATCH_PARENT container.
                            applyMeasure(widget, horizontalBehaviour, widget.s(), fixed, (int) (verticalPercent * container.p() + 0.5f));
                            widget.d.e.d(widget.s());
                            widget.e.e.d(widget.p());
                            widget.a = true;
                            continue;
                        }
                    } else if (constraintAnchors[2].f == null || constraintAnchors[3].f == null) {
                        applyMeasure(widget, wrapContent, 0, verticalBehaviour, 0);
                        widget.d.e.d(widget.s());
                        widget.e.e.d(widget.p());
                        widget.a = true;
                        continue;
                    }
                }

                // When both axes are MATCH_CONSTRAINT, a 1 on either axis measures both as
                // WRAP_CONTENT and records both sizes in m without setting a. Two percent values
                // apply only when the container is FIXED on both axes. Any other mix is left
                // unmeasured here.
                if (horizontalBehaviour == matchConstraint && verticalBehaviour == matchConstraint) {
                    if (widthDefault == 1 || heightDefault == 1) {
                        applyMeasure(widget, wrapContent, 0, wrapContent, 0);
                        widget.d.e.m = widget.s();
                        widget.e.e.m = widget.p();
                    } else if (heightDefault == 2 && widthDefault == 2) {
                        ConstraintWidget.DimensionBehaviour[] parentBehaviours = container.V;
                        if (parentBehaviours[0] == fixed && parentBehaviours[1] == fixed) {
                            applyMeasure(widget, fixed, (int) (horizontalPercent * container.s() + 0.5f), fixed, (int) (verticalPercent * container.p() + 0.5f));
                            widget.d.e.d(widget.s());
                            widget.e.e.d(widget.p());
                            widget.a = true;
                        }
                    }
                }
            } else {
                int width = widget.s();
                if (horizontalBehaviour == matchParent) {
                    // MATCH_PARENT becomes a FIXED size: the container's size minus the two
                    // anchors' g values, so s() 400 with g 16 and 16 gives 368.
                    width = (container.s() - leftAnchor.g) - rightAnchor.g;
                    horizontalBehaviour = fixed;
                }
                int height = widget.p();
                // Height is FIXED for MATCH_PARENT and otherwise keeps the axis's own behaviour,
                // with p() as the size.
                ConstraintWidget.DimensionBehaviour heightBehaviour = fixed;
                if (verticalBehaviour == matchParent) {
                    height = (container.p() - topAnchor.g) - bottomAnchor.g;
                } else {
                    heightBehaviour = verticalBehaviour;
                }
                applyMeasure(widget, horizontalBehaviour, width, heightBehaviour, height);
                widget.d.e.d(widget.s());
                widget.e.e.d(widget.p());
                widget.a = true;
            }
        }
    }

    /**
     * Rebuilds widgetRuns and runGroups from the current children, listing the container's two
     * runs first after calling f on them. A child on a chain axis, where z() or A() is true,
     * contributes a ChainRun instead of its own d or e run. That ChainRun is created on first need
     * and kept in b or c.
     */
    public final void buildRuns() {
        ArrayList<WidgetRun> widgetRuns = this.widgetRuns;
        widgetRuns.clear();
        ConstraintContainer rootWidget = this.rootContainer;
        rootWidget.d.f();
        rootWidget.e.f();
        widgetRuns.add(rootWidget.d);
        widgetRuns.add(rootWidget.e);

        HashSet<ChainRun> chainRuns = null;
        for (ConstraintWidget widget : rootWidget.w0) {
            if (widget instanceof qh2) {
                widgetRuns.add(new BarrierRun(widget));
            } else {
                if (widget.z()) {
                    if (widget.b == null) {
                        widget.b = new ChainRun(0, widget);
                    }
                    if (chainRuns == null) {
                        chainRuns = new HashSet<>();
                    }
                    chainRuns.add(widget.b);
                } else {
                    widgetRuns.add(widget.d);
                }
                if (widget.A()) {
                    if (widget.c == null) {
                        widget.c = new ChainRun(1, widget);
                    }
                    if (chainRuns == null) {
                        chainRuns = new HashSet<>();
                    }
                    chainRuns.add(widget.c);
                } else {
                    widgetRuns.add(widget.e);
                }
                if (widget instanceof wk2) {
                    widgetRuns.add(new HelperRun(widget));
                }
            }
        }

        // Chain runs pass through a HashSet, so an instance collected more than once is added
        // once, and they join the list after all other runs in the set's unspecified order.
        if (chainRuns != null) {
            widgetRuns.addAll(chainRuns);
        }

        // f is called on every run before d is called on any, and runs whose b is the root
        // container skip d.
        for (WidgetRun widgetRun : widgetRuns) {
            widgetRun.f();
        }

        for (WidgetRun widgetRun2 : widgetRuns) {
            if (widgetRun2.b != rootWidget) {
                widgetRun2.d();
            }
        }

        // Groups are rebuilt last, from the container's d run with orientation 0 and its e run
        // with 1, and only then is needsRebuild cleared.
        ArrayList<RunGroup> runGroups = this.runGroups;
        runGroups.clear();
        ConstraintWidget constraintWidget = this.container;
        collectRunGroups(constraintWidget.d, 0, runGroups);
        collectRunGroups(constraintWidget.e, 1, runGroups);
        this.needsRebuild = false;
    }

    /**
     * Returns the largest extent any group's a run needs along orientation, or 0 when there are no
     * groups; runs of the other axis count as 0. Each run is sized by how it is tied to the
     * container: at both ends, start only, end only or neither. The maximum starts at 0, so
     * negative sizes never win, and the long result is cast to int.
     */
    public final int computeMaxPosition(ConstraintContainer constraintWidgetContainer, int orientation) {
        ArrayList<RunGroup> arrayList = runGroups;
        int size = arrayList.size();
        long maxSize = 0;
        for (int index = 0; index < size; index++) {
            WidgetRun widgetRun = arrayList.get(index).a;
            long runSize;
            // A ChainRun counts when its f equals orientation; other runs count only as
            // HorizontalRun for orientation 0 and as VerticalRun for any other value.
            if (widgetRun instanceof ChainRun ? ((ChainRun) widgetRun).f != orientation
                    : orientation == 0 ? !(widgetRun instanceof HorizontalRun) : !(widgetRun instanceof VerticalRun)) {
                runSize = 0L;
            } else {
                DependencyNode containerStart = (orientation == 0 ? constraintWidgetContainer.d : constraintWidgetContainer.e).h;
                DependencyNode containerEnd = (orientation == 0 ? constraintWidgetContainer.d : constraintWidgetContainer.e).i;
                // A run is tied to the container at an end when that end node's l list holds the
                // container's matching node.
                boolean startPositionSet = widgetRun.h.l.contains(containerStart);
                DependencyNode end = widgetRun.i;
                boolean endPositionSet = end.l.contains(containerEnd);
                long runWidth = widgetRun.j();
                DependencyNode start = widgetRun.h;
                if (startPositionSet && endPositionSet) {
                    long maxPosition = RunGroup.b(start, 0L);
                    long minPosition = RunGroup.a(end, 0L);
                    long endGap = maxPosition - runWidth;
                    int endMargin = end.f;
                    // Margins are folded into the gaps: maxPosition 300, runWidth 100 and end
                    // margin 10 give endGap 200, which is at least -10, so it becomes 210.
                    if (endGap >= -endMargin) {
                        endGap += endMargin;
                    }
                    long startMargin = start.f;
                    long startGap = -minPosition - runWidth - startMargin;
                    if (startGap >= startMargin) {
                        startGap -= startMargin;
                    }
                    ConstraintWidget widget = widgetRun.b;
                    float biasPercent;
                    if (orientation == 0) {
                        biasPercent = widget.g0;
                    } else if (orientation == 1) {
                        biasPercent = widget.h0;
                    } else {
                        biasPercent = -1.0f;
                    }
                    // The bias splits the run between the two gaps: endGap 40, startGap 60 and
                    // bias 0.5 give gap 40/0.5 + 60/0.5 = 200, then runDistance (long)(200 × 0.5 +
                    // 0.5) = 100. A bias of 0 or less gives gap 0.
                    float gap = biasPercent > 0.0f ? (long) (endGap / (1.0f - biasPercent) + startGap / biasPercent) : 0L;
                    long runDistance = (long) (gap * biasPercent + 0.5f);
                    long totalWidth = runDistance + runWidth + (long) FloatOps.subtractMultiplyAdd(1.0f, biasPercent, gap, 0.5f);
                    runSize = start.f + totalWidth - end.f;
                } else if (startPositionSet) {
                    // Start-only tie: the larger of RunGroup.b from the start with its offset f,
                    // and that offset plus the run's width, so f 10 and width 100 give at least
                    // 110.
                    runSize = Math.max(RunGroup.b(start, start.f), start.f + runWidth);
                } else if (endPositionSet) {
                    // End-only tie mirrors this with RunGroup.a and the end offset, both negated.
                    runSize = Math.max(-RunGroup.a(end, end.f), -end.f + runWidth);
                } else {
                    // Untied run: j() plus the start offset minus the end offset, e.g. 100 + 10 -
                    // 5 = 105.
                    long startOffset = start.f;
                    runSize = widgetRun.j() + startOffset - end.f;
                }
            }
            maxSize = Math.max(maxSize, runSize);
        }
        return (int) maxSize;
    }

    /**
     * Starts a new group from each dependent in widgetRun's h.k and i.k lists, using a WidgetRun
     * dependent's own h or i node. A dependent already grouped by an earlier call adds nothing, so
     * each linked set yields one group. With orientation 1, widgetRun must be a VerticalRun, or
     * the cast throws ClassCastException.
     */
    public final void collectRunGroups(WidgetRun widgetRun, int orientation, ArrayList<RunGroup> list) {
        for (Dependency dependency : widgetRun.h.k) {
            if (dependency instanceof DependencyNode) {
                addRunToGroup((DependencyNode) dependency, orientation, 0, list, null);
            } else if (dependency instanceof WidgetRun) {
                addRunToGroup(((WidgetRun) dependency).h, orientation, 0, list, null);
            }
        }

        for (Dependency dependency : widgetRun.i.k) {
            if (dependency instanceof DependencyNode) {
                addRunToGroup((DependencyNode) dependency, orientation, 1, list, null);
            } else if (dependency instanceof WidgetRun) {
                addRunToGroup(((WidgetRun) dependency).i, orientation, 1, list, null);
            }
        }

        if (orientation == 1) {
            VerticalRun verticalRun = (VerticalRun) widgetRun;

            for (Dependency dependency : verticalRun.k.k) {
                if (dependency instanceof DependencyNode) {
                    addRunToGroup((DependencyNode) dependency, orientation, 2, list, null);
                }
            }
        }
    }

    /**
     * Writes the requested behaviours and sizes into the shared measureResult and lets measurer.b
     * fill in the measured values. It then passes the measured width to P and the height to K.
     */
    public final void applyMeasure(ConstraintWidget constraintWidget, ConstraintWidget.DimensionBehaviour horizontalBehavior, int hSize, ConstraintWidget.DimensionBehaviour verticalBehavior, int vSize) {
        ConstraintSystemUtils.MeasureResult result = this.measureResult;
        result.horizontalBehavior = horizontalBehavior;
        result.verticalBehavior = verticalBehavior;
        result.horizontalDimension = hSize;
        result.verticalDimension = vSize;
        measurer.b(constraintWidget, result);
        constraintWidget.P(result.measuredWidth);
        constraintWidget.K(result.measuredHeight);
        // d0 takes the measured baseline, and F ends true only when that baseline is above 0,
        // whatever measuredHasBaseline held: 12 gives true, 0 gives false.
        constraintWidget.F = result.measuredHasBaseline;
        constraintWidget.F = (constraintWidget.d0 = result.measuredBaseline) > 0;
    }

    /**
     * A second sizing pass for children whose a is still false. Once one axis's e node has j set,
     * that axis is measured FIXED at its g value; if the other axis wraps, it is measured as
     * WRAP_CONTENT.
     */
    public final void resolveWrapContent() {
        int dimensionOrientationSide;
        int dimensionOrientationSide2;

        Iterator<ConstraintWidget> it = container.w0.iterator();
        while (it.hasNext()) {
            ConstraintWidget constraintWidget = it.next();

            if (!constraintWidget.a) {
                ConstraintWidget.DimensionBehaviour[] behaviours = constraintWidget.V;
                ConstraintWidget.DimensionBehaviour dimensionBehaviour = behaviours[0];
                ConstraintWidget.DimensionBehaviour dimensionBehaviour2 = behaviours[1];
                int widthDefault = constraintWidget.s;
                int heightDefault = constraintWidget.t;
                ConstraintWidget.DimensionBehaviour wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
                // An axis counts as wrapping when it is WRAP_CONTENT, or MATCH_CONSTRAINT with its
                // value at 1; a MATCH_CONSTRAINT width with s 1 sets the first flag to 1.
                if (dimensionBehaviour != wrapContent && (dimensionBehaviour != matchConstraint || widthDefault != 1)) {
                    dimensionOrientationSide = 0;
                } else {
                    dimensionOrientationSide = 1;
                }
                if (dimensionBehaviour2 == wrapContent || (dimensionBehaviour2 == matchConstraint && heightDefault == 1)) {
                    dimensionOrientationSide2 = 1;
                } else {
                    dimensionOrientationSide2 = 0;
                }
                DependencyNode horizontalDimension = constraintWidget.d.e;
                boolean horizontalResolved = horizontalDimension.j;
                DependencyNode verticalDimension = constraintWidget.e.e;
                boolean verticalResolved = verticalDimension.j;
                ConstraintWidget.DimensionBehaviour fixed = ConstraintWidget.DimensionBehaviour.FIXED;
                // Both axes resolved: measured FIXED at both g values, e.g. 200 by 80, and a is
                // set.
                if (horizontalResolved && verticalResolved) {
                    applyMeasure(constraintWidget, fixed, horizontalDimension.g, fixed, verticalDimension.g);
                    constraintWidget.a = true;
                } else if (horizontalResolved && dimensionOrientationSide2 != 0) {
                    applyMeasure(constraintWidget, fixed, horizontalDimension.g, wrapContent, verticalDimension.g);
                    if (dimensionBehaviour2 == matchConstraint) {
                        constraintWidget.e.e.m = constraintWidget.p();
                    } else {
                        constraintWidget.e.e.d(constraintWidget.p());
                        constraintWidget.a = true;
                    }
                } else if (verticalResolved && dimensionOrientationSide != 0) {
                    applyMeasure(constraintWidget, wrapContent, horizontalDimension.g, fixed, verticalDimension.g);
                    if (dimensionBehaviour == matchConstraint) {
                        constraintWidget.d.e.m = constraintWidget.s();
                    } else {
                        constraintWidget.d.e.d(constraintWidget.s());
                        constraintWidget.a = true;
                    }
                }
                // Once a is true, the e run's listener l, if present, receives the baseline d0
                // through its d method.
                if (constraintWidget.a) {
                    WidgetListener listener = constraintWidget.e.l;
                    if (listener != null) {
                        listener.d(constraintWidget.d0);
                    }
                }
            }
        }
    }
}
