/*
 * Resolves a barrier position from the positions of the widgets it references, as a hx5 run over a
 * bk0 widget. d() wires this.h into the graph so that it reads from the matching node of each
 * referenced widget and feeds the widget's own two nodes. update() then takes the minimum or
 * maximum of the positions it reads and adds A0, and e() copies the result back onto the widget.
 * f() clears the run between passes.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierRun extends hx5 {

    public BarrierRun(db1 widget) {
        super(widget);
    }

    @Override
    public final void update(WidgetUpdater dependency) {
        bk0 helper = (bk0) this.b;
        int orientation = helper.y0;
        zl1 node = this.h;
        // min starts at -1 as an unset mark and max starts at 0, so an empty node.l resolves to A0
        // - 1 or to A0.
        int min = -1;
        int max = 0;
        for (zl1 target : (ArrayList<zl1>) node.l) {
            int i = target.g;
            if (min == -1 || i < min) {
                min = i;
            }
            if (max < i) {
                max = i;
            }
        }
        // Orientations 0 and 2 take the smallest position and the others the largest: for g values
        // 10, 30 and 20 with A0 = 5, orientation 0 resolves to 15 and orientation 1 to 35.
        if (orientation == 0 || orientation == 2) {
            node.d(helper.A0 + min);
        } else {
            node.d(helper.A0 + max);
        }
    }

    @Override
    public final void d() {
        db1 widget = this.b;
        if (widget instanceof bk0) {
            zl1 node = this.h;
            // node.b is set for any bk0 widget, even when y0 matches none of the four cases below
            // and no links are made.
            node.b = true;
            bk0 helper = (bk0) widget;
            int orientation = helper.y0;
            boolean allowsGone = helper.z0;
            if (orientation == 0) {
                node.e = 4;
                for (int i = 0; i < helper.x0; i++) {
                    db1 widget2 = helper.w0[i];
                    // Referenced widgets whose j0 is 8 are left out unless z0 is set.
                    if (allowsGone || widget2.j0 != 8) {
                        zl1 node2 = widget2.d.h;
                        node2.k.add(node);
                        node.l.add(node2);
                    }
                }
                // These links run the other way from the loop: the widget's own nodes go into
                // this.h.k, and each gets this.h in its l list.
                addDependency(this.b.d.h);
                addDependency(this.b.d.i);
            } else if (orientation == 1) {
                node.e = 5;
                for (int i2 = 0; i2 < helper.x0; i2++) {
                    db1 widget3 = helper.w0[i2];
                    if (allowsGone || widget3.j0 != 8) {
                        zl1 node3 = widget3.d.i;
                        node3.k.add(node);
                        node.l.add(node3);
                    }
                }
                addDependency(this.b.d.h);
                addDependency(this.b.d.i);
            } else if (orientation == 2) {
                node.e = 6;
                for (int i3 = 0; i3 < helper.x0; i3++) {
                    db1 widget4 = helper.w0[i3];
                    if (allowsGone || widget4.j0 != 8) {
                        zl1 node4 = widget4.e.h;
                        node4.k.add(node);
                        node.l.add(node4);
                    }
                }
                addDependency(this.b.e.h);
                addDependency(this.b.e.i);
            } else if (orientation == 3) {
                node.e = 7;
                for (int i4 = 0; i4 < helper.x0; i4++) {
                    db1 widget5 = helper.w0[i4];
                    if (allowsGone || widget5.j0 != 8) {
                        zl1 node5 = widget5.e.i;
                        node5.k.add(node);
                        node.l.add(node5);
                    }
                }
                addDependency(this.b.e.h);
                addDependency(this.b.e.i);
            }
        }
    }

    @Override
    public final void e() {
        db1 widget = this.b;
        if (widget instanceof bk0) {
            int barrierType = ((bk0) widget).y0;
            // Types 0 and 1 write b0 and the others write c0; this grouping differs from update(),
            // which pairs 0 with 2 for the minimum.
            if (barrierType == 0 || barrierType == 1) {
                widget.b0 = this.h.g;
            } else {
                widget.c0 = this.h.g;
            }
        }
    }

    @Override
    public final void f() {
        this.c = null;
        this.h.c();
    }

    @Override
    public final boolean k() {
        return false;
    }

    public final void addDependency(zl1 dependencyNode) {
        zl1 dependencyNode2 = this.h;
        dependencyNode2.k.add(dependencyNode);
        dependencyNode.l.add(dependencyNode2);
    }
}
