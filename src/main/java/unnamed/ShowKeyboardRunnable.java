/*
 * Runnable that asks the input method manager to show the soft keyboard for the given EditText
 * when run.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ShowKeyboardRunnable implements Runnable {
    public final View target;

    public ShowKeyboardRunnable(EditText echo) {
        this.target = echo;
    }

    @Override
    public final void run() {
        View view = this.target;
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
        // The boolean result of showSoftInput is ignored, so a refused request fails silently.
        imm.showSoftInput(view, 1);
    }
}
