/*
 * Container that sizes itself to wrap only its first child and, when added to the linear system,
 * pins that child's four edges to its own. onMeasure adds padding to the first child's current
 * size and raises the result to the minimum size. It then resolves each axis against its measure
 * mode and records the result as both the dimension and the measured size.
 */
package unnamed;

import android.view.View.MeasureSpec;

public final class WrapContentConstraintLayout extends ConstraintContainer {
    @Override
    public void onMeasure(int widthMode, int widthSize, int heightMode, int heightSize) {
        int width = this.getPaddingLeft() + this.getPaddingRight() + 0;
        int height = this.getPaddingTop() + this.getPaddingBottom() + 0;
        // Other children do not affect the size; with no children, only padding counts.
        if (this.childCount > 0) {
            width += this.children[0].getWidth();
            height += this.children[0].getHeight();
        }

        width = Math.max(this.getMinWidth(), width);
        height = Math.max(this.getMinHeight(), height);
        int w = 0;
        int h = 0;
        // Example: a wrap width of 300 with a spec size of 250 gives 250 under AT_MOST, 300 under
        // UNSPECIFIED and 250 under EXACTLY; any other mode leaves 0.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                w = Math.min(width, widthSize);
            } else if (widthMode == MeasureSpec.UNSPECIFIED) {
                w = width;
            }
        } else {
            w = widthSize;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                h = Math.min(height, heightSize);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                h = height;
            }
        } else {
            h = heightSize;
        }

        this.setDimension(w, h);
        this.setMeasuredWidth(w);
        this.setMeasuredHeight(h);
        // Records whether there is any child at all.
        boolean hasChildren = this.childCount > 0;
        this.setHasChildren(hasChildren);
    }

    @Override
    public void addToSolver(LinearSystem system, boolean optimize) {
        super.addToSolver(system, optimize);
        if (this.childCount > 0) {
            ConstraintChild child = this.children[0];
            // Existing anchor links are cleared first, so the child ends up tied only to this
            // container's left, right, top and bottom.
            child.resetAnchors();
            Anchor.Type side = Anchor.Type.LEFT;
            child.connect(side, this, side);
            side = Anchor.Type.RIGHT;
            child.connect(side, this, side);
            side = Anchor.Type.TOP;
            child.connect(side, this, side);
            side = Anchor.Type.BOTTOM;
            child.connect(side, this, side);
        }

    }
}
