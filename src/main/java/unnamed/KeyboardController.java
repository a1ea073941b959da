/*
 * Shows and hides the soft keyboard for one wrapped View through an InputMethodManager the caller
 * supplies. The delayed variant does not call the manager itself; it posts a KeyboardRunnable to
 * that view's message queue.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class KeyboardController {
    public final View view;

    public KeyboardController(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    /**
     * Static entry point that forwards to showKeyboardNow, which asks the manager to show input
     * for the controller's view with no flags.
     */
    public static void showKeyboard(InputMethodManager imm, KeyboardController controller) {
        showKeyboardNow(imm, controller);
    }

    private static final void showKeyboardNow(InputMethodManager imm, KeyboardController controller) {
        Intrinsics.checkNotNullParameter(imm, "$imm");
        Intrinsics.checkNotNullParameter(controller, "this$0");
        imm.showSoftInput(controller.view, 0);
    }

    public void hideKeyboard(@NotNull InputMethodManager imm) {
        Intrinsics.checkNotNullParameter(imm, "imm");
        imm.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
    }

    public void showKeyboardDelayed(@NotNull InputMethodManager imm) {
        Intrinsics.checkNotNullParameter(imm, "imm");
        // post queues the runnable on the view's thread, so it runs after the work already queued
        // there.
        final Runnable runnable = new KeyboardRunnable(imm, this, 2);
        this.view.post(runnable);
    }
}
