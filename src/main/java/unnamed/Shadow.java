/*
 * Immutable shadow value made of a packed color, a packed offset and a blur radius, with
 * value-based equals, hashCode and toString. DEFAULT is the result of the no-argument constructor:
 * the color built from 4278190080L, a zero offset and no blur.
 */
package unnamed;

public final class Shadow {
    public static final Shadow DEFAULT;
    public final long color;
    public final long offset;
    public final float blurRadius;

    static {
        DEFAULT = new Shadow();
    }

    public Shadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Shadow)) {
            return false;
        }
        Shadow shadow = (Shadow) other;
        // Color and offset are packed longs compared through their helpers. Blur is compared with
        // ==, so a NaN radius never equals itself and 0.0f equals -0.0f.
        return ColorValue.equal(this.color, shadow.color) && OffsetValue.equal(this.offset, shadow.offset) && this.blurRadius == shadow.blurRadius;
    }

    @Override
    public final int hashCode() {
        int hashCode = ColorValue.tag;
        // Standard multiply-by-31 combine: the color hash times 31, plus the offset hash, all
        // times 31, plus the raw bits of the blur radius.
        return Float.floatToIntBits(this.blurRadius) + ((OffsetValue.hash(this.offset) + (LongHashing.hash(this.color) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Shadow(color=");
        sb.append((Object) ColorValue.describe(this.color));
        sb.append(", offset=");
        sb.append((Object) OffsetValue.describe(this.offset));
        sb.append(", blurRadius=");
        return ToStringHelper.appendClosing(sb, this.blurRadius, ')');
    }

    public Shadow() {
        this(ColorFactory.fromLong(4278190080L), OffsetValue.ZERO, 0.0f);
    }
}
