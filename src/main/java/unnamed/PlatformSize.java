/*
 * Gives fixed layout information: an unspecified size, left-to-right direction and a density whose
 * two values are both 1.0. All three are made once in the static block and shared through the
 * INSTANCE singleton.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class PlatformSize implements LayoutInfoProvider {
    public static final PlatformSize INSTANCE;
    public static final long SIZE;
    public static final LayoutDirection LAYOUT_DIRECTION;
    public static final SimpleScreenDensity DENSITY;

    static {
        PlatformSize platformSize = new PlatformSize();
        INSTANCE = platformSize;
        // The size is SizeValue.Unspecified, so callers must not treat it as real measurements.
        SIZE = SizeValue.Unspecified;
        LAYOUT_DIRECTION = LayoutDirection.Ltr;
        DENSITY = new SimpleScreenDensity(1.0f, 1.0f);
    }

    @Override
    public final ScreenDensity getDensity() {
        return DENSITY;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return LAYOUT_DIRECTION;
    }

    @Override
    public final long getSize() {
        return SIZE;
    }
}
