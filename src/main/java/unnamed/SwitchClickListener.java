package unnamed;

import android.view.View;

/**
 * Click listener with no target. Case 1 (read from ClickDispatcher's new-user gift case, which puts it on the dialog's
 * root once the opening animation starts, in place of the root's dismiss) takes the tap and lets nothing under it react.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public SwitchClickListener(int caseId) {
    }

    @Override
    public final void onClick(View view) {
    }
}
