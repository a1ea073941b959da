/*
 * Immutable set of four alpha values for the dragged, focused, hovered and pressed states, with
 * value equality, a hash built from all four values and a readable text form.
 */
package unnamed;

public final class RippleAlpha {
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    public RippleAlpha(float f, float f2, float f3, float f4) {
        this.draggedAlpha = f;
        this.focusedAlpha = f2;
        this.hoveredAlpha = f3;
        this.pressedAlpha = f4;
    }

    /**
     * Compares the fields with float == in declaration order and returns false at the first
     * mismatch. Under that operator NaN never matches, and 0.0f matches -0.0f.
     */
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RippleAlpha)) {
            return false;
        }
        RippleAlpha rippleAlpha = (RippleAlpha) obj;
        if (this.draggedAlpha != rippleAlpha.draggedAlpha) {
            return false;
        }
        if (this.focusedAlpha != rippleAlpha.focusedAlpha) {
            return false;
        }
        if (this.hoveredAlpha != rippleAlpha.hoveredAlpha) {
            return false;
        }
        if (this.pressedAlpha == rippleAlpha.pressedAlpha) {
            z = true;
        }
        return z;
    }

    public final int hashCode() {
        // Folds the values in the order dragged, focused, hovered, pressed. The dragged bits times
        // 31 seed StateHelpers.hashFloat, each result feeds the next call, and the pressed bits
        // are added last.
        return Float.floatToIntBits(this.pressedAlpha) + StateHelpers.hashFloat(this.hoveredAlpha, StateHelpers.hashFloat(this.focusedAlpha, Float.floatToIntBits(this.draggedAlpha) * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RippleAlpha(draggedAlpha=");
        sb.append(this.draggedAlpha);
        sb.append(", focusedAlpha=");
        sb.append(this.focusedAlpha);
        sb.append(", hoveredAlpha=");
        sb.append(this.hoveredAlpha);
        sb.append(", pressedAlpha=");
        // ToStringHelper.finish appends the pressed value and the closing parenthesis and returns
        // the string.
        return ToStringHelper.finish(sb, this.pressedAlpha, ')');
    }
}
