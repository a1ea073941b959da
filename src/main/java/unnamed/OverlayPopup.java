package unnamed;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * An overlay popup shown centred over the room screen.
 */
public class OverlayPopup extends PopupWindow {
    public OverlayPopup(Context context) {
        super(context);
    }
}
