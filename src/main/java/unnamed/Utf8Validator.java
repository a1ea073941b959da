/*
 * Checks that bytes from i up to limit are well-formed UTF-8; an empty range is valid. Bytes are
 * signed, so continuation bytes 0x80 to 0xBF appear as -128 to -65. A sequence cut off by limit is
 * judged by Utf8Tail.incompleteState, valid only when it returns 0.
 */
package unnamed;

public abstract class Utf8Validator {
    public static boolean isValidUtf8(int i, int limit, byte[] bytes) {
        // Skip the leading ASCII run
        while (i < limit && bytes[i] >= 0) {
            i++;
        }
        if (i < limit) {
            while (i < limit) {
                int next = i + 1;
                byte b = bytes[i];
                if (b < 0) {
                    // Below -32 (0xE0) is a two-byte lead; leads under -62 are overlong. C3 A9
                    // passes and advances by two.
                    if (b < -32) {
                        if (next >= limit) {
                            return false;
                        } else if (b < -62 || bytes[next] > -65) {
                            return false;
                        } else {
                            i = next + 1;
                        }
                    } else if (b < -16) {
                        if (next >= limit - 1) {
                            return Utf8Tail.incompleteState(next, limit, bytes) == 0;
                        }
                        int afterSecond = next + 1;
                        byte b2 = bytes[next];
                        // After 0xE0 the second byte must be at least 0xA0 (no overlong form),
                        // after 0xED below 0xA0 (no surrogate).
                        if (b2 > -65 || ((b == -32 && b2 < -96) || (b == -19 && b2 >= -96) || bytes[afterSecond] > -65)) {
                            return false;
                        }
                        i = afterSecond + 1;
                    } else if (next >= limit - 2) {
                        return Utf8Tail.incompleteState(next, limit, bytes) == 0;
                    } else {
                        int afterSecond = next + 1;
                        byte b3 = bytes[next];
                        // Rejects 0xF0 then below 0x90, 0xF4 then 0x90 or more, and leads above
                        // 0xF4.
                        if (b3 > -65 || (((b << 28) + (b3 + 112)) >> 30) != 0) {
                            return false;
                        }
                        int afterThird = afterSecond + 1;
                        if (bytes[afterSecond] > -65) {
                            return false;
                        }
                        i = afterThird + 1;
                        if (bytes[afterThird] > -65) {
                            return false;
                        }
                    }
                } else {
                    i = next;
                }
            }
        }
        return true;
    }
}
