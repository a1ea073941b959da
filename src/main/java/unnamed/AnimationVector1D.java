/*
 * Holds a single mutable float as a one-slot vector. Index 0 reads and writes value; any other
 * index reads as 0 and ignores writes.
 */
package unnamed;

public final class AnimationVector1D extends pc {
    public final int b;
    public float value;

    public AnimationVector1D(float initialValue) {
        this.value = initialValue;
        // b is fixed at 1, the slot count that b() reports.
        this.b = 1;
    }

    @Override
    public final int b() {
        return this.b;
    }

    @Override
    public final float a(int i) {
        if (i == 0) {
            return this.value;
        }
        return 0.0f;
    }

    @Override
    public final void e(float f, int i) {
        if (i == 0) {
            this.value = f;
        }
    }

    @Override
    public final void d() {
        this.value = 0.0f;
    }

    @Override
    public final pc c() {
        // Returns a new zeroed instance and leaves this one as it is; d() is the in-place reset.
        return new AnimationVector1D(0.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof AnimationVector1D) && ((AnimationVector1D) obj).value == this.value;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.value);
    }

    @Override
    public final String toString() {
        return "AnimationVector1D: value = " + this.value;
    }
}
