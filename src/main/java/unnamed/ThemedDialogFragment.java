/*
 * Creates a ThemedDialog with the fragment's theme and adjusts it by the style int. Values 1, 2
 * and 3 set the dialog's behavior state to 1, and 3 first adds window flags 24. Any other value
 * returns without change, and dialogs that are not ThemedDialog go to the superclass.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public class ThemedDialogFragment extends androidx.fragment.app.m {
    @Override // androidx.fragment.app.m
    public Dialog onCreateDialog(Bundle bundle) {
        return new ThemedDialog(getContext(), getTheme());
    }

    @Override // androidx.fragment.app.m
    public final void setupDialog(Dialog dialog, int i) {
        if (dialog instanceof ThemedDialog) {
            ThemedDialog themedDialog = (ThemedDialog) dialog;
            // Value 3 falls through to the state change after adding the flags.
            if (i != 1 && i != 2) {
                if (i != 3) {
                    return;
                }
                dialog.getWindow().addFlags(24);
            }
            themedDialog.getBehavior().setState(1);
            return;
        }
        super.setupDialog(dialog, i);
    }
}
