/*
 * Runs an action against a text field controller and returns TRUE on every path. An unfocused
 * controller has the callback invoked with ActionResult.INSTANCE. For a focused controller without
 * suppressAnimation, input is stopped when its session exists and is active.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.text.input.TextInputSession;

public final class SuppressibleAction extends Lambda implements Function0 {
    public final TextFieldController state;
    public final ActionCallback callback;
    public final boolean suppressAnimation;

    public SuppressibleAction(TextFieldController controller, ActionCallback callback, boolean z) {
        super(0);
        this.state = controller;
        this.callback = callback;
        this.suppressAnimation = z;
    }

    @Override
    public final Object invoke() {
        boolean z = !this.suppressAnimation;
        TextFieldController controller = this.state;
        // Focus selects the branch. A focused controller with suppressAnimation set gets no action
        // at all.
        if (!controller.isFocused()) {
            ActionResult actionResult = ActionResult.INSTANCE;
            this.callback.invoke(actionResult);
        } else if (z) {
            TextInputSession textInputSession = controller.focusRequester;
            if (textInputSession == null) {
                return Boolean.TRUE;
            }
            if (textInputSession.isActive()) {
                textInputSession.inputService.stopInput();
            }
        } else {
            return Boolean.TRUE;
        }
        return Boolean.TRUE;
    }
}
