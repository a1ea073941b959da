/*
 * Places constraint widgets along one axis by walking outward from a widget to every widget whose
 * anchors hang off its left, right, top, bottom or baseline anchors. Each resolved dependent gets
 * its position, and sometimes its size, through I (horizontal) or J (vertical), and is then
 * resolved in turn recursively. isDimensionResolved decides whether a dependent is first handed to
 * ConstraintContainer.X for measuring. Dependents in a match-constraint state go to the
 * resolve*Match helpers, dependents tied on both sides go to the center* helpers, and one-sided
 * dependents are placed directly. The n and o flags are set when a widget's horizontal or vertical
 * pass finishes, and are checked on entry so that a widget already done returns at once.
 */
package unnamed;

public final class ConstraintResolver {
    public static final ConstraintSystemUtils.MeasureResult sharedLock = new ConstraintSystemUtils.MeasureResult();

    /**
     * Returns true when both axes qualify, or when Z is above zero and at least one axis
     * qualifies. An axis qualifies when it is FIXED or WRAP_CONTENT, when C()/D() holds, or when
     * it is MATCH_CONSTRAINT with one of the two s/t cases shown. The parent's behaviours are read
     * but play no part in the result.
     */
    public static boolean isDimensionResolved(ConstraintWidget widget) {
        ConstraintWidget.DimensionBehaviour horizontal = widget.V[0];
        ConstraintWidget.DimensionBehaviour vertical = widget.V[1];
        ConstraintWidget parent = widget.W;
        ConstraintContainer parentContainer = parent != null ? (ConstraintContainer) parent : null;
        ConstraintWidget.DimensionBehaviour parentHorizontal = ConstraintWidget.DimensionBehaviour.FIXED;
        boolean horizontalResolved = false;
        int horizontalConstraints = 0;
        int verticalConstraints = 0;

        if (parentContainer != null) {
            parentHorizontal = parentContainer.V[0];
        }

        ConstraintWidget.DimensionBehaviour parentVertical = ConstraintWidget.DimensionBehaviour.FIXED;
        if (parentContainer != null) {
            parentVertical = parentContainer.V[1];
        }

        // The horizontal test uses index 0 with s, v(0) and w(0, s()). The vertical test below
        // mirrors it with index 1, t, v(1) and w(1, p()). The first MATCH_CONSTRAINT case also
        // needs Z to be exactly 0.
        if (horizontal == ConstraintWidget.DimensionBehaviour.FIXED || widget.C() || horizontal == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                || (horizontal == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.s == 0 && widget.Z == 0.0f && widget.v(0))
                || (horizontal == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.s == 1 && widget.w(0, widget.s()))) {
            horizontalConstraints = 1;
        }

        if (vertical == ConstraintWidget.DimensionBehaviour.FIXED || widget.D() || vertical == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                || (vertical == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.t == 0 && widget.Z == 0.0f && widget.v(1))
                || (vertical == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && widget.t == 1 && widget.w(1, widget.p()))) {
            verticalConstraints = 1;
        }

        // With Z above zero, one qualifying axis is enough. For example, horizontal FIXED, a
        // vertical that does not qualify and Z = 1.5 give true, while the same widget with Z = 0
        // gives false.
        if (widget.Z > 0.0f && (horizontalConstraints != 0 || verticalConstraints != 0)) {
            return true;
        }

        if (horizontalConstraints != 0 && verticalConstraints != 0) {
            horizontalResolved = true;
        }
        return horizontalResolved;
    }

