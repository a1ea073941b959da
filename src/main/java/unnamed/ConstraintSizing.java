/*
 * Fixes a child widget's edges inside its container on each axis where the child matches the
 * parent and the container does not wrap content. For such an axis it creates solver variables for
 * both edge anchors, sets them to the near margin and to the container size minus the far margin,
 * and records the origin and size on the widget. A size smaller than the widget's minimum is
 * raised to that minimum.
 */
package unnamed;

public final class ConstraintSizing {
    public static final boolean[] tempFlags = new boolean[3];

    /**
     * True only if every bit of flag is set in flags: flags 0b110 with flag 0b010 gives true, with
     * flag 0b011 gives false.
     */
    public static final boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    public static void applyMatchParent(ConstraintContainer container, EquationSystem system, ConstraintWidget widget) {
        // Both fields start at -1, so an axis left unpinned below keeps -1 while a pinned axis
        // gets 2.
        widget.p = -1;
        widget.q = -1;
        ConstraintWidget.DimensionBehaviour horizontal = container.V[0];
        ConstraintWidget.DimensionBehaviour wrapContent = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        ConstraintWidget.DimensionBehaviour matchParent = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
        if (horizontal != wrapContent && widget.V[0] == matchParent) {
            ConstraintAnchor start = widget.K;
            int startMargin = start.g;
            int containerWidth = container.s();
            ConstraintAnchor end = widget.M;
            // Example: container width 400 with margins 16 and 24 puts start at 16 and end at 376,
            // giving width 360.
            int endPos = containerWidth - end.g;
            start.i = system.createVariable(start);
            end.i = system.createVariable(end);
            system.addEquality(start.i, startMargin);
            system.addEquality(end.i, endPos);
            widget.p = 2;
            widget.b0 = startMargin;
            int width = endPos - startMargin;
            widget.X = width;
            int minWidth = widget.e0;
            // Only the stored width is raised; the end equality added above still uses endPos.
            if (width < minWidth) {
                widget.X = minWidth;
            }
        }
        if (container.V[1] != wrapContent && widget.V[1] == matchParent) {
            ConstraintAnchor top = widget.L;
            int topMargin = top.g;
            int containerHeight = container.p();
            ConstraintAnchor bottom = widget.N;
            int bottomPos = containerHeight - bottom.g;
            top.i = system.createVariable(top);
            bottom.i = system.createVariable(bottom);
            system.addEquality(top.i, topMargin);
            system.addEquality(bottom.i, bottomPos);
            // The baseline is also fixed, at d0 below the top edge, when d0 is positive or j0
            // equals 8.
            if (widget.d0 > 0 || widget.j0 == 8) {
                ConstraintAnchor baseline = widget.O;
                baseline.i = system.createVariable(baseline);
                system.addEquality(baseline.i, widget.d0 + topMargin);
            }
            widget.q = 2;
            widget.c0 = topMargin;
            int height = bottomPos - topMargin;
            widget.Y = height;
            int minHeight = widget.f0;
            // As with width, only the stored height is raised to the minimum.
            if (height < minHeight) {
                widget.Y = minHeight;
            }
        }
    }
}
