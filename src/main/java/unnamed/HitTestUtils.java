package unnamed;

import androidx.compose.ui.geometry.CornerRadius;

public final class HitTestUtils {
    // Tests whether the point lies inside the ellipse with the given center and packed radii.
    public static final boolean isInsideEllipse(float x, float y, float centerX, float centerY, long radii) {
        float dx = x - centerX;
        float dy = y - centerY;
        float radiusX = CornerRadius.xOf(radii);
        float radiusY = CornerRadius.yOf(radii);
        // A zero radius makes its term infinite, or NaN when the offset is also 0, so the test is
        // always false then.
        return ((dy * dy) / (radiusY * radiusY)) + ((dx * dx) / (radiusX * radiusX)) <= 1.0f;
    }

    // Intersects a tiny square around the point with the path; a non-empty result means a hit.
    public static final boolean isPointInPath(PathShape path, float x, float y) {
        // The probe square is 0.01 units wide, centred on the point.
        RectF2 rectF2 = new RectF2(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f);
        Selection2 probe = Helpers.newPath();
        probe.addRect(rectF2);
        Selection2 intersection = Helpers.newPath();
        intersection.combine(path, probe, 1);
        // The result is read before both paths are reset, because reset clears their contents.
        boolean isEmpty = intersection.isEmpty();
        intersection.reset();
        probe.reset();
        return !isEmpty;
    }
}
