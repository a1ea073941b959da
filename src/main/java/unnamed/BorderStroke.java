/*
 * Immutable pair of a stroke width and a brush with value equality. Widths are compared through
 * ItemHolder.isSameDp and brushes through equals, and the text form prints the width via
 * ItemHolder.dpToString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BorderStroke {

    public final float width;

    public final BrushBase brush;

    public BorderStroke(float f, SolidBrush solidBrush) {
        this.width = f;
        this.brush = solidBrush;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BorderStroke)) {
            return false;
        }
        BorderStroke borderStroke = (BorderStroke) obj;
        if (!ItemHolder.isSameDp(this.width, borderStroke.width)) {
            return false;
        }
        return Intrinsics.areEqual(this.brush, borderStroke.brush);
    }

    public final int hashCode() {
        // Width bits times 31 plus the brush hash, so a null brush would throw here.
        return this.brush.hashCode() + (Float.floatToIntBits(this.width) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BorderStroke(width=");
        sb.append((Object) ItemHolder.dpToString(this.width));
        sb.append(", brush=");
        sb.append(this.brush);
        sb.append(')');
        return sb.toString();
    }
}
