/*
 * Stateless dialog handler, shared through INSTANCE, that calls ReportManager.noop and then
 * dismisses the dialog whatever option was chosen.
 */
package unnamed;

import java.util.List;

import app.bottle.ReportManager;
import common.ReadCounter;

public final class DismissDialogListener implements OnSelectionListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        ReportManager.noop();
        dialog.dismiss();
    }
}
