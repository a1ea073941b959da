/*
 * Holds four optional drawing objects (an image, a canvas, a draw scope and a path) with
 * value-based equality, hashing and a readable string form. Every field starts null and is
 * assigned directly by callers.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BorderCache {

    public Sized imageBitmap = null;

    public CanvasOps canvas = null;

    public CanvasDrawScope canvasDrawScope = null;

    public BorderPath borderPath = null;

    public BorderCache() {
        this(0);
    }

    /**
     * Two caches are equal when all four fields are pairwise equal, with null matching only null.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BorderCache)) {
            return false;
        }
        BorderCache borderCache = (BorderCache) other;
        if (!Intrinsics.areEqual(this.imageBitmap, borderCache.imageBitmap) || !Intrinsics.areEqual(this.canvas, borderCache.canvas) || !Intrinsics.areEqual(this.canvasDrawScope, borderCache.canvasDrawScope) || !Intrinsics.areEqual(this.borderPath, borderCache.borderPath)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the field hashes with multiplier 31, counting null as 0. With only imageBitmap set,
     * to hash h, the result is h*29791; with every field null it is 0.
     */
    @Override
    public final int hashCode() {
        Sized sized = this.imageBitmap;
        int iHashCode = (sized == null ? 0 : sized.hashCode()) * 31;
        CanvasOps canvasOps = this.canvas;
        int iHashCode2 = (iHashCode + (canvasOps == null ? 0 : canvasOps.hashCode())) * 31;
        CanvasDrawScope canvasDrawScope = this.canvasDrawScope;
        int iHashCode3 = (iHashCode2 + (canvasDrawScope == null ? 0 : canvasDrawScope.hashCode())) * 31;
        BorderPath borderPath = this.borderPath;
        return iHashCode3 + (borderPath != null ? borderPath.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BorderCache(imageBitmap=" + this.imageBitmap + ", canvas=" + this.canvas + ", canvasDrawScope=" + this.canvasDrawScope + ", borderPath=" + this.borderPath + ")";
    }

    /**
     * The int argument is not used, and the no-argument constructor delegates here with 0.
     */
    public BorderCache(int flags) {
    }
}
