/*
 * Encodes a string as CODE_93 bars. Each character, a start and stop symbol and two check
 * characters become 9-module patterns taken from Code93Tables.PATTERNS, and one trailing bar ends
 * the run. The five-argument encode only rejects other formats and passes the call to the parent
 * writer. encode(String) builds the boolean module array by pairing toPatternBits, which expands a
 * pattern into the shared widths buffer, with appendPattern, which copies that buffer into the
 * result. computeCheckSum supplies both check characters.
 */
package unnamed;

import java.util.Map;

/**
 * translate the <code>contents</code> into a {@link BitMatrix} using CODE_93.
 */
public final class Code93Writer extends OneDimensionalWriter {

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width,
                          int height,
                          Map<EncodeHintType,?> hints) throws WriterException {
    if (format != BarcodeFormat.CODE_93) {
      throw new IllegalArgumentException("Can only encode CODE_93, but got " + format);
    }
    return super.encode(contents, format, width, height, hints);
  }

  @Override
  public boolean[] encode(String contents) {
    int len = contents.length();
    // Up to 80 characters are accepted; 81 or more throws.
    if (len > 80) {
      throw new IllegalArgumentException("Requested contents should be less than 80 digits long, but got " + len);
    }

    // For a 2-character input the symbol spans (2+4)*9 = 54 modules, the array holds 55, and the
    // final bar lands at index 54.
    int[] widths = new int[9];

    // Start char, contents, two check chars and stop char, 9 modules each
    int codeWidth = (contents.length() + 2 + 2) * 9;

    // Start char
    toPatternBits(Code93Tables.PATTERNS[47], widths);
    // One extra module for the termination bar
    boolean[] result = new boolean[codeWidth + 1];
    // pos advances by the 9 modules that appendPattern reports. Index 47 of the alphabet string is
    // '*', which is used for both the start and the stop pattern.
    int pos = appendPattern(result, 0, widths);

    // Append each-char
    int contentsLength = contents.length();
    for (int i = 0; i < contentsLength; i++) {
      int indexInString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i));
      toPatternBits(Code93Tables.PATTERNS[indexInString], widths);
      pos += appendPattern(result, pos, widths);
    }

    //Compute the first check-char
    int check1 = computeCheckSum(contents, 20);
    toPatternBits(Code93Tables.PATTERNS[check1], widths);
    pos += appendPattern(result, pos, widths);

    //Compute the second check-char
    int check2 = computeCheckSum(CollectionUtils.toBuilder(contents).append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".charAt(check1)).toString(), 15);
    toPatternBits(Code93Tables.PATTERNS[check2], widths);
    pos += appendPattern(result, pos, widths);

    //append the stop-char
    toPatternBits(Code93Tables.PATTERNS[47], widths);
    pos += appendPattern(result, pos, widths);

    //termination content
    result[pos] = true;

    return result;
  }

  private static int appendPattern(boolean[] target, int pos, int[] pattern) {
    for (int bit : pattern) {
      target[pos] = bit != 0;
      pos++;
    }
    // Always returns 9, the width of every pattern, whatever the length of the array passed in.
    return 9;
  }

  /**
   * Weights start at 1 on the last character and rise by one moving left, wrapping to 1 after
   * maxWeight. For "AB" (indexes 10 and 11) the total is 11*1 + 10*2 = 31, and 31 % 47 = 31.
   */
  private static int computeCheckSum(String contents, int maxWeight) {
    int weight = 1;
    int total = 0;
    for (int i = contents.length() - 1; i >= 0; i--) {
      int indexInString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i));
      total += weight * indexInString;
      if (++weight > maxWeight) {
        weight = 1;
      }
    }
    total = total % 47;
    return total;
  }

  private static void toPatternBits(int pattern, int[] bits) {
    for (int x = 0; x < 9; x++) {
      // The 9 low bits are read from bit 8 down to bit 0, so the most significant bit becomes the
      // first module.
      int temp = 1 << 8 - x;
      bits[x] = (pattern & temp) == 0 ? 0 : 1;
    }
  }

}
