package unnamed;

import android.content.Context;

/**
 * Prompt asking to confirm leaving a screen or an action (see Dialog3).
 */
public class ExitDialog extends Dialog3 {
    public ExitDialog(Context context) {
        super(context);
    }

    /** The act's button (the exhibition's use of what was bought), beside the positive one that closes. */
    public void configure(CharSequence text, OnSelectionListener listener) { setNegativeButton(text, listener); }

    /** The act's button (the noble goods' use of what they gave), beside the positive one that closes. */
    public void setAction(CharSequence text, OnSelectionListener listener) {
        setNegativeButton(text, listener);
    }
}
