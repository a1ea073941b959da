/*
 * Closes the task panel's dialog when invoked with no argument and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Closes the task panel's dialog.
 */
public final class TaskPanelCloseHandler extends Lambda implements Producer {
    public final ComposeDialogFragment dialog;

    public TaskPanelCloseHandler(ComposeDialogFragment dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // The state-loss variant does not throw when the host's state has already been saved.
        dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
