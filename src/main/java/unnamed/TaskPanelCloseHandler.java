package unnamed;

import kotlin.Unit;

/**
 * Closes the task panel's dialog.
 */
public final class TaskPanelCloseHandler extends LambdaBase implements Producer {
    public final ComposeDialogFragment dialog;

    public TaskPanelCloseHandler(ComposeDialogFragment dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
