package unnamed;

import androidx.compose.ui.unit.Density;

/**
 * Minimum intrinsic sizes. The two cross-axis queries also take a layout direction.
 */
public interface InsetsProvider {
    int minHeightForWidth(Density density, LayoutDirection2 layoutDirection);

    int minIntrinsicHeight(Density density);

    int minIntrinsicWidth(Density density);

    int minWidthForHeight(Density density, LayoutDirection2 layoutDirection);
}
