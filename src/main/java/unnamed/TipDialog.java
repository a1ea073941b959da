package unnamed;

import android.content.Context;

/**
 * The app's prompt dialog: a title, a message and its buttons (see Dialog3).
 */
public class TipDialog extends Dialog3 {
    public TipDialog(Context context) {
        super(context);
    }

    public TipDialog(Context context, int theme) {
        super(context, theme);
    }
}
