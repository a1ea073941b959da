package unnamed;

import android.content.Context;

/**
 * The spinner a screen shows while it waits (see LoadingDialog).
 */
public class ProgressDialog extends LoadingDialog {
    public ProgressDialog(Context context) {
        super(context);
    }
}
