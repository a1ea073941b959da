package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Message dialog that sits at the bottom of the screen, across its width.
 */
public class BottomDialog extends Dialog3 {
    public BottomDialog(Context context, CharSequence message) {
        super(context);
        setMessage(message);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
