/*
 * Describes one dimension of a layout constraint and copies it onto a LayoutWidget. The mode is
 * one of the sentinel objects below, compared by identity, or null for a fixed size taken from
 * value. weight, min, max and useRatio refine the mode. applyTo writes the horizontal axis when
 * its axis argument is 0 and the vertical axis for any other value.
 */
package unnamed;

public final class ConstraintDimension {
    /**
     * The sentinels carry no data; only their identity counts, so a freshly created Object never
     * matches any of them.
     */
    public static final Object UNSET = new Object();
    public static final Object WRAP_CONTENT = new Object();
    public static final Object SPREAD = new Object();
    public static final Object MATCH_PARENT = new Object();
    public static final Object PERCENT = new Object();
    public final float weight;
    public Object mode;
    public int value;
    public boolean useRatio;
    /**
     * min 0 and max Integer.MAX_VALUE mean no bound, and applyTo leaves the widget's own bounds
     * untouched in that case.
     */
    public int min = 0;
    public int max = Integer.MAX_VALUE;

    public ConstraintDimension() {
        weight = 1.0f;
        value = 0;
        mode = WRAP_CONTENT;
        useRatio = false;
    }

    public final void applyTo(LayoutWidget db, int i) {
        LayoutWidget.DimensionBehaviour dimensionBehaviour;
        int i2;
        LayoutWidget.DimensionBehaviour dimensionBehaviour2 = LayoutWidget.DimensionBehaviour.FIXED;
        LayoutWidget.DimensionBehaviour dimensionBehaviour3 = LayoutWidget.DimensionBehaviour.MATCH_PARENT;
        LayoutWidget.DimensionBehaviour dimensionBehaviour4 = LayoutWidget.DimensionBehaviour.WRAP_CONTENT;
        Object obj = PERCENT;
        LayoutWidget.DimensionBehaviour dimensionBehaviour5 = LayoutWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        Object obj2 = WRAP_CONTENT;
        float f = this.weight;
        if (i == 0) {
            // With useRatio the widget becomes MATCH_CONSTRAINT and the mode chooses the match
            // style: WRAP_CONTENT gives 1, PERCENT gives 2 and anything else gives 0. For example,
            // a SPREAD dimension passes style 0 with weight 1.0 and its min and max.
            if (this.useRatio) {
                db.setHorizontalBehavior(dimensionBehaviour5);
                Object obj3 = this.mode;
                if (obj3 == obj2) {
                    i2 = 1;
                } else {
                    i2 = obj3 == obj ? 2 : 0;
                }
                db.setHorizontalMatchStyle(i2, f, this.min, this.max);
                return;
            }
            int i3 = this.min;
            // Only a positive min is written; a min of 0 keeps the widget's existing minimum.
            if (i3 > 0) {
                if (i3 < 0) {
                    db.horizontalMinSize = 0;
                } else {
                    db.horizontalMinSize = i3;
                }
            }
            int i4 = this.max;
            if (i4 < Integer.MAX_VALUE) {
                db.maxDimensions[0] = i4;
            }
            // WRAP_CONTENT and MATCH_PARENT map to the behaviour of the same name, and a null mode
            // sets a FIXED size of value. UNSET, SPREAD, PERCENT or any other object returns
            // without changing the behaviour.
            Object obj4 = this.mode;
            if (obj4 == obj2) {
                dimensionBehaviour = dimensionBehaviour4;
            } else if (obj4 == MATCH_PARENT) {
                dimensionBehaviour = dimensionBehaviour3;
            } else if (obj4 == null) {
                db.setHorizontalBehavior(dimensionBehaviour2);
                db.setHorizontalFixedSize(this.value);
                return;
            } else {
                return;
            }
            db.setHorizontalBehavior(dimensionBehaviour);
            return;
        }
        if (this.useRatio) {
            db.setVerticalBehavior(dimensionBehaviour5);
            Object obj5 = this.mode;
            db.setVerticalMatchStyle(obj5 == obj2 ? 1 : obj5 == obj ? 2 : 0, f, this.min, this.max);
            return;
        }
        int i5 = this.min;
        if (i5 > 0) {
            if (i5 < 0) {
                db.verticalMinSize = 0;
            } else {
                db.verticalMinSize = i5;
            }
        }
        int i6 = this.max;
        if (i6 < Integer.MAX_VALUE) {
            db.maxDimensions[1] = i6;
        }
        Object obj6 = this.mode;
        if (obj6 == obj2) {
            // The local that starts as FIXED is overwritten with the chosen behaviour here, so it
            // stays FIXED only on the null-mode path.
            dimensionBehaviour2 = dimensionBehaviour4;
        } else if (obj6 == MATCH_PARENT) {
            dimensionBehaviour2 = dimensionBehaviour3;
        } else if (obj6 == null) {
            db.setVerticalBehavior(dimensionBehaviour2);
            db.setVerticalFixedSize(this.value);
            return;
        } else {
            return;
        }
        db.setVerticalBehavior(dimensionBehaviour2);
    }

    /**
     * Builds a dimension in WRAP_CONTENT mode with a value of 0.
     */
    public static ConstraintDimension createWrapContent() {
        Object obj = WRAP_CONTENT;
        ConstraintDimension constraintDimension = new ConstraintDimension(UNSET);
        constraintDimension.mode = obj;
        if (obj instanceof Integer) {
            constraintDimension.value = ((Integer) obj).intValue();
            constraintDimension.mode = null;
        }
        return constraintDimension;
    }

    /**
     * Accepts any object as the mode. An Integer is not turned into a fixed value here, so applyTo
     * treats it like UNSET; for a fixed size, set mode to null and fill in value.
     */
    public ConstraintDimension(Object obj) {
        this.weight = 1.0f;
        this.value = 0;
        this.useRatio = false;
        this.mode = obj;
    }
}
