/*
 * Stateless selection listener that dismisses the dialog for any index. One shared INSTANCE is
 * created when the class loads and can be reused everywhere.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;

public final class DialogDismissAction implements OnSelectionListener {
    public static final DialogDismissAction INSTANCE;

    static {
        DialogDismissAction obj = new DialogDismissAction();
        INSTANCE = obj;
    }

    @Override // unnamed.OnSelectionListener
    public void onSelected(Dialog3 dialog, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }
}
