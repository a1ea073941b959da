/*
 * Parses a decimal string into an Integer, returning null instead of throwing. It returns null for
 * empty input, a lone sign, any non-digit character, or a value outside the int range. Digits are
 * accumulated as a negative number so that Integer.MIN_VALUE, whose magnitude is larger than
 * MAX_VALUE, can be represented.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class StringToIntKt extends StringExtensionsBase {
    public static final Integer toIntOrNull(String s) {
        Intrinsics.checkNotNullParameter(s, "<this>");
        CommonUtils.checkRadix(10);
        int length = s.length();
        if (length != 0) {
            int result = 0;
            char firstChar = s.charAt(0);
            // A first character below '0' is treated as a possible sign: '-' and '+' are accepted
            // and anything else gives null.
            int compared = Intrinsics.compare(firstChar, 48);
            // Lowest value the accumulator may reach: -MAX_VALUE for a positive result, raised to
            // MIN_VALUE when the sign is '-'.
            int limit = -2147483647;
            int index;
            boolean isNegative;
            if (compared < 0) {
                index = 1;
                if (length == 1) {
                    return null;
                }
                if (firstChar == '-') {
                    limit = Integer.MIN_VALUE;
                    isNegative = true;
                } else {
                    if (firstChar != '+') {
                        return null;
                    }
                    isNegative = false;
                }
            } else {
                isNegative = false;
                index = 0;
            }
            // Digits are accumulated as a negative number; the guard starts at the radix-36 bound
            // and is narrowed to limit / 10 once the accumulated value passes it.
            int limitBeforeMul = -59652323;
            while (true) {
                if (index >= length) {
                    // Example: "-12" accumulates -1, then -12, and is returned as is; "12" also
                    // accumulates -12 and is negated to 12.
                    return isNegative ? Integer.valueOf(result) : Integer.valueOf(-result);
                }
                int digit = Character.digit((int) s.charAt(index), 10);
                if (digit < 0) {
                    break;
                }
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -59652323) {
                        break;
                    }
                    limitBeforeMul = limit / 10;
                    if (result < limitBeforeMul) {
                        break;
                    }
                }
                int multiplied = result * 10;
                // multiplied - digit must not drop below limit, and comparing with limit + digit
                // avoids overflow. For "2147483648" the last step has -2147483640 < -2147483647 +
                // 8, so the result is null.
                if (multiplied < limit + digit) {
                    break;
                }
                result = multiplied - digit;
                index++;
            }
        }
        return null;
    }
}
