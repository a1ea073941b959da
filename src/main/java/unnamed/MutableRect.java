/*
 * A mutable float rectangle that can be clipped in place and tested for emptiness.
 */
package unnamed;

public final class MutableRect {
    public float bottom;
    public float left;
    public float right;
    public float top;

    /**
     * Shrinks the rectangle to the overlap: left 0 and right 10, intersected with 5 to 20, gives
     * left 5 and right 10.
     */
    public final void intersect(float f, float f2, float f3, float f4) {
        this.left = Math.max(f, this.left);
        this.top = Math.max(f2, this.top);
        this.right = Math.min(f3, this.right);
        this.bottom = Math.min(f4, this.bottom);
    }

    /**
     * Edges of zero width or height, or inverted edges, count as empty.
     */
    public final boolean isEmpty() {
        return this.left >= this.right || this.top >= this.bottom;
    }

    public final String toString() {
        return "MutableRect(" + ReadCallback.formatFloat(this.left) + ", " + ReadCallback.formatFloat(this.top) + ", " + ReadCallback.formatFloat(this.right) + ", " + ReadCallback.formatFloat(this.bottom) + ')';
    }
}
