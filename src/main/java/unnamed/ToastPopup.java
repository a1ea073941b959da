package unnamed;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A popup shown centred over the room screen.
 */
public class ToastPopup extends PopupWindow {
    public static final int DEFAULT_STYLE = 0;

    public interface Listener {
    }

    public Listener listener;

    public ToastPopup(Context context) {
        super(context);
    }
}
