/*
 * Animates a Rect by moving each of its four edges linearly from the start rect to the end rect.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator {
    public Rect reusedRect;

    public RectEvaluator() {
    }

    public final Object evaluate(float f, Object obj, Object obj2) {
        Rect rect = (Rect) obj;
        Rect rect2 = (Rect) obj2;
        // Each edge is start plus the fraction of the distance, cut off toward zero by the int
        // cast. For example, left 0 to 100 at fraction 0.25 gives 25, and 0 to 3 at 0.5 gives 1.
        int i = rect.left + (int) ((rect2.left - rect.left) * f);
        int i2 = rect.top + (int) ((rect2.top - rect.top) * f);
        int i3 = rect.right + (int) ((rect2.right - rect.right) * f);
        int i4 = rect.bottom + (int) ((rect2.bottom - rect.bottom) * f);
        Rect rect3 = this.reusedRect;
        // With no reusable rect, each call returns a fresh Rect.
        if (rect3 == null) {
            return new Rect(i, i2, i3, i4);
        }
        // With a reusable rect, every call overwrites and returns that same instance, so callers
        // must not keep earlier results.
        rect3.set(i, i2, i3, i4);
        return rect3;
    }

    public RectEvaluator(Rect rect) {
        this.reusedRect = rect;
    }
}
