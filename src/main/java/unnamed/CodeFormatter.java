/*
 * Rewrites a short digit code into a longer one by inserting zeros, with the insertion point
 * chosen by the code's seventh character.
 */
package unnamed;

public final class CodeFormatter extends AbstractFormatter {
    public static final int[][] EMPTY_GRID = new int[0][];

    // Expands the six middle digits to the long form, placing zeros according to the last of them.
    public static String padCode(String format) {
        // Requires at least seven characters, otherwise getChars throws
        // StringIndexOutOfBoundsException. Characters 1 to 6 go into the buffer.
        char[] buffer = new char[6];
        format.getChars(1, 7, buffer, 0);
        StringBuilder formatted = new StringBuilder(12);
        formatted.append(format.charAt(0));
        char lastDigit = buffer[5];
        // In the default branch, "01234565" gives buffer 123456, so the output is 0 + 12345 + 0000
        // + 6 plus the trailing 5, i.e. "012345000065". With buffer 123450 the first branch builds
        // 0 + 12 + 0 + 0000 + 345.
        switch (lastDigit) {
            case '0':
            case '1':
            case '2':
                formatted.append(buffer, 0, 2);
                formatted.append(lastDigit);
                formatted.append("0000");
                formatted.append(buffer, 2, 3);
                break;
            case '3':
                formatted.append(buffer, 0, 3);
                formatted.append("00000");
                formatted.append(buffer, 3, 2);
                break;
            case '4':
                formatted.append(buffer, 0, 4);
                formatted.append("00000");
                formatted.append(buffer[4]);
                break;
            default:
                formatted.append(buffer, 0, 5);
                formatted.append("0000");
                formatted.append(lastDigit);
                break;
        }
        // An eighth character, if present, is copied to the end, and anything after it is dropped.
        if (format.length() >= 8) {
            formatted.append(format.charAt(7));
        }
        return formatted.toString();
    }
}
