/*
 * wrapIndex is Java's remainder: 5 % 4 gives 1, but -1 % 4 gives -1. A count of 0 throws
 * ArithmeticException.
 */
package unnamed;

public final class ColorLongFactory {
    public static int wrapIndex(int position, int count) {
        return position % count;
    }

    public static int wrapPosition(int position, int count) { return wrapIndex(position, count); }
}
