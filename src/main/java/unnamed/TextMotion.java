/*
 * Value type pairing an int type with an animated flag, with two shared constants. Equality and
 * hashing use both fields, and toString names an instance by value match against the constants.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextMotion
{
    public static final TextMotion STATIC;
    public static final TextMotion ANIMATED;
    public final int type;
    public final boolean animated;
    
    static {
        STATIC = new TextMotion(2, false);
        ANIMATED = new TextMotion(1, true);
    }
    
    public TextMotion(final int type, final boolean animated) {
        this.type = type;
        this.animated = animated;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextMotion)) {
            return false;
        }
        final TextMotion other = (TextMotion)o;
        if (this.type != other.type) {
            return false;
        }
        return this.animated == other.animated;
    }
    
    @Override
    public final int hashCode() {
        // Uses Boolean's 1231/1237 hashes: STATIC gives 2*31+1237 = 1299, ANIMATED 31+1231 = 1262.
        return this.type * 31 + (this.animated ? 1231 : 1237);
    }
    
    @Override
    public final String toString() {
        // Matched by equals, so a fresh TextMotion(2, false) also prints as Static, while
        // TextMotion(1, false) prints Invalid.
        if (Intrinsics.areEqual(this, TextMotion.STATIC)) {
            return "TextMotion.Static";
        }
        if (Intrinsics.areEqual(this, TextMotion.ANIMATED)) {
            return "TextMotion.Animated";
        }
        return "Invalid";
    }
}
