package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * Small dialog shown as a popup next to a view of the room: no dim behind it, closed by a touch
 * outside.
 */
public class BasePopupDialog extends Dialog {
    public BasePopupDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            getWindow().setDimAmount(0f);
        }
    }
}
