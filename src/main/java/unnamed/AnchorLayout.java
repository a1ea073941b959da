/*
 * Immutable value holding magnifier style settings: a text-default flag, a packed size, corner
 * radius, elevation and two switches. The two shared instances differ only in the text-default
 * flag, and both leave radius and elevation as NaN. equals and hashCode cover every field, and
 * toString collapses to a fixed label whenever the text-default flag is set.
 */
package unnamed;

public final class AnchorLayout {
    public static final AnchorLayout Default = new AnchorLayout(false, qo1.c, Float.NaN, Float.NaN, true, false);
    public static final AnchorLayout TextDefault = new AnchorLayout(true, qo1.c, Float.NaN, Float.NaN, true, false);
    public final boolean useTextDefault;
    public final long size;
    public final float cornerRadius;
    public final float elevation;
    public final boolean clippingEnabled;
    public final boolean fishEyeEnabled;

    public AnchorLayout(boolean useTextDefault, long size, float cornerRadius, float elevation, boolean clippingEnabled, boolean fishEyeEnabled) {
        this.useTextDefault = useTextDefault;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.clippingEnabled = clippingEnabled;
        this.fishEyeEnabled = fishEyeEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnchorLayout)) {
            return false;
        }
        AnchorLayout anchorLayout = (AnchorLayout) obj;
        // Floats are compared through ItemHolder.areEqual rather than ==, while the long size and
        // the booleans are compared directly.
        return this.useTextDefault == anchorLayout.useTextDefault && this.size == anchorLayout.size && ItemHolder.areEqual(this.cornerRadius, anchorLayout.cornerRadius) && ItemHolder.areEqual(this.elevation, anchorLayout.elevation) && this.clippingEnabled == anchorLayout.clippingEnabled && this.fishEyeEnabled == anchorLayout.fishEyeEnabled;
    }

    @Override
    public final int hashCode() {
        // Builds the hash field by field with multiplier 31, booleans as 1231 or 1237 as in
        // Boolean.hashCode, and the long folded by xoring its high and low halves; any change to
        // equals needs a matching change here.
        return ((StateHelpers.hashFloat(this.elevation, StateHelpers.hashFloat(this.cornerRadius, (((this.useTextDefault ? 1231 : 1237) * 31) + ((int) (this.size ^ (this.size >>> 32)))) * 31, 31), 31) + (this.clippingEnabled ? 1231 : 1237)) * 31) + (this.fishEyeEnabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // When the flag is set no other field is printed, so two instances with different sizes
        // can print alike.
        if (this.useTextDefault) {
            return "MagnifierStyle.TextDefault";
        }
        StringBuilder sb = new StringBuilder("MagnifierStyle(size=");
        sb.append((Object) qo1.c(this.size));
        sb.append(", cornerRadius=");
        sb.append((Object) ItemHolder.toText(this.cornerRadius));
        sb.append(", elevation=");
        sb.append((Object) ItemHolder.toText(this.elevation));
        sb.append(", clippingEnabled=");
        sb.append(this.clippingEnabled);
        sb.append(", fishEyeEnabled=");
        return Helpers.appendAndBuild(sb, this.fishEyeEnabled, ')');
    }
}
