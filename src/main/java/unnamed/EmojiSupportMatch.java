/*
 * Wraps an int mode code, where 0 prints as Default and 1 prints as None. Equality and hash code
 * depend only on that int.
 */
package unnamed;

public final class EmojiSupportMatch {
    public final int value;

    public EmojiSupportMatch(int value) {
        this.value = value;
    }

    /**
     * Any code other than 0 or 1 prints as Invalid(value=n), built by StringUtil.concat, so 7
     * gives Invalid(value=7).
     */
    public static String toString_impl(int value) {
        return value == 0 ? "EmojiSupportMatch.Default"
                : value == 1 ? "EmojiSupportMatch.None" : StringUtil.concat("Invalid(value=", value, ')');
    }

    @Override
    public final String toString() {
        return toString_impl(this.value);
    }

    @Override
    public final boolean equals(Object other) {
        boolean isMatch = other instanceof EmojiSupportMatch;
        boolean result = false;
        if (isMatch) {
            int otherValue = ((EmojiSupportMatch) other).value;
            if (this.value == otherValue) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }
}
