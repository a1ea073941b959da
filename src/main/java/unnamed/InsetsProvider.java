/*
 * Contract of four minimum-size queries measured against a Density, two of which also take a
 * LayoutDirection.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface InsetsProvider {
    int minHeightForWidth(Density density, LayoutDirection layoutDirection);

    int minIntrinsicHeight(Density density);

    int minIntrinsicWidth(Density density);

    int minWidthForHeight(Density density, LayoutDirection layoutDirection);
}
