package unnamed;

import android.widget.TextView;

/** Puts the text built for a profile dialog into its subtitle. */
public final class DescTextSetter implements Runnable {
    public final ProfileDialogFragment dialog;
    public final CharSequence text;

    public DescTextSetter(ProfileDialogFragment dialog, int kind, CharSequence text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public final void run() {
        ((TextView) dialog.tvSubDesc.getValue()).setText(text);
    }
}
