/*
 * Wraps a long that packs two int ends of a text range: the low 32 bits are read by start and the
 * high 32 bits as the other end. The static helpers take the raw long, and equals, hashCode and
 * toString delegate to them.
 */
package unnamed;

public final class TextRange
{
    public static final int DEFAULT_INDEX = 0;
    public static final long EMPTY = RangeMath
            .pack( 0, 0 );
    public final long packedRange;


    public TextRange( long s )
    {
        packedRange = s;
    }

    public static final boolean equal(final long n, final long n_1) {
        return n == n_1;
    }

    public static final boolean isCollapsed( long range )
    {
        return (int) ( range >> 32 ) == start(
                range );
    }

    /**
     * Masks, then casts, so the low half keeps its sign: a low word of all ones reads as -1.
     */
    public static final int start(long range) {
        return (int)(range & 4294967295L);
    }

    public static final int max( long range )
    {
        int k = (int) ( range >> 32 );
        return k <= start(
                range ) ? start(
                range ) : k;
    }

    public static final int min(final long n) {
        final int n2 = (int)(n >> 32);
        int n3;
        if (n2 > start(n)) {
            n3 = start(n);
        }
        else {
            n3 = n2;
        }
        return n3;
    }

    /**
     * Example: high 5 and low 2 give reversed true, min 2, max 5 and the text TextRange(5, 2).
     */
    public static final boolean isReversed( long range )
    {
        return (int) ( range >> 32 ) > start(
                range );
    }

    public static String toText(final long n) {
        return "TextRange(" + (int) (n >> 32) + ", " + start(n) + ")";
    }

    @Override
    public boolean equals( Object p )
    {
        boolean flag;
        if( p instanceof TextRange )
        {
            long l = ( (TextRange) p ).packedRange;

            flag = equal( packedRange, l );
        }
        else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public int hashCode()
    {
        long l1 = packedRange;

        // Folds the high half into the low half by XOR, the same as Long.hashCode, so equal ranges
        // hash alike.
        return (int) ( l1 ^ l1 >>> 32 );
    }

    @Override
    public String toString()
    {
        return toText( packedRange );
    }

}
