/*
 * Represents a polynomial over a GaloisField as coefficients stored highest degree first,
 * normalized so that there is no leading zero. add combines coefficients with XOR, and
 * multiplyByMonomial scales and shifts them through the field's multiply. toString prints nonzero
 * coefficients as powers of a looked up in the field's logTable. Every result goes through the
 * constructor, which keeps the normalization that isZero relies on.
 */
package unnamed;

public final class GenericGFPoly {
    public final int[] coefficients;
    public final GaloisField field;

    /**
     * An empty array is rejected. Leading zeros are stripped, so {0,0,3,1} becomes {3,1}, and an
     * all-zero array becomes {0}. An array that is already normalized is stored as given, not
     * copied.
     */
    public GenericGFPoly(GaloisField field, int[] iArr) {
        if (iArr.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = iArr.length;
        if (length <= 1 || iArr[0] != 0) {
            this.coefficients = iArr;
            return;
        }
        int i = 1;
        while (i < length && iArr[i] == 0) {
            i++;
        }
        if (i == length) {
            this.coefficients = new int[]{0};
            return;
        }
        int[] iArr2 = new int[length - i];
        this.coefficients = iArr2;
        System.arraycopy(iArr, i, iArr2, 0, iArr2.length);
    }

    /**
     * Both polynomials must have equal fields. The sum is the XOR of coefficients aligned at the
     * constant term.
     */
    public final GenericGFPoly add(GenericGFPoly genericGFPoly) {
        GaloisField galoisField = genericGFPoly.field;
        GaloisField galoisField2 = this.field;
        if (!galoisField2.equals(galoisField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return genericGFPoly;
        }
        if (genericGFPoly.isZero()) {
            return this;
        }
        int[] iArr = this.coefficients;
        int[] iArr2 = genericGFPoly.coefficients;
        // After the swap, iArr is the longer array, and its extra high-order coefficients are
        // copied unchanged. For example, {1,2,3} plus {5,6} gives {1, 2^5, 3^6} = {1,7,5}. The
        // constructor renormalizes the result if the leading terms cancel.
        if (iArr.length <= iArr2.length) {
            int[] swap = iArr;
            iArr = iArr2;
            iArr2 = swap;
        }
        int[] iArr3 = new int[iArr.length];
        int length = iArr.length - iArr2.length;
        System.arraycopy(iArr, 0, iArr3, 0, length);
        for (int i = length; i < iArr.length; i++) {
            iArr3[i] = iArr[i] ^ iArr2[i - length];
        }
        return new GenericGFPoly(galoisField2, iArr3);
    }

    /**
     * Checking only the first coefficient is enough because the constructor strips leading zeros,
     * so the zero polynomial is exactly {0}.
     */
    public final boolean isZero() {
        return this.coefficients[0] == 0;
    }

    /**
     * Multiplies by coefficient times x to the power degree, with the degree as the first
     * argument. A negative degree is rejected, and a coefficient of 0 returns the field's zero.
     * Otherwise, degree 2 and coefficient c turn {3,1} into {3·c, 1·c, 0, 0} under field
     * multiplication.
     */
    public final GenericGFPoly multiplyByMonomial(int i, int i2) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        GaloisField galoisField = this.field;
        if (i2 == 0) {
            return galoisField.zero;
        }
        int[] iArr = this.coefficients;
        int length = iArr.length;
        int[] iArr2 = new int[i + length];
        for (int i3 = 0; i3 < length; i3++) {
            iArr2[i3] = galoisField.multiply(iArr[i3], i2);
        }
        return new GenericGFPoly(galoisField, iArr2);
    }

    @Override
    public final String toString() {
        int[] iArr = this.coefficients;
        StringBuilder sb = new StringBuilder((iArr.length - 1) * 8);
        // length is the degree of the current term, walking from the highest down, and index
        // (size-1)-degree picks that term's coefficient.
        for (int length = iArr.length - 1; length >= 0; length--) {
            int i = iArr[(iArr.length - 1) - length];
            if (i != 0) {
                if (i < 0) {
                    sb.append(" - ");
                    i = -i;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // A coefficient of 1 is left implicit except on the constant term, and other
                // coefficients print as 1, a or a^k using the field's logTable. So {1,0,5} prints
                // x^2, skips the zero term, then writes the constant from logTable[5].
                if (length == 0 || i != 1) {
                    GaloisField galoisField = this.field;
                    if (i == 0) {
                        throw new IllegalArgumentException();
                    }
                    int i2 = galoisField.logTable[i];
                    if (i2 == 0) {
                        sb.append('1');
                    } else if (i2 == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(i2);
                    }
                }
                if (length != 0) {
                    if (length == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(length);
                    }
                }
            }
        }
        return sb.toString();
    }
}
