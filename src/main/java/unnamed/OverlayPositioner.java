/*
 * isEnabled gates placement; calculatePosition computes a popup position from anchor, view and
 * density.
 */
package unnamed;

import android.view.View;
import androidx.compose.ui.unit.Density;

public interface OverlayPositioner {
    boolean isEnabled();

    PopupPositionResult calculatePosition(AnchorLayout anchorLayout, View view, Density density, float f);
}
