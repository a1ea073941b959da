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

    /** Version B's constructor (app.country.HomeActivity's overlay prompt): the plain theme, as MainActivity's TipDialog(this, 0). */
    public TipDialog(Context context, boolean cancelable) {
        this(context, 0);
        setCancelable(cancelable);
    }

    /** The message (the pretty IDs' prompts name it their content). */
    public void setContent(CharSequence text) {
        setMessage(text);
    }

    /** The act's button (the pretty IDs' buy prompt). */
    public void setContent(CharSequence text, OnSelectionListener listener) { setPositiveButton(text, listener); }

    /** The act's button. */
    public void setConfirmButton(CharSequence text, OnSelectionListener listener) {
        setPositiveButton(text, listener);
    }

    /** The other button. */
    public void setCancelButton(CharSequence text, OnSelectionListener listener) {
        setNegativeButton(text, listener);
    }

    /** Version B's step before show: Dialog3 builds its views itself. */
    public void setup() {
    }
}
