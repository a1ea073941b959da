package unnamed;

import android.content.Context;

/**
 * Prompt asking to confirm leaving a screen or an action (see Dialog3).
 */
public class ExitDialog extends Dialog3 {
    public ExitDialog(Context context) {
        super(context);
    }
}
