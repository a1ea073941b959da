/*
 * Mutable holder for a complex number as two doubles, with equality, hashing and a text form that
 * all depend on both parts.
 */
package unnamed;

public final class ComplexDouble {
    public double _real;
    public double _imaginary;

    public ComplexDouble(double real, double imaginary) {
        _real = real;
        _imaginary = imaginary;
    }

    @Override
    public boolean equals(Object obj) {
        if  (this == obj)
            return true;

        if  (!(obj instanceof ComplexDouble))
            return false;

        ComplexDouble that = (ComplexDouble) obj;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with the bit-based hashCode.
        if  (Double.compare(this._real, that._real) != 0)
            return false;
        if  (Double.compare(this._imaginary, that._imaginary) != 0)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(_real);
        // Folds each part's 64-bit pattern into 32 bits by XORing its two halves, then combines
        // the parts with the usual multiplier of 31.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(_imaginary);
        result = 31 * result + (int) (temp ^ (temp >>> 32));

        return result;
    }

    @Override
    public String toString() {
        return "ComplexDouble(" +
            "_real=" + _real +
            ", _imaginary=" + _imaginary +
        ')';
    }
}
