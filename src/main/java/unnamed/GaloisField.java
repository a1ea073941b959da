package unnamed;

/**
 * <p>
 * This class contains methods for performing mathematical operations over
 * the Galois Field GF(size). Operations use a given primitive polynomial in calculations.
 * <p>
 * Elements of the field are represented as an {@code int}
 * for convenience and speed (but at the cost of memory).
 * </p>
 *
 */

public final class GaloisField
{

    public static final GaloisField FIELD_4201 = new GaloisField( 0x1069, 4096, 1 ); // x^12 + x^6 + x^5 + x^3 + 1
    public static final GaloisField FIELD_1033 = new GaloisField( 0x409, 1024, 1 );  // x^10 + x^3 + 1
    public static final GaloisField FIELD_67 = new GaloisField( 0x43, 64, 1 );
    public static final GaloisField FIELD_19 = new GaloisField( 0x13, 16, 1 ); // x^4 + x + 1
    public static final GaloisField FIELD_285 = new GaloisField( 0x11D, 256, 0 ); // x^8 + x^4 + x^3 + x^2 + 1
    public static final GaloisField FIELD_301 = new GaloisField( 0x12D, 256, 1 ); // x^8 + x^5 + x^3 + x^2 + 1

    public final int[] expTable;
    public final int[] logTable;
    public final FieldPolynomial zeroPolynomial;
    public final int size;
    public final int primitive;
    public final int generatorBase;

    /**
     * Create a representation of GF(size) using the given primitive polynomial.
     *
     * @param primitive irreducible polynomial whose coefficients are represented by
     *                  the bits of an int, where the least-significant bit represents the constant
     *                  coefficient
     */
    public GaloisField( int primitive, int size, int generatorBase )
    {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;

        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }

        zeroPolynomial = new FieldPolynomial(this, new int[] { 0 });
        new FieldPolynomial(this, new int[] { 1 });
    }

    /**
     * @return product of a and b in GF(size)
     */
    public int multiply( int  first_operand, int   second_operand )
    {
        if ((first_operand == 0) ||
                (second_operand == 0)) {
            return 0;
        }
        int logSum = logTable[first_operand] + logTable[second_operand];
        return expTable[logSum % (size - 1)];
    }

    @Override
    public String toString()
    {
        StringBuilder s = new StringBuilder("");

        s.append( Integer.toHexString( primitive ) );
        s.append( ',' );
        s.append( size );
        s.append( ')' );

        return s.toString();
    }

}
