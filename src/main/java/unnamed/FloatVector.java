/*
 * Fixed-length vector of boxed floats, filled with zeros when created, that offers a dot product.
 */
package unnamed;

public final class FloatVector {
    public final int size;
    public final Float[] values;

    public FloatVector(int size) {
        this.size = size;
        Float[] zeros = new Float[size];
        for (int i = 0; i < size; i++) {
            zeros[i] = 0.0f;
        }
        this.values = zeros;
    }

    /**
     * Sums the element-wise products over this vector's size, so the other vector needs at least
     * that many values; for example, (1,2)·(3,4) = 3 + 8 = 11.
     */
    public final float dot(FloatVector fvec) {
        int count = this.size;
        float dotFloat = 0.0f;
        for (int i = 0; i < count; i++) {
            dotFloat += this.values[i] * fvec.values[i];
        }
        return dotFloat;
    }

}
