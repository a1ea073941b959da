/*
 * Converts a PackedOffset back into a Vector2D, using its unpacked x and y when the offset is
 * specified.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VectorToSize extends Lambda implements Function1 {
    public static final VectorToSize INSTANCE = new VectorToSize();

    public VectorToSize() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        long j = ((PackedOffset) obj).packedValue;
        if (HtmlSpanHelper.isSpecifiedOffset(j)) {
            return new Vector2D(PackedOffset.getX(j), PackedOffset.getY(j));
        }
        return SizeConstants.UNSPECIFIED_SIZE;
    }
}
