package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A task's button in the task panel: opens the task's jump link from the panel's screen.
 */
public final class TaskPanelClickHandler extends Lambda implements Function1 {
    public final ComposeDialogFragment dialog;

    public TaskPanelClickHandler(ComposeDialogFragment dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object link) {
        if (dialog.getActivity() != null) {
            JumpUtils.startJump(dialog.getActivity(), (String) link);
        }
        return Unit.INSTANCE;
    }
}
