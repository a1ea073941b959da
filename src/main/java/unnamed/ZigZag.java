/*
 * Decodes zigzag-encoded values, so 3 becomes -2 and 4 becomes 2.
 */
package unnamed;

public class ZigZag {
   public static int decodeZigZagInt(int value) {
      return value >>> 1 ^ -(1 & value);
   }

   public static long decodeZigZagLong(long value) {
      return value >>> 1 ^ -(1L & value);
   }
}