    /**
     * Horizontal pass: positions every dependent of start's left anchor, then, unless start is a
     * qh2, every dependent of its right anchor, recursing into each dependent placed. Each
     * dependent is handled in one of three ways: an unresolved MATCH_CONSTRAINT dependent goes to
     * resolveHorizontalMatch, a dependent tied on one side only is placed at a fixed offset, and a
     * dependent tied on both sides is centred. limit grows by one on each level of recursion.
     */
    public static void resolveHorizontal(int limit, ConstraintWidget start, ConstraintSystemUtils.Measurer measurer, boolean forceGroup) {
        // Guard against doing a widget twice; start.n is only set at the very end, after all
        // dependents have been handled.
        if (start.n) {
            return;
        }

        // The measuring call comes before the anchor values are read, so lX1 and lX2 below see
        // whatever X leaves behind.
        if (!(start instanceof ConstraintContainer) && start.B() && isDimensionResolved(start)) {
            ConstraintContainer.X(start, measurer, new ConstraintSystemUtils.MeasureResult());
        }

        ConstraintAnchor left = start.n(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor right = start.n(ConstraintAnchor.Type.RIGHT);
        int lX1 = left.d();
        int lX2 = right.d();

        // The dependents are walked only when the anchor's list exists and its c flag is set; the
        // right loop below checks the same pair on the right anchor.
        if (left.a != null && left.c) {
            for (ConstraintAnchor anchor : left.a) {
                ConstraintWidget target = anchor.d;
                int limitInc = limit + 1;
                boolean targetResolved = isDimensionResolved(target);
                // A dependent that passes B() and isDimensionResolved is measured before its size,
                // through s(), is used to place it.
                if (target.B() && targetResolved) {
                    ConstraintContainer.X(target, measurer, new ConstraintSystemUtils.MeasureResult());
                }
                ConstraintAnchor tLeft = target.K;
                ConstraintAnchor tRight = target.M;
                // True when the dependent is reached through one of its own side anchors and its
                // opposite side is also attached to an anchor whose c flag is set, so it is tied
                // on both sides.
                boolean connected = (anchor == tLeft && tRight.f != null && tRight.f.c) || (anchor == tRight && tLeft.f != null && tLeft.f.c);
                // An unresolved MATCH_CONSTRAINT dependent is never placed here at a fixed offset.
                // It is only sized between its two targets, and only with non-negative w and v,
                // with j0 == 8 or s == 0 and Z == 0, with z() and H both false, and when
                // connected.
                if (target.V[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !targetResolved) {
                    if (target.V[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && target.w >= 0 && target.v >= 0 && ((target.j0 == 8 || (target.s == 0 && target.Z == 0.0f)) && !target.z() && !target.H && connected && !target.z())) {
                        resolveHorizontalMatch(limitInc, start, measurer, target, forceGroup);
                    }
                } else if (!target.B()) {
                    if (anchor == tLeft && tRight.f == null) {
                        // Only the dependent's left side is attached, so it sits a fixed gap to
                        // the right of start's left position. For example, lX1 = 100, e() = 8 and
                        // s() = 50 give I(108, 158).
                        int top = lX1 + tLeft.e();
                        target.I(top, target.s() + top);
                        resolveHorizontal(limitInc, target, measurer, forceGroup);
                    } else if (anchor == tRight && tLeft.f == null) {
                        // Only the dependent's right side is attached, to start's left anchor. For
                        // example, lX1 = 100, e() = 8 and s() = 50 give right2 = 92 and I(42, 92).
                        int right2 = lX1 - tRight.e();
                        target.I(right2 - target.s(), right2);
                        resolveHorizontal(limitInc, target, measurer, forceGroup);
                    } else if (connected && !target.z()) {
                        centerHorizontally(limitInc, target, measurer, forceGroup);
                    }
                }
            }
        }

        // For a qh2, only the left anchor's dependents are processed, and n is not set on this
        // return.
        if (start instanceof qh2) {
            return;
        }

        // Same handling as the left loop, but the offsets are measured from lX2, the right
        // anchor's position.
        if (right.a != null && right.c) {
            for (ConstraintAnchor anchor : right.a) {
                ConstraintWidget target = anchor.d;
                int limitInc = limit + 1;
                boolean targetResolved = isDimensionResolved(target);
                if (target.B() && targetResolved) {
                    ConstraintContainer.X(target, measurer, new ConstraintSystemUtils.MeasureResult());
                }
                ConstraintAnchor tLeft = target.K;
                ConstraintAnchor tRight = target.M;
                boolean connected = (anchor == tLeft && tRight.f != null && tRight.f.c) || (anchor == tRight && tLeft.f != null && tLeft.f.c);
                if (target.V[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !targetResolved) {
                    if (target.V[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && target.w >= 0 && target.v >= 0 && (target.j0 == 8 || (target.s == 0 && target.Z == 0.0f))) {
                        if (!target.z() && !target.H && connected && !target.z()) {
                            resolveHorizontalMatch(limitInc, start, measurer, target, forceGroup);
                        }
                    }
                    continue;
                }
                if (target.B()) {
                    continue;
                }
                if (anchor == tLeft && tRight.f == null) {
                    int top = lX2 + tLeft.e();
                    target.I(top, target.s() + top);
                    resolveHorizontal(limitInc, target, measurer, forceGroup);
                    continue;
                }
                if (anchor == tRight && tLeft.f == null) {
                    int right2 = lX2 - tRight.e();
                    target.I(right2 - target.s(), right2);
                    resolveHorizontal(limitInc, target, measurer, forceGroup);
                    continue;
                }
                if (!connected || target.z()) {
                    continue;
                }
                centerHorizontally(limitInc, target, measurer, forceGroup);
            }
        }
        start.n = true;
    }

    /**
     * Positions start between the two anchors its sides are attached to, using bias g0, then
     * resolves start's own dependents. Both K.f and M.f must be non-null; callers only come here
     * when connected holds.
     */
    public static void centerHorizontally(int limit, ConstraintWidget start, ConstraintSystemUtils.Measurer measurer, boolean forceGroup) {
        float bias0 = start.g0;
        ConstraintAnchor tLeft = start.K;
        int lX1 = tLeft.f.d();
        ConstraintAnchor tRight = start.M;
        int lX2 = tRight.f.d();

        int x1 = tLeft.e() + lX1;
        int x2 = lX2 - tRight.e();

        // When both targets sit at the same position, the margins are dropped and the widget is
        // centred on that point with bias 0.5.
        if (lX1 == lX2) {
            bias0 = 0.5f;
            x1 = lX1;
            x2 = lX2;
        }
        int w = start.s();
        // Free space left over after the width. When the targets are reversed (x1 > x2) the
        // difference is taken the other way round.
        int distance = x2 - x1 - w;
        if (x1 > x2) {
            distance = x1 - x2 - w;
        }
        // Positive space is rounded half up and negative space is truncated toward zero. For
        // example, distance = 150 and bias 0.3 give (int) 45.5 = 45, so x1 = 0 and w = 50 give
        // I(45, 95).
        int distance0 = distance > 0 ? (int) (distance * bias0 + 0.5f) : (int) (distance * bias0);
        int left1 = x1 + distance0;
        int right1 = left1 + w;
        // With reversed targets, the right edge is placed w below the left edge instead of above
        // it.
        if (x1 > x2) {
            right1 = left1 - w;
        }
        start.I(left1, right1);
        resolveHorizontal(limit + 1, start, measurer, forceGroup);
    }

    /**
     * Sizes and places a MATCH_CONSTRAINT target between the two anchors it is attached to, then
     * resolves the target's dependents. start is only used to find the parent width in the s == 2
     * case. Nothing happens when the span after margins is negative.
     */
    public static void resolveHorizontalMatch(int limit, ConstraintWidget start, ConstraintSystemUtils.Measurer measurer, ConstraintWidget target, boolean forceGroup) {
        float bias = target.g0;
        ConstraintAnchor tLeft = target.K;
        int lX1 = tLeft.f.d() + tLeft.e();
        ConstraintAnchor tRight = target.M;
        int lX2 = tRight.f.d() - tRight.e();

        if (lX2 >= lX1) {
            int w = target.s();
            // When j0 is 8, the current width s() is kept, with no stretching and no clamping.
            if (target.j0 != 8) {
                // The width is a fraction of the parent's width. When start is itself a
                // ConstraintContainer it is the parent; otherwise its W is. For example, g0 = 0.5
                // and a parent 400 wide give 100.
                if (target.s == 2) {
                    int parentWidth;
                    if (start instanceof ConstraintContainer) {
                        parentWidth = start.s();
                    } else {
                        parentWidth = start.W.s();
                    }
                    w = (int) (target.g0 * 0.5f * parentWidth);
                } else if (target.s == 0) {
                    // s == 0 fills the whole span between the margins.
                    w = lX2 - lX1;
                }
                // The width is raised to at least v, and lowered to at most target.w only when
                // target.w is positive.
                w = Math.max(target.v, w);
                if (target.w > 0) {
                    w = Math.min(target.w, w);
                }
            }

            // For example, lX1 = 10 and lX2 = 210 with s == 0 give w = 200. Clamping with target.w
            // = 150 gives 150, and bias 0.5 gives left = 10 + (int) 25.5 = 35 and right = 185.
            int left = lX1 + (int) (bias * (lX2 - lX1 - w) + 0.5f);
            int right = left + w;
            target.I(left, right);
            resolveHorizontal(limit + 1, target, measurer, forceGroup);
        }
    }

    /**
     * Vertical counterpart of centerHorizontally, using bias h0, anchors L and N and height p(),
     * and placing through J. It needs both L.f and N.f to be non-null.
     */
    public static void centerVertically(int limit, ConstraintWidget start, ConstraintSystemUtils.Measurer measurer) {
        float bias0 = start.h0;
        ConstraintAnchor tTop = start.L;
        int lY1 = tTop.f.d();
        ConstraintAnchor tBottom = start.N;
        int lY2 = tBottom.f.d();

        int y1 = tTop.e() + lY1;
        int y2 = lY2 - tBottom.e();

        if (lY1 == lY2) {
            bias0 = 0.5f;
            y1 = lY1;
            y2 = lY2;
        }
        int h = start.p();
        int distance = y2 - y1 - h;
        if (y1 > y2) {
            distance = y1 - y2 - h;
        }
        int distance0 = distance > 0 ? (int) (distance * bias0 + 0.5f) : (int) (distance * bias0);
        int left = y1 + distance0;
        int right = left + h;
        // With reversed targets, the offset is subtracted from y1 here, and the bottom is placed h
        // above the top.
        if (y1 > y2) {
            left = y1 - distance0;
            right = left - h;
        }
        start.J(left, right);
        resolveVertical(limit + 1, start, measurer);
    }

    /**
     * Vertical counterpart of resolveHorizontalMatch, using t, the clamps y and z, and height p().
     * Nothing happens when lY2 is below lY1.
     */
    public static void resolveVerticalMatch(int limit, ConstraintWidget start, ConstraintSystemUtils.Measurer measurer, ConstraintWidget target) {
        float bias = target.h0;
        ConstraintAnchor tTop = target.L;
        int lY1 = tTop.f.d() + tTop.e();
        ConstraintAnchor tBottom = target.N;
        int lY2 = tBottom.f.d() - tBottom.e();

        if (lY2 >= lY1) {
            int h = target.p();
            if (target.j0 != 8) {
                if (target.t == 2) {
                    int parentHeight;
                    if (start instanceof ConstraintContainer) {
                        parentHeight = start.p();
                    } else {
                        parentHeight = start.W.p();
                    }
                    // Unlike the horizontal version, this uses the local bias (h0) as the fraction
                    // of the parent's height.
                    h = (int) (bias * 0.5f * parentHeight);
                } else if (target.t == 0) {
                    h = lY2 - lY1;
                }
                h = Math.max(target.y, h);
                if (target.z > 0) {
                    h = Math.min(target.z, h);
                }
            }
            int top = lY1 + (int) (bias * (lY2 - lY1 - h) + 0.5f);
            int bottom = top + h;
            target.J(top, bottom);
            resolveVertical(limit + 1, target, measurer);
        }
    }

    /**
     * Vertical pass: same walk as resolveHorizontal over the top and bottom anchors. It then also
     * places the baseline anchor's dependents, unless start is a qh2, and sets o once everything
     * is done.
     */
    public static void resolveVertical(int limit, ConstraintWidget start, ConstraintSystemUtils.Measurer measurer) {
        if (start.o) {
            return;
        }

        if (!(start instanceof ConstraintContainer) && start.B() && isDimensionResolved(start)) {
            ConstraintContainer.X(start, measurer, new ConstraintSystemUtils.MeasureResult());
        }

        ConstraintAnchor top = start.n(ConstraintAnchor.Type.TOP);
        ConstraintAnchor bottom = start.n(ConstraintAnchor.Type.BOTTOM);
        int lY1 = top.d();
        int lY2 = bottom.d();

        if (top.a != null && top.c) {
            for (ConstraintAnchor anchor : top.a) {
                ConstraintWidget target = anchor.d;
                int limitInc = limit + 1;
                boolean targetResolved = isDimensionResolved(target);
                if (target.B() && targetResolved) {
                    ConstraintContainer.X(target, measurer, new ConstraintSystemUtils.MeasureResult());
                }
                ConstraintAnchor tTop = target.L;
                ConstraintAnchor tBottom = target.N;
                boolean connected = (anchor == tTop && tBottom.f != null && tBottom.f.c) || (anchor == tBottom && tTop.f != null && tTop.f.c);
                if (target.V[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !targetResolved) {
                    if (target.V[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && target.z >= 0 && target.y >= 0 && ((target.j0 == 8 || (target.t == 0 && target.Z == 0.0f)) && !target.A() && !target.H && connected && !target.A())) {
                        resolveVerticalMatch(limitInc, start, measurer, target);
                    }
                    continue;
                }
                if (target.B()) {
                    continue;
                }
                if (anchor == tTop && tBottom.f == null) {
                    int left = lY1 + tTop.e();
                    target.J(left, target.p() + left);
                    resolveVertical(limitInc, target, measurer);
                    continue;
                }
                if (anchor == tBottom && tTop.f == null) {
                    int right = lY1 - tBottom.e();
                    target.J(right - target.p(), right);
                    resolveVertical(limitInc, target, measurer);
                    continue;
                }
                if (!connected || target.A()) {
                    continue;
                }
                centerVertically(limitInc, target, measurer);
            }
        }

        // A qh2 stops after its top dependents: its bottom and baseline dependents are not
        // visited, and o stays unset.
        if (start instanceof qh2) {
            return;
        }

        if (bottom.a != null && bottom.c) {
            for (ConstraintAnchor anchor : bottom.a) {
                ConstraintWidget target = anchor.d;
                int limitInc = limit + 1;
                boolean targetResolved = isDimensionResolved(target);
                if (target.B() && targetResolved) {
                    ConstraintContainer.X(target, measurer, new ConstraintSystemUtils.MeasureResult());
                }
                ConstraintAnchor tTop = target.L;
                ConstraintAnchor tBottom = target.N;
                boolean connected = (anchor == tTop && tBottom.f != null && tBottom.f.c) || (anchor == tBottom && tTop.f != null && tTop.f.c);
                if (target.V[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !targetResolved) {
                    if (target.V[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && target.z >= 0 && target.y >= 0 && (target.j0 == 8 || (target.t == 0 && target.Z == 0.0f))) {
                        if (!target.A() && !target.H && connected && !target.A()) {
                            resolveVerticalMatch(limitInc, start, measurer, target);
                        }
                    }
                    continue;
                }
                if (target.B()) {
                    continue;
                }
                if (anchor == tTop && tBottom.f == null) {
                    int left = lY2 + tTop.e();
                    target.J(left, target.p() + left);
                    resolveVertical(limitInc, target, measurer);
                    continue;
                }
                if (anchor == tBottom && tTop.f == null) {
                    int right = lY2 - tBottom.e();
                    target.J(right - target.p(), right);
                    resolveVertical(limitInc, target, measurer);
                    continue;
                }
                if (!connected || target.A()) {
                    continue;
                }
                centerVertically(limitInc, target, measurer);
            }
        }

        // Baseline dependents are positioned only when they are reached through their own baseline
        // anchor O.
        ConstraintAnchor baseline = start.n(ConstraintAnchor.Type.BASELINE);
        if (baseline.a != null && baseline.c) {
            int baselineY = baseline.d();

            for (ConstraintAnchor anchor : baseline.a) {
                ConstraintWidget target = anchor.d;
                int limitInc = limit + 1;
                boolean targetResolved = isDimensionResolved(target);

                if (target.B() && targetResolved) {
                    ConstraintContainer.X(target, measurer, new ConstraintSystemUtils.MeasureResult());
                }
                // An unresolved MATCH_CONSTRAINT dependent, or one passing B(), is skipped
                // entirely on the baseline.
                if (target.V[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !targetResolved) {
                    continue;
                }
                if (target.B()) {
                    continue;
                }

                ConstraintAnchor tBaseline = target.O;
                if (anchor == tBaseline) {
                    int left = baselineY + tBaseline.e();

                    // When F is set, the top and bottom are derived from the baseline. For
                    // example, baselineY = 300, e() = 0, d0 = 20 and Y = 40 give a top of 280 and
                    // a bottom of 320, c0 = 280, and m set to true.
                    if (target.F) {
                        int height = target.Y;
                        int baselineLeft = left - target.d0;
                        int baselineRight = height + baselineLeft;
                        target.c0 = baselineLeft;
                        target.L.l(baselineLeft);
                        target.N.l(baselineRight);
                        tBaseline.l(left);
                        target.m = true;
                    }

                    try {
                        // The recursion runs whether or not F was set, so the dependent's own
                        // dependents are still visited.
                        resolveVertical(limitInc, target, measurer);
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            }
        }
        // o is set only after the top, bottom and baseline dependents have been handled, matching
        // how n is used in the horizontal pass.
        start.o = true;
    }
}
