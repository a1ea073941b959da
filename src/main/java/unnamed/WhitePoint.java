/*
 * Immutable CIE xy chromaticity pair with value equality and a conversion to XYZ normalized so
 * that Y is 1.
 */
package unnamed;

public final class WhitePoint {
    public final float x;
    public final float y;

    public WhitePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float[] toXyz() {
        float[] xyz = new float[3];
        float x = this.x;
        float y = this.y;
        // Converts xyY to XYZ with Y fixed at 1: X = x/y and Z = (1 - x - y)/y. For example, x
        // 0.3127 and y 0.3290 give about 0.9505, 1 and 1.0891. A y of zero gives infinite or NaN
        // components.
        xyz[0] = x / y;
        xyz[1] = 1.0f;
        xyz[2] = (1.0f - x - y) / y;
        return xyz;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WhitePoint)) {
            return false;
        }
        WhitePoint whitePoint = (WhitePoint) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which agrees
        // with the floatToIntBits values used in hashCode.
        if (Float.compare(this.x, whitePoint.x) != 0) {
            return false;
        }
        return Float.compare(this.y, whitePoint.y) == 0;
    }

    @Override
    public final int hashCode() {
        return (Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y);
    }

    @Override
    public final String toString() {
        return StringHelper.appendAndClose(new StringBuilder("WhitePoint(x=").append(this.x).append(", y="), this.y, ')');
    }
}
