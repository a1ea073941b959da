/*
 * A chain-layout helper that sizes itself around its first widget and centres that widget inside
 * itself.
 */
package unnamed;

public final class ConstraintWrapHelper extends ChainLayout {
  @Override
  public final void setBounds(int widthMode, int width, int heightMode, int height) {
    int i = this.minWidth;
    int j = this.startX;
    int k = this.minHeight;
    int m = this.startY;
    int n = 0 + (i + k);
    int i1 = 0 + (j + m);
    boolean bool1 = false;
    if (this.widgetCount > 0) {
      n += this.widgets[0].getWidth();
      i1 += this.widgets[0].getHeight();
    }
    int i2 = Math.max(this.maxWidth, n);
    int i3 = Math.max(this.maxHeight, i1);
    // Mode 1073741824 keeps the given size; Integer.MIN_VALUE caps it at the needed size; 0 uses
    // the needed size; any other mode gives 0. Example: a needed width of 60 with MIN_VALUE and
    // width 55 gives 55.
    if (widthMode != 1073741824) {
      if (widthMode == Integer.MIN_VALUE) {
        width = Math.min(i2, width);
      } else if (widthMode == 0) {
        width = i2;
      } else {
        width = 0;
      }
    }
    if (heightMode != 1073741824) {
      if (heightMode == Integer.MIN_VALUE) {
        height = Math.min(i3, height);
      } else if (heightMode == 0) {
        height = i3;
      } else {
        height = 0;
      }
    }
    // The final width and height are stored in mode and flags before the setters run.
    this.mode = width;
    this.flags = height;
    setWidth(width);
    setHeight(height);
    boolean bool2 = bool1;
    if (this.widgetCount > 0)
      bool2 = true; 
    // dirty is true exactly when there is at least one widget.
    this.dirty = bool2;
  }
  
  @Override
  public final void addToSolver(Solver solver, boolean flag) {
    super.addToSolver(solver, flag);
    if (this.widgetCount > 0) {
      ConstraintWidget widget = this.widgets[0];
      // The widget is reset before the four connections and the 0.5 biases are applied, which
      // centres it against this helper with zero margins.
      widget.reset();
      widget.horizontalBias = 0.5F;
      widget.verticalBias = 0.5F;
      ConstraintAnchor.Type type1 = ConstraintAnchor.Type.LEFT;
      widget.connect(type1, this, type1, 0);
      ConstraintAnchor.Type type2 = ConstraintAnchor.Type.RIGHT;
      widget.connect(type2, this, type2, 0);
      ConstraintAnchor.Type type3 = ConstraintAnchor.Type.TOP;
      widget.connect(type3, this, type3, 0);
      ConstraintAnchor.Type type4 = ConstraintAnchor.Type.BOTTOM;
      widget.connect(type4, this, type4, 0);
    } 
  }
}
