/*
 * Dialog selection listener that, when an option is picked, calls PackedMath.startPk with the
 * value held in times at that moment, the red and blue lists, and the text typed into the dialog's
 * description field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;

public final class ColorSubmitListener implements OnSelectionListener {

    public final IntHolder times;

    public final List reds;

    public final List blues;

    // 弹窗实例
    public final PkDialog dialog;

    public ColorSubmitListener(IntHolder times, ArrayList reds, ArrayList blues, PkDialog dialog) {
        this.times = times;
        this.reds = reds;
        this.blues = blues;
        this.dialog = dialog;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The value and the text are read at selection time, not at construction, so later edits
        // are included.
        PackedMath.startPk(times.value, reds, blues, this.dialog.getEditDesc().getText().toString());
    }
}
