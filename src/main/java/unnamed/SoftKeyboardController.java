/*
 * Shows and hides the soft keyboard for a view. On API 30 and above, the constructor picks
 * `Api30Controller`, which works through a `WindowInsetsController` and also falls back to the
 * `InputMethodManager` path. Below API 30, it picks `LegacyController`, which uses only
 * `InputMethodManager` and focus. `hide` and `show` simply delegate to the chosen implementation.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SoftKeyboardController {
    /**
     * Typed as `LegacyController` because `Api30Controller` extends it, so either implementation
     * fits.
     */
    public final LegacyController impl;

    public SoftKeyboardController(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new Api30Controller(view);
        } else {
            this.impl = new LegacyController(view);
        }
    }

    public void hide() {
        this.impl.hide();
    }

    public void show() {
        this.impl.show();
    }

    /**
     * Wraps an existing insets controller with no view. `hide` and `show` then work only through
     * that controller.
     */
    @Deprecated
    public SoftKeyboardController(WindowInsetsController controller) {
        this.impl = new Api30Controller(controller);
    }

    public static class LegacyController extends ControllerBase {
        public final View view;

        public LegacyController(View view) {
            this.view = view;
        }

        public static void showKeyboard(View target) {
            InputMethodManager manager = (InputMethodManager) target.getContext().getSystemService("input_method");
            manager.showSoftInput(target, 0);
        }

        /**
         * Does nothing when constructed without a view. The hide request uses the view's window
         * token with flags 0.
         */
        public void hide() {
            View view = this.view;
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        public void show() {
            View view = this.view;
            if (view == null) {
                return;
            }
            View findFocus;
            // Text editors take focus themselves; otherwise use whatever already has focus
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                findFocus = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                findFocus = view;
            }
            if (findFocus == null) {
                // With no focused view, falls back to a fixed view id looked up from the root.
                findFocus = view.getRootView().findViewById(16908290);
            }
            // The show request is posted to the target only while it has window focus. Otherwise
            // nothing happens.
            if (findFocus != null && findFocus.hasWindowFocus()) {
                findFocus.post(new ViewRunnable(findFocus, 0));
            }
        }
    }

    public static final class Api30Controller extends LegacyController {

        /**
         * Null when built from a view. In that case, each call looks up the view's controller
         * afresh.
         */
        public WindowInsetsController insetsController;

        public View view;

        public Api30Controller(WindowInsetsController insetsController) {
            super(null);
            this.insetsController = insetsController;
        }

        public static void onControllableInsetsChanged(AtomicBoolean imeVisible, WindowInsetsController controller, int typeMask) {
            setImeVisibleFlag(imeVisible, controller, typeMask);
        }

        private static void setImeVisibleFlag(AtomicBoolean imeVisible, WindowInsetsController controller, int typeMask) {
            // Sets the flag only when the reported controllable types include the IME bit.
            imeVisible.set((typeMask & WindowInsets.Type.ime()) != 0);
        }

        public Api30Controller(View view) {
            super(view);
            this.view = view;
        }

        @Override
        public void hide() {
            View view = this.view;
            WindowInsetsController insetsController = this.insetsController;
            if (insetsController == null && view != null) {
                insetsController = view.getWindowInsetsController();
            }
            if (insetsController != null) {
                // `imeVisible` is read right after the listener is added, so it is true only if
                // the listener has already run by then.
                AtomicBoolean imeVisible = new AtomicBoolean(false);
                WindowInsetsController.OnControllableInsetsChangedListener listener = new ControllableInsetsListener(imeVisible);
                insetsController.addOnControllableInsetsChangedListener(listener);
                // If the IME is controllable, or there is no view, the controller alone hides it.
                // Otherwise `InputMethodManager` hides it first and the controller hides it after.
                // Both paths remove the listener before returning.
                if (imeVisible.get() || view == null) {
                    insetsController.removeOnControllableInsetsChangedListener(listener);
                    insetsController.hide(WindowInsets.Type.ime());
                    return;
                }
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                insetsController.removeOnControllableInsetsChangedListener(listener);
                insetsController.hide(WindowInsets.Type.ime());
                return;
            }
            // Reached only when no controller is available, so the legacy `InputMethodManager`
            // path is used.
            super.hide();
        }

        @Override
        public void show() {
            View view = this.view;
            if (view != null && Build.VERSION.SDK_INT < 33) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
                imm.isActive();
            }
            WindowInsetsController insetsController = this.insetsController;
            if (insetsController == null && view != null) {
                insetsController = view.getWindowInsetsController();
            }
            // Runs whenever a controller exists. The legacy focus-and-post path below then runs as
            // well.
            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.ime());
            }
            super.show();
        }
    }

    public static class ControllerBase {
    }
}
