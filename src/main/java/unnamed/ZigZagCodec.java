/*
 * Decodes zigzag-encoded integers back to signed values, e.g. 3 gives -2.
 */
package unnamed;

public class ZigZagCodec {
    public static int decodeZigZag32(int n) {
        return -(n & 1) ^ (n >>> 1);
    }

    public static long decodeZigZag64(long n) {
        return -(1 & n) ^ (n >>> 1);
    }
}
