/*
 * Supplies a rectangle on demand: the one given at construction if present, otherwise one built at
 * Offset.Zero from the parent node's current coordinates.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.jvm.internal.Lambda;

public final class CachedLookup extends Lambda implements Producer {
    public final RectF2 cached;
    public final DefaultParentNode parent;

    public CachedLookup(RectF2 rectF2, DefaultParentNode defaultParentNode) {
        super(0);
        this.cached = rectF2;
        this.parent = defaultParentNode;
    }

    @Override
    public final Object invoke() {
        LayoutCoordinates coordinates;
        RectF2 rectF2 = this.cached;
        // The computed rectangle is not stored, so each call without a cached value recomputes it.
        // When the parent has no coordinates either, the result is null.
        if (rectF2 == null && (coordinates = this.parent.getCoordinates()) != null) {
            long size = PackedIntPair.hashPacked(coordinates.getPackedPosition());
            return CapacityUtil.fromOffset(Offset.Zero, size);
        }
        return this.cached;
    }
}
